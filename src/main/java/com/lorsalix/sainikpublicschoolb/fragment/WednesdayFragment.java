/*
 * Fetches the user's timetable from a web service and lists its Wednesday periods. onCreateView
 * reads the connection string and user ID from preferences, resets rowItems and calls
 * studentTimeTable, which sends a Volley GET request. Each JSON element whose Wednesday and
 * PeriodTime texts contain "(" is split into parts and wrapped in a ModalAllStudentTimeTable, then
 * added to rowItems, and the list view then gets a new adapter over them.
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

public class WednesdayFragment extends Fragment {

    private String connectStringUrl;
    private String userid;
    private String userRollID;
    ListView listView;
    /**
     * Rows built from the response; recreated in onCreateView just before the request, so rows
     * from an earlier view are not carried over.
     */
    List<ModalAllStudentTimeTable> rowItems;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wednesday_fragment, container, false);

        connectStringUrl = GeneralUtility.getPreferences(getActivity(), "ConnectionString");
        userid = GeneralUtility.getPreferences(getActivity(), "userID");


        listView = view.findViewById(R.id.listtime_tablewednesday);

        rowItems = new ArrayList<ModalAllStudentTimeTable>();

        // The request runs asynchronously, so the view is returned before any rows exist and the
        // list stays empty until the response arrives.
        studentTimeTable();
        return view;
    }

    // get student time table
    public void studentTimeTable() {
        // Preference values are appended as they stand as the con and UserID query parameters.
        String url = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=" + connectStringUrl + "&UserID=" + userid;
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String Friday = object.optString("Friday");
                                String Tuesday = object.optString("Tuesday");
                                String Wednesday = object.optString("Wednesday");


                                // Skips rows whose Wednesday text is the literal "null" or lacks
                                // "(", and rows whose PeriodTime lacks "(", before the splits
                                // below index into their results.
                                if (!"null".equals(Wednesday) && Wednesday.contains("(") && object.optString("PeriodTime").contains("(")) {
                                    // entries look like "Subject(Teacher)"
                                    String[] array = Wednesday.split("\\(");
                                    String Firstparts = array[0];
                                    // Example: "Maths(T1)" splits on "(" into "Maths" and "T1)",
                                    // and splitting "T1)" on ")" leaves "T1"; Firstparts is then
                                    // "Maths" and Secondparts "T1".
                                    String[] array1 = array[1].split("\\)");
                                    String Secondparts = array1[0];

                                    String PeriodTime = object.optString("PeriodTime");

                                    String[] PeriodTimearry = PeriodTime.split("\\(");
                                    String PeriodName = PeriodTimearry[0];

                                    // Same split on PeriodTime: "Period 1(09:00-09:40)" gives
                                    // PeriodName "Period 1" and PeriodTimes "09:00-09:40".
                                    String[] PeriodTimearry1 = PeriodTimearry[1].split("\\)");
                                    String PeriodTimes = PeriodTimearry1[0];


                                    String Thursday = object.optString("Thursday");

                                    // Arguments go by position. Friday, Tuesday and Thursday pass
                                    // through unchanged. The subject part fills the Monday slot
                                    // and the bracketed part fills the Saturday slot. The period
                                    // time goes to the PeriodTime slot and the period name to the
                                    // Wednesday slot.
                                    ModalAllStudentTimeTable modal = new ModalAllStudentTimeTable(Friday, Firstparts, PeriodTimes, Secondparts, Thursday,
                                            Tuesday, PeriodName);
                                    rowItems.add(modal);
                                }

                            }
                            CoustomAdapterStudentTimeTable adapter = new CoustomAdapterStudentTimeTable(getActivity(), rowItems);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (Exception ex) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors are only logged; on a first load the list view
                        // then has no adapter.
                        Log.e("respov", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };

        Volley.newRequestQueue(getActivity()).add(postRequest);

    }


}
