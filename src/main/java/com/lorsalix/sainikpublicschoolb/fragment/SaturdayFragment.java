/*
 * Shows the logged-in student's Saturday periods. onCreateView reads the user ID and connection
 * string from stored preferences, then fetches that user's full timetable as a JSON array of
 * period objects with one column per weekday and a PeriodTime. Periods whose Saturday entry and
 * PeriodTime both contain "(" are split into subject, teacher, period name and time. They are
 * collected in rowItems and shown through CoustomAdapterStudentTimeTable once the whole reply has
 * been read.
 */
package com.lorsalix.sainikpublicschoolb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.adapter.CoustomAdapterStudentTimeTable;
import com.lorsalix.sainikpublicschoolb.modal.ModalAllStudentTimeTable;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaturdayFragment extends Fragment{

    ListView listView;
    /**
     * Rebuilt each time the view is created; it fills only from this view's own response.
     */
    List<ModalAllStudentTimeTable> rowItems;
    private String userid, userRollID;
    private String connectStringUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saturdayfragment,container,false);
        this.userid =  GeneralUtility.getPreferences(getActivity(), "userID");
        this.userRollID =  GeneralUtility.getPreferences(getActivity(), "ROLE_ID");
        this.connectStringUrl = GeneralUtility.getPreferences(getActivity(),"ConnectionString");

        listView = view.findViewById(R.id.listtime_tablesatuardy);
        rowItems=new ArrayList<ModalAllStudentTimeTable>();
        // The view is returned before the response arrives, so the list starts blank.
        studentTimeTable();

        return view;
    }

    /**
     * Requests the timetable with a GET. A failed request is logged and nothing is shown.
     */
    public void studentTimeTable(){
        StringRequest postRequest = new StringRequest(Request.Method.GET,"http://203.0.113.20:1017/api/StudentTimeTable/GetStudentTimeTable?con="+connectStringUrl+"&UserID="+userid,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            JSONArray data = new JSONArray(response);
                            for(int i=0;i<data.length();i++){
                                JSONObject dataobj=data.getJSONObject(i);
                                String friday = dataobj.optString("Friday");
                                String tuesday = dataobj.optString("Tuesday");
                                String thurustime = dataobj.optString("Thursday");

                                String saturday = dataobj.optString("Saturday");




                                // optString turns a JSON null into the string "null", so this
                                // check skips Saturdays with no period, and the bracket checks
                                // skip entries the splits below cannot handle.
                                if(!"null".equals(saturday) && saturday.contains("(") && dataobj.optString("PeriodTime").contains("(")){
                                    // entry is "subject(teacher)"
                                    String[] sub = saturday.split("\\(");
                                    String subject =  sub[0];
                                    // With "English(Teacher C)", the subject is "English" and the
                                    // teacher is "Teacher C", the text before the first ")".
                                    String[] replaceTeacher = sub[1].split("\\)");
                                    // period time is "period(time)"
                                    String time = dataobj.optString("PeriodTime");
                                    String[] sub1 = time.split("\\(");

                                    String periodName =  sub1[0];

                                    // If PeriodTime ends in "(", the split has a single element
                                    // and this index throws; the catch then leaves the list
                                    // without an adapter.
                                    String timeallocation =  sub1[1];

                                    // "P5(12:00-12:40)" becomes period name "P5" and time
                                    // "12:00-12:40".
                                    String timeallocation1 =  timeallocation.split("\\)")[0];

                                    // The parsed Saturday parts are passed together with the raw
                                    // Friday, Thursday and Tuesday texts, in the constructor's
                                    // order: Friday, subject, time, teacher, Thursday, Tuesday,
                                    // period name.
                                    ModalAllStudentTimeTable items = new ModalAllStudentTimeTable(friday,subject,timeallocation1,replaceTeacher[0],thurustime,tuesday,periodName);
                                    rowItems.add(items);
                                }

                            }

                            // Runs only when no element threw; a new adapter replaces any earlier
                            // one.
                            CoustomAdapterStudentTimeTable adapter = new CoustomAdapterStudentTimeTable(getActivity(),rowItems);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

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
