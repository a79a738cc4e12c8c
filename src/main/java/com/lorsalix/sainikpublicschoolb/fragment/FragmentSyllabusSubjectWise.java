/*
 * Shows one class's syllabus one subject at a time. onCreateView reads the connection string and
 * class ID from stored preferences, attaches a listener to the spinner, and asks the server for
 * the class's subjects. When that JSON array arrives, each element goes into subjects and its name
 * goes into subjectNames at the same index, and the names fill the spinner. Picking an entry maps
 * the spinner position back to a subject ID in SubjectIDSyllabus, empties rowItems and requests
 * that subject's syllabus, which the list view then shows through CustomAdapterSyllabusStudent.
 * Both requests run on Volley and finish after onCreateView has returned.
 */
package com.lorsalix.sainikpublicschoolb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapterSyllabusStudent;
import com.lorsalix.sainikpublicschoolb.modal.ModalSubjectNameSpinner;
import com.lorsalix.sainikpublicschoolb.modal.ModalSyllabusStudent;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSyllabusSubjectWise extends Fragment {

    String classID,connectStringUrl,userid;
    String URL_exam="http://203.0.113.10:1011/api/ExamMaster/GetExamMaster?con=data%20source=%27203.0.113.30,49170%27;initial%20catalog=%27SchoolDb%27;user%20id=%27DB_USER%27;password=%27DB_PASSWORD%27";
    String SUBJECT_LIST_URL="http://203.0.113.10:1011/api/Comman/GetSubjectByClass?con=data%20source=%27203.0.113.30,49170%27;initial%20catalog=%27SchoolDb%27;user%20id=%27DB_USER%27;password=%27DB_PASSWORD%27&ClassId=9";
    /**
     * SubjectIDSyllabus is set by the spinner listener just before studentsallabus builds its URL
     * from it, so it holds the most recently chosen subject when the request is made.
     */
    String SubjectIDSyllabus,SYLLABUS_EXAM_URL="http://203.0.113.10:1011/api/ExamMaster/GetExamSyllabus?con=";
    String SYLLABUS_BY_SUBJECT="http://203.0.113.10:1011/api/SyllabausMaster/SubjectWiseSyllabaus?con=";
    String SYLLABUS_URL = "http://203.0.113.10:1011/api/SyllabausMaster/GetSyllabaus?con=data%20source=%27203.0.113.30,49170%27;initial%20catalog=%27SchoolDb%27;user%20id=%27DB_USER%27;password=%27DB_PASSWORD%27&ClassID=1";
    Spinner dynamicSpinner;
    /**
     * Subject models in the order the server sent them. Index i here, index i in subjectNames and
     * spinner position i all refer to the same subject, so the two lists must only ever grow
     * together.
     */
    ArrayList<ModalSubjectNameSpinner> subjects;
    ArrayList<String> subjectNames;
    ListView listView;
    /**
     * Holds the syllabus rows for the selected subject. The listener clears it before each new
     * request, so a second choice replaces the list instead of extending it.
     */
    List<ModalSyllabusStudent> rowItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syllabus_subject_wise, container, false);
        dynamicSpinner = view.findViewById(R.id.dynamic_spinnersubject);
        // These are read once per view creation, and the request URLs append them as stored,
        // directly after con= and ClassID=.
        this.connectStringUrl = GeneralUtility.getPreferences(getActivity(),"ConnectionString");
        this.userid = GeneralUtility.getPreferences(getActivity(),"userID");
        this.classID = GeneralUtility.getPreferences(getActivity(),"ClassID");
        listView = view.findViewById(R.id.listSyllabusListBySubject);
        // The lists are created before any request is sent because the response callbacks add to
        // them.
        rowItems=new ArrayList<ModalSyllabusStudent>();
        subjects = new ArrayList<ModalSubjectNameSpinner>();
        subjectNames = new ArrayList<String>();



        // The listener first runs only after the subject response has given the spinner an
        // adapter. Setting that adapter normally selects position 0, which loads the first
        // subject's syllabus without a tap.
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking the third name (position 2) reads the ID of the third
                // object in the subject response; this works because both lists were filled in the
                // same loop.
                SubjectIDSyllabus = subjects.get(position).getSubjectID();
                rowItems.clear();
                studentsallabus();
            }

            // Left empty, so a cleared selection keeps the last subject's rows on screen.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returns at once; the spinner and the list stay empty until the responses arrive.
        studentSubjectList();
        return view;
    }

    /**
     * Fetches the subjects for classID with a GET and fills the spinner. A network failure is only
     * logged, and a body that is not a JSON array is dropped by the empty catch, which leaves the
     * spinner empty.
     */
    public void studentSubjectList(){
        StringRequest postRequest = new StringRequest(Request.Method.GET,"http://203.0.113.20:1017/api/Comman/GetSubjectByClass?con="+connectStringUrl+"&ClassID="+classID,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray data = new JSONArray(response);
                            for(int i=0;i<data.length();i++) {
                                JSONObject dataobj = data.getJSONObject(i);

                                ModalSubjectNameSpinner modalSubjectNameSpinner = new ModalSubjectNameSpinner();
                                // optString gives an empty string for a missing key, so a subject
                                // without SubjectID still gets a spinner entry but sends an empty
                                // SubjectId when chosen.
                                modalSubjectNameSpinner.setSubjectName(dataobj.optString("SubjectName"));
                                modalSubjectNameSpinner.setSubjectID(dataobj.optString("SubjectID"));
                                subjects.add(modalSubjectNameSpinner);
                                subjectNames.add(dataobj.optString("SubjectName"));

                            }
                            if (getActivity() == null) {
                                return; // the screen was left before the subjects came
                            }
                            // The adapter displays the subjectNames list itself, so each spinner
                            // position shows the name added at that index above.
                            ArrayAdapter<String> adapter =
                                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, subjectNames);

                            dynamicSpinner.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {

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
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();

                return params;
            }
        };
        // A new queue is built from the hosting activity on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Requests the syllabus for classID and SubjectIDSyllabus. Each element of the returned array
     * becomes a ModalSyllabusStudent built from its AcademicYear, ClassName, SubjectName and
     * ImageUrl fields, and is appended to rowItems before a new adapter is attached.
     */
    public void studentsallabus(){
        StringRequest postRequest = new StringRequest(Request.Method.GET,"http://203.0.113.20:1017/api/SyllabausMaster/GetSyllabaus?con="+connectStringUrl+"&ClassID="+classID+"&SubjectId="+SubjectIDSyllabus,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray data = new JSONArray(response);
                            for(int i=0;i<data.length();i++){
                                JSONObject dataobj=data.getJSONObject(i);

                                String yearName = dataobj.optString("AcademicYear");
                                String className = dataobj.optString("ClassName");
                                String subjectName = dataobj.optString("SubjectName");
                                String imageurl = dataobj.optString("ImageUrl");

                                ModalSyllabusStudent items = new ModalSyllabusStudent(yearName,className,subjectName,imageurl);

                                rowItems.add(items);

                            }

                            // A new adapter over the shared rowItems is built on every response
                            // and replaces whatever the list view showed before.
                            CustomAdapterSyllabusStudent adapter = new CustomAdapterSyllabusStudent(getActivity(),rowItems);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {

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
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }
}
