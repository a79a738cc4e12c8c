/*
 * Fetches the per-student rows for one homework entry and lists them. onCreate reads the saved
 * connection string and the "HomeWorkID" extra, then calls homeWorkStatus, which sends a Volley
 * GET. Volley runs the request off the main thread and delivers the reply on it. The reply
 * callback turns each JSON object into a ModalComoleteIncomplete, appends it to rowItems and binds
 * a CustomAdapterCompleteInComplete over that list. The ListView stays empty until the reply
 * arrives.
 */
package com.lorsalix.sainikpublicschoolb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapterCompleteInComplete;
import com.lorsalix.sainikpublicschoolb.modal.ModalComoleteIncomplete;
import com.lorsalix.sainikpublicschoolb.utility.ApiConstant;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkCompleteIncomplete extends AppCompatActivity {

    ListView listView;
    String connectStringUrl;
    String homeWorkId;
    List<ModalComoleteIncomplete> rowItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_complete_incomplete);

        listView = findViewById(R.id.list_complete_incomplete);

        connectStringUrl = GeneralUtility.getPreferences(this, "ConnectionString");

        // The launching intent must carry extras. getExtras() returns null when it has none, and
        // this line then throws. A missing "HomeWorkID" key just gives a null id.
        homeWorkId = getIntent().getExtras().getString("HomeWorkID");

        // rowItems must exist before homeWorkStatus runs, because the reply callback appends to
        // it.
        rowItems = new ArrayList<ModalComoleteIncomplete>();

        homeWorkStatus();
    }

    public void homeWorkStatus() {

        // The URL is built from the base constant, then the connection string as is, then the
        // homework id as the StudentHomeworklistID query parameter. Neither value is URL-encoded
        // here.
        StringRequest postRequest = new StringRequest(Request.Method.GET, ApiConstant.HOME_WORK_STATUS_URL + connectStringUrl + "&StudentHomeworklistID=" + homeWorkId,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            // The body must be a JSON array. optString returns "" for a missing
                            // key, so a row without Grade is still added, with an empty grade.
                            JSONArray jsonarray = new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String StudentHomeWorkStatusID = jsonobject.optString("StudentHomeWorkStatusID");
                                String StudentName = jsonobject.optString("StudentName");
                                String Grade = jsonobject.optString("Grade");

                                ModalComoleteIncomplete item = new ModalComoleteIncomplete(Grade, StudentHomeWorkStatusID, StudentName);
                                rowItems.add(item);
                            }
                            // The adapter is built once, after the loop, so all rows appear
                            // together.
                            CustomAdapterCompleteInComplete adapter = new CustomAdapterCompleteInComplete(HomeWorkCompleteIncomplete.this, rowItems);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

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
        );
        // newRequestQueue builds and starts a fresh queue on each call. The request is sent as
        // soon as it is added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }
}
