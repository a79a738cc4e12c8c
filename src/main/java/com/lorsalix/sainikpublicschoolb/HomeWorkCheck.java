/*
 * Lets a user pick a class and then a section from two spinners, and lists the homework for that
 * pair. After the class list loads into the first spinner, choosing a class resets the section and
 * homework state and requests that class's sections. Choosing a section then requests that class
 * and section's homework into rowItems, which backs the ListView. Tapping a row opens either a
 * checkbox screen or a completion-status screen, depending on the "status" extra, and passes the
 * homework ID, section ID and class ID along. classId, SubclassID, sections and rowItems are
 * shared between the listeners and the Volley callbacks, which all run on the main thread.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapterHomeWorkCheck;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapterHomeWorkCheckNew;
import com.lorsalix.sainikpublicschoolb.modal.ModalHomeWorkCheck;
import com.lorsalix.sainikpublicschoolb.modal.ModalSpinnerSubClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkCheck extends AppCompatActivity {
    private static String LOG_TAG = "CardViewActivity";
    RecyclerView mRecyclerView;

    ListView listView;
    /**
     * ConnectionString preference, sent as the con parameter on every request.
     */
    String connectStringUrl;

    /**
     * Section entries with their SectionMasterID. Kept index-aligned with sectionNames, which
     * backs the section spinner, so a spinner position picks the matching entry here.
     */
    ArrayList<ModalSpinnerSubClass> sections;


    /**
     * Class names for the first spinner. Index 0 is the "Select Class" placeholder, paired with ID
     * "0" at index 0 of ListClassID.
     */
    List<String> list;
    List<String> ListClassID;
    Spinner dynamicSpinner;


    List<String> listSubClass;
    List<String> ListSubClassID;
    Spinner sub_class_list_spinner;

    ArrayList results;

    String userid;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Base homework endpoint. getDataSet appends con, ClassId and SubclassId to it.
     */
    String home_work = "http://203.0.113.3:1011/api/HomeWorkMaster/GetHomeWorkByClassAndSection?con=";
    ArrayList<String> sectionNames;

    /**
     * Homework rows shown in the ListView. Row positions equal indexes here, because the adapter
     * is built on this list.
     */
    List<ModalHomeWorkCheck> rowItems;

    /**
     * Mode from the launching intent's "status" extra. It picks which screen a row tap opens.
     */
    String homeWorkStatus;
    String SubclassID;

    /**
     * Selected class ID, parsed from ListClassID. It is 0 while the placeholder is selected.
     */
    int classId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_check);

        listView = findViewById(R.id.listhomework_check);

        connectStringUrl = GeneralUtility.getPreferences(this, "ConnectionString");
        userid = GeneralUtility.getPreferences(this, "userID");

        dynamicSpinner = findViewById(R.id.dynamic_spinner);

        sub_class_list_spinner = findViewById(R.id.sub_class_list_spinner);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        homeWorkStatus = getIntent().getExtras().getString("status");

        list = new ArrayList<String>();

        list = new ArrayList<String>();
        ListClassID = new ArrayList<String>();
        listSubClass = new ArrayList<String>();
        ListSubClassID = new ArrayList<String>();

        sections = new ArrayList<ModalSpinnerSubClass>();
        sectionNames = new ArrayList<String>();

        results = new ArrayList();
        rowItems = new ArrayList<ModalHomeWorkCheck>();

        // Section choice: stores the section ID, then asks for that class and section's homework.
        sub_class_list_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Valid only because sections and sectionNames grow together, with no placeholder
                // in sectionNames. Position 2 therefore maps to the third parsed section.
                SubclassID = sections.get(position).getSectionMasterID();


                 // The return value is empty at this point. The rows arrive later, inside
                 // getDataSet's response callback.
                 mAdapter = new CustomAdapterHomeWorkCheck( getDataSet());

                // Runs right after the request is queued but before its response is delivered on
                // this thread, so the new rows land in an emptied list rather than being appended
                // to the previous section's rows.
                rowItems.clear();
                // The only adapter ever set on listView is CustomAdapterHomeWorkCheckNew, so the
                // cast holds. Before the first homework response the adapter is null and this step
                // is skipped.
                if (listView.getAdapter() != null) {
                    ((CustomAdapterHomeWorkCheckNew) listView.getAdapter()).notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Class choice: records the class ID, clears every list that depends on the class, and
        // reloads the sections.
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {



                // Position-aligned with the spinner's list, so the placeholder gives 0. Each
                // ClassBatchMasterID must be an integer string; otherwise parseInt throws.
                classId=Integer.parseInt(ListClassID.get(position));


                String item = (String) parent.getItemAtPosition(position);

                Log.v("item", item);
                // Cleared before the new request so that sections from the previous class do not
                // mix with the new ones.
                listSubClass.clear();
                sections.clear();
                sectionNames.clear();
                // Clearing rowItems and notifying the adapter empties the visible homework list
                // until a section is chosen again.
                rowItems.clear();
                if (listView.getAdapter() != null) {
                    ((CustomAdapterHomeWorkCheckNew) listView.getAdapter()).notifyDataSetChanged();
                }

                studentSubClassList();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Reads from rowItems, the list the adapter shows, so the tapped position maps to
                // the same row.
                String StudentHomeWorkListID = rowItems.get(position).getStudentHomeWorkListID();


                Toast.makeText(HomeWorkCheck.this, StudentHomeWorkListID, Toast.LENGTH_LONG).show();
                // "check_box" opens the checkbox screen and "check_status" opens the completion
                // screen. Any other status makes a tap show only the toast.
                if (homeWorkStatus.contentEquals("check_box")) {

                    Intent intent = new Intent(HomeWorkCheck.this, HomeWorkCheckWithCheckBox.class);
                    Bundle param = new Bundle();

                    param.putString("HomeWorkID", StudentHomeWorkListID);
                    param.putString("SubclassID", SubclassID);
                    param.putInt("classId", classId);

                    intent.putExtras(param);
                    startActivity(intent);

                }
                if (homeWorkStatus.contentEquals("check_status")) {


                    Intent intent = new Intent(HomeWorkCheck.this, HomeWorkCompleteIncomplete.class);
                Bundle param = new Bundle();
                param.putString("HomeWorkID", StudentHomeWorkListID);
                param.putString("SubclassID", SubclassID);
                param.putInt("classId", classId);

                intent.putExtras(param);
                startActivity(intent);

                }
            }
        });


        studentClassList();
    }


    /**
     * Logs the clicked position under LOG_TAG. The ListView's click listener above does not call
     * it.
     */
    public void onItemClick(int position,  View v) {
        Log.i(LOG_TAG, " Clicked on Item " + position);
    }


    /**
     * Loads every class for the connection string and fills the class spinner with a leading
     * placeholder.
     */
    public void studentClassList() {


        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.1:1017/api/Comman/GetAllClass?con=" + connectStringUrl,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            // The placeholder and its ID "0" go in first, keeping the name list
                            // and ID list the same length and aligned. Only onCreate calls this
                            // method, so the placeholder is added once.
                            list.add("Select Class");
                            ListClassID.add("0");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                // optString returns an empty string for missing keys, so an entry
                                // without an ID later fails in parseInt when it is selected.
                                String ClassName = jsonobject.optString("className");
                                String ClassID = jsonobject.optString("ClassBatchMasterID");
                                list.add(ClassName);
                                ListClassID.add(ClassID);

                            }
                            // Setting a new adapter resets the selection to the first item, which
                            // is the placeholder.
                            ArrayAdapter adapter1 = new ArrayAdapter(HomeWorkCheck.this, android.R.layout.simple_spinner_dropdown_item, list);
                            dynamicSpinner.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();

                        } catch (JSONException b) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("respov", error.toString());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }


    /**
     * Loads the sections of the current classId and rebinds the section spinner.
     */
    public void studentSubClassList() {
        // Uses the classId value that the class listener sets just before calling this method.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.1:1017/api/Comman/GetSubclassByClassID?con=" + connectStringUrl + "&classId=" + classId,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            // The placeholder goes into listSubClass, which the spinner does not
                            // use, so sectionNames stays aligned with sections.
                            listSubClass.add("Select Section");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                ModalSpinnerSubClass spinAdd = new ModalSpinnerSubClass();
                                spinAdd.setSubclassName(jsonobject.optString("SubclassName"));
                                spinAdd.setSectionMasterID(jsonobject.optString("SectionMasterID"));
                                sections.add(spinAdd);
                                sectionNames.add(jsonobject.optString("SubclassName"));

                            }
                            // Built on sectionNames. After a class change, both lists were cleared
                            // by the class listener before this refill.
                            ArrayAdapter adapter1 = new ArrayAdapter(HomeWorkCheck.this, android.R.layout.simple_spinner_dropdown_item, sectionNames);
                            sub_class_list_spinner.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();

                        } catch (JSONException b) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("respov", error.toString());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }

    /**
     * Sends a GET request to the bare homework base URL, with no con, class or section values, and
     * parses the response as section entries. It appends these to sections and sectionNames and
     * rebinds the section spinner, in the same way as studentSubClassList.
     */
    public void homelist() {

        StringRequest postRequest = new StringRequest(Request.Method.GET, home_work,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            listSubClass.add("Select Section");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);


                                ModalSpinnerSubClass spinAdd = new ModalSpinnerSubClass();
                                spinAdd.setSubclassName(jsonobject.optString("SubclassName"));
                                spinAdd.setSectionMasterID(jsonobject.optString("SectionMasterID"));
                                sections.add(spinAdd);
                                sectionNames.add(jsonobject.optString("SubclassName"));


                            }
                            ArrayAdapter adapter1 = new ArrayAdapter(HomeWorkCheck.this, android.R.layout.simple_spinner_dropdown_item, sectionNames);
                            sub_class_list_spinner.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();

                        } catch (Exception b) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("respov", error.toString());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }


    /**
     * Requests the homework of the selected class and section and rebuilds the ListView from
     * rowItems when the response arrives.
     */
    private ArrayList<ModalHomeWorkCheck> getDataSet() {
        StringRequest postRequest = new StringRequest(
                Request.Method.GET,
               home_work+connectStringUrl+ "&ClassId=" + classId + "&SubclassId=" + SubclassID,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray jsonarray = new JSONArray(response);

                            for (int i = 0; i < jsonarray.length(); i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String ClassName = jsonobject.optString("ClassName");
                                String HomeWorkDescription = jsonobject.optString("HomeWorkDescription");
                                String HomeworkPublishDate = jsonobject.optString("HomeworkPublishDate");
                                // Parsing with a ParsePosition returns null instead of throwing
                                // when the text does not match. Text in the pattern becomes a
                                // three-letter month, a two-digit day, a comma, a four-digit year
                                // and a trailing space. The month name follows the device's
                                // default locale.
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = inputFormat.parse(HomeworkPublishDate, new ParsePosition(0));
                                DateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy ");
                                // Unparseable text, such as the empty string that optString
                                // returns for a missing key, is kept as it is.
                                HomeworkPublishDate = date == null ? HomeworkPublishDate : outputFormat.format(date);



                                String HomeWorkSubmissionDate = jsonobject.optString("HomeWorkSubmissionDate");

                                DateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date1= inputFormat1.parse(HomeWorkSubmissionDate, new ParsePosition(0));
                                DateFormat outputFormat1 = new SimpleDateFormat("MMM dd,yyyy ");
                                // Same conversion for the submission date, with the same fallback
                                // to the raw text.
                                HomeWorkSubmissionDate = date1 == null ? HomeWorkSubmissionDate : outputFormat1.format(date1);

                                String StudentHomeWorkListID = jsonobject.optString("StudentHomeWorkListID");
                                String SubclassName = jsonobject.optString("SubclassName");

                                String SubjectName = jsonobject.optString("SubjectName");

                                ModalHomeWorkCheck item = new ModalHomeWorkCheck(ClassName, HomeWorkDescription, HomeworkPublishDate, HomeWorkSubmissionDate, StudentHomeWorkListID, SubclassName, SubjectName);

                                // Appended to the list the section listener cleared, so only this
                                // section's rows remain.
                                rowItems.add(item);

                            }
                            // A new adapter is built on rowItems for each response. This is the
                            // type that the section and class listeners cast to.
                            CustomAdapterHomeWorkCheckNew adapter = new CustomAdapterHomeWorkCheckNew(HomeWorkCheck.this, rowItems);

                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (Exception b) {
                        }
                    }
                },
                new Response.ErrorListener()

                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("respov", error.toString());
                    }
                }

        )

        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);


        // Returns as soon as the request is queued. The rows reach the screen through rowItems in
        // the callback, not through this list.
        return results;


    }

}
