/*
 * Lets a teacher mark, for one homework, which students of a class section completed it and give
 * each a grade, then sends the marks to a server. onCreate reads the connection string and user id
 * from preferences and the homework, class and section ids from the intent extras, wires the
 * submit button, then fetches the student list with Volley. Each student becomes a Countrygrade
 * row that MyCustomAdapter draws with a checkbox and a grade spinner, and those widgets write back
 * into the row objects. On click the rows are folded into the responseText, studentId and gradeBy
 * fields, which studenthomeStatus then reads, so it must run only after the handler has filled
 * them.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.modal.Countrygrade;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkCheckWithCheckBox extends AppCompatActivity {
    Button findSelected;

    ListView listView;
    ArrayList<Countrygrade> countryList;
    ArrayAdapter<String> adapter;

    MyCustomAdapter dataAdapter = null;

    String HOMEWORK_STATUS = "http://203.0.113.10:1011/api/StudentAttendence/AddHomeWorkStatus?";
    String connectStringUrl;
    String userid;
    /**
     * Rebuilt on every button click and read by studenthomeStatus when it builds its query.
     */
    StringBuffer responseText, studentId, gradeBy;
    String grade = "";
    /**
     * Grade choices offered in every row's spinner; the first entry is each student's starting
     * grade.
     */
    String[] itemsarray = {
            "A", "B", "C", "D"
    };
    ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(itemsarray));
    String homeWorkId;
    int classId;
    String subClassId;
    /**
     * Reassigned on every getView call, so it refers to the spinner of the row bound most
     * recently, not to any fixed row.
     */
    Spinner sp_student_grade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_check_with_check_box);
        findSelected = findViewById(R.id.findSelected);

        listView = findViewById(R.id.listView1);

        connectStringUrl = GeneralUtility.getPreferences(HomeWorkCheckWithCheckBox.this, "ConnectionString");
        userid = GeneralUtility.getPreferences(HomeWorkCheckWithCheckBox.this, "userID");


        // The activity expects extras; without them getExtras returns null and the reads below
        // throw.
        Bundle extras = getIntent().getExtras();
        homeWorkId = extras.getString("HomeWorkID");


        subClassId = extras.getString("SubclassID");
        // getInt returns 0 when the key is missing or was stored as another type, so callers must
        // put classId as an int.
        classId = extras.getInt("classId");

        countryList = new ArrayList<Countrygrade>();


        // Wired before any data arrives; the handler returns at once while dataAdapter is still
        // null.
        checkButtonClick();

        studentList();


    }

    public void studentList() {


        // Values are concatenated into the query string as they are; Volley uses getParams only
        // for POST and PUT bodies, so the empty map does not affect this GET.
        final StringRequest sr1 = new StringRequest(Request.Method.GET, "http://203.0.113.229:1017/api/Comman/GetStudentList?con=" + connectStringUrl + "&ClassId=" + classId + "&SectionId=" + subClassId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response of Post ", response.toString());

                try {
                    // The body must be a JSON array; on a JSONException the catch drops it, no
                    // adapter is created, and the button keeps doing nothing.
                    JSONArray myArray = new JSONArray(response);
                    for (int i = 0; i < myArray.length(); i++) {

                        JSONObject objects = myArray.getJSONObject(i);

                        String StudentID = objects.optString("StudentID");
                        String studentName = objects.optString("StudentName");


                        // Each student starts unchecked with grade "A" and is offered the shared
                        // grade list.
                        Countrygrade country = new Countrygrade(StudentID, studentName, false, arrayList, itemsarray[0]);


                        countryList.add(country);

                    }


                    // The adapter copies countryList into its own list, so later changes to the
                    // activity's list do not reach the screen.
                    dataAdapter = new MyCustomAdapter(HomeWorkCheckWithCheckBox.this, R.layout.country_info, countryList);
                    listView.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {


                        }
                    });

                }

                catch (JSONException e) {

                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("respov", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue queue = Volley.newRequestQueue(HomeWorkCheckWithCheckBox.this);
        queue.add(sr1);


    }

    private void checkButtonClick() {
        Button findSelected = findViewById(R.id.findSelected);
        findSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dataAdapter == null) {
                    return;
                }
                responseText = new StringBuffer();
                studentId = new StringBuffer();
                gradeBy = new StringBuffer();

                // The adapter's list holds the same Countrygrade objects the checkboxes and
                // spinners update, so it reflects the current marks.
                ArrayList<Countrygrade> countryList = dataAdapter.countryList;
                for (int i = 0; i < countryList.size(); i++) {
                    Countrygrade country = countryList.get(i);
                    // Grades are joined with no separator; because each choice is one letter, the
                    // grade at position i matches the i-th student id, e.g. A, B, A gives "ABA".
                    gradeBy.append(country.getGreadeValue());

                    // Only the first entry has no leading comma; for students 7 and 9 with only 7
                    // checked this gives studentId "7,9" and responseText "completed,Incompleted".
                    if (i == 0) {
                        studentId.append(country.getCode());
                        if (country.isSelected()) {
                            responseText.append("completed");
                        }
                        if (!country.isSelected()) {
                            responseText.append("Incompleted");
                        }

                    } else {
                        studentId.append("," + country.getCode());
                        if (country.isSelected()) {
                            responseText.append(",completed");
                        }
                        if (!country.isSelected()) {
                            responseText.append(",Incompleted");
                        }

                    }


                }

                Toast.makeText(getApplicationContext(),
                        responseText + "alex id" + studentId + "GradeBy : " + gradeBy, Toast.LENGTH_LONG).show();

                // Runs after the three buffers are complete because it reads them directly.
                studenthomeStatus();

            }
        });

    }

    public void studenthomeStatus() {
        Toast.makeText(HomeWorkCheckWithCheckBox.this, "new", Toast.LENGTH_LONG).show();
        // Uses the buffers built by the click handler; if they were never filled, string
        // concatenation would insert "null" for each.
        final StringRequest sr1 = new StringRequest(Request.Method.GET, HOMEWORK_STATUS + "StudentHomeworklistID=" + homeWorkId + "&StudentIDs=" + studentId + "&kStatus=" + responseText + "&Grades=" + gradeBy + "&TeacherId=" + userid + "&con=" + connectStringUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response of Post ", response.toString());

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HomeWorkCheckWithCheckBox.this, "no" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("respov", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue queue = Volley.newRequestQueue(HomeWorkCheckWithCheckBox.this);
        queue.add(sr1);


    }


    /**
     * Draws one row per student and keeps its own copy of the row list, the one the submit button
     * reads.
     */
    private class MyCustomAdapter extends ArrayAdapter<Countrygrade> {

        private ArrayList<Countrygrade> countryList;

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<Countrygrade> countryList) {
            super(context, textViewResourceId, countryList);
            this.countryList = new ArrayList<Countrygrade>();
            this.countryList.addAll(countryList);

        }

        /**
         * Caches the row's views; the spinner is not kept here and is looked up again on each
         * bind.
         */
        private class ViewHolder {
            TextView code, codegrade;
            CheckBox name;


        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;
            // Listeners are attached only when a new row view is inflated; they find the student
            // through the checkbox tag, so they follow whichever student a recycled view shows.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.country_check_spinner, null);

                holder = new ViewHolder();
                holder.code = convertView.findViewById(R.id.code);
                holder.name = convertView.findViewById(R.id.checkBox1);
                holder.codegrade = convertView.findViewById(R.id.tv_gread);

                sp_student_grade = convertView.findViewById(R.id.sp_student_grade);

                convertView.setTag(holder);

                holder.name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        // The tag is the Countrygrade set during binding below.
                        Countrygrade coun = (Countrygrade) cb.getTag();
                        coun.setSelected(cb.isChecked());

                    }
                });

                final ViewHolder rowHolder = holder;
                // A Spinner can also report a selection after setSelection during binding; that
                // writes the row's current grade back unchanged.
                sp_student_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The grade field is shared by all rows and holds only the latest pick.
                        grade = parent.getItemAtPosition(position).toString();
                        rowHolder.codegrade.setText(grade);
                        ((Countrygrade) rowHolder.name.getTag()).setGreadeValue(grade);

                        Toast.makeText(HomeWorkCheckWithCheckBox.this, "Selected grade" + grade.toString(), Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            } else {
                // Recycled view: views come from the tag, and the spinner is found again because
                // the holder does not store it.
                holder = (ViewHolder) convertView.getTag();
                sp_student_grade = convertView.findViewById(R.id.sp_student_grade);
            }

            Countrygrade country = countryList.get(position);

            holder.code.setText(" (" + country.getCode() + ")");
            holder.name.setText(country.getName());
            holder.name.setChecked(country.isSelected());
            // Must be set on every bind so the checkbox and spinner listeners update the student
            // now shown in this view.
            holder.name.setTag(country);

            // A new choices adapter is built on every bind, replacing the activity's adapter field
            // each time.
            adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, country.getListItem());
            sp_student_grade.setAdapter(adapter);

            // Restores the stored grade, e.g. "C" selects index 2 of A, B, C, D.
            sp_student_grade.setSelection(country.getListItem().indexOf(country.getGreadeValue()));

            return convertView;

        }

    }


}
