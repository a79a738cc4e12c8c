/*
 * Lists the current user's fee receipts and opens the detail screen for a tapped receipt. onCreate
 * reads the connection string and user id from preferences, then calls loadFeeReceipts. That
 * method sends a Volley GET and turns each JSON element into a ModalFee stored in rowItems, which
 * a CustomAdapterFeelist then displays. The item-click listener is attached inside the response
 * callback, so tapping a row does nothing until a response arrives. A tap sends that row's id to
 * FeeDetailStudent. The options menu switches to the other student screens.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapterFeelist;
import com.lorsalix.sainikpublicschoolb.modal.ModalFee;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeeListStudent  extends AppCompatActivity{
    /**
     * registrationNumber is read from preferences but is not placed in the request URL.
     */
    String registrationNumber="",userID,connectionString;
    ListView listView;
    /**
     * Backs the adapter and is also read by the click listener, so a list position indexes
     * straight into it.
     */
    List<ModalFee> rowItems;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fee_list_student);

        registrationNumber= GeneralUtility.getPreferences(this,"RegistrationNumber");
        connectionString=GeneralUtility.getPreferences(this,"ConnectionString");
        userID=GeneralUtility.getPreferences(this,"userID");

           listView= findViewById(R.id.listfee);
        rowItems = new ArrayList<>();
           loadFeeReceipts();
    }

    public void loadFeeReceipts(){
        // Only the connection string and user id identify the receipts; both are appended to the
        // URL as stored.
        StringRequest postRequest = new StringRequest(Request.Method.GET,     "http://203.0.113.10:1017/api/FeeDetail/GetFeeReciptDetail?con="+connectionString+"&UserID="+userID+"",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());

                        try {

                            JSONArray jsonArray = new JSONArray(response);

                            // Items are appended to rowItems, which is never cleared, so each
                            // response adds to any items already loaded.
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // This id, not the receipt number, is what the detail screen needs
                                // to look up the receipt.
                                String id = jsonObject.optString("FeeRecordEntryMasterID");
                                String receiptNo = jsonObject.optString("ReciptNumber");
                                String FeeEntryDate = jsonObject.optString("FeeEntryDate");
                                // A date that fails to parse jumps to the empty catch, so the
                                // adapter is never set and the list stays empty for that response.
                                Date dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(FeeEntryDate);
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy ");
                                String formattedDate = sdf.format(dt);

                                String registrationNo = jsonObject.optString("RegistrationNumber");
                                String studentName = jsonObject.optString("StudentName");

                                ModalFee item = new ModalFee(id, formattedDate, receiptNo, registrationNo, studentName);
                                rowItems.add(item);
                            }
                            // The adapter is built only after every element parses; the notify
                            // call then refreshes it with the finished list.
                            CustomAdapterFeelist adapterFee = new CustomAdapterFeelist(FeeListStudent.this, rowItems);
                            listView.setAdapter(adapterFee);
                            adapterFee.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        // Attached outside the try, so the listener is set even when parsing
                        // fails; it can only fire for rows the adapter shows.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Sent under the key "reciptNo", which FeeDetailStudent reads back
                                // as its FeeRecordEntryMasterID.
                                String reciptNo = rowItems.get(position).getId();



                               Intent intent=new Intent(FeeListStudent.this,FeeDetailStudent.class);
                                intent.putExtra("reciptNo",reciptNo);
                                startActivity(intent);


                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the list stays as it was.
                        Log.e("respov", error.toString());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                // Volley reads these params only for request bodies, so this empty map adds
                // nothing to the GET.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(postRequest);


    }



    /**
     * Returning true makes the inflated main menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each handled item returns true to consume the selection; unmatched ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.Attendance:
                intent = new Intent(this, StudentAttandance.class);
                // CLEAR_TOP reuses an existing StudentAttandance in the back stack and removes the
                // screens above it; targets started without flags are pushed as new instances.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;

            case R.id.Result:
                intent = new Intent(this, ResultStudent.class);
                startActivity(intent);
                return true;


            case R.id.Communicate:
                // Shows a short toast and does not navigate.
                Toast.makeText(FeeListStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Profile:
                intent = new Intent(this, StudentProfile.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.homework:
                intent = new Intent(this, HomeWorkStudent.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.Notice:
                intent = new Intent(this, NoticeStudent.class);
                startActivity(intent);
                return true;
            case R.id.Assignment:
                intent = new Intent(this, AssignmentStudent.class);
                startActivity(intent);
                return true;

            case R.id.Syllabus:
                intent = new Intent(this, SyllabusAllStudent.class);
                startActivity(intent);
                return true;
            case R.id.Examtimetable:
                intent = new Intent(this, ExamTimeTable.class);
                startActivity(intent);
                return true;


            case R.id.Achievement:
                Toast.makeText(FeeListStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Libray:
                Toast.makeText(FeeListStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Circular:
                Toast.makeText(FeeListStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;



            // Starts a new FeeListStudent on top of this one, which sends its own request when
            // created.
            case R.id.Fees:
                intent = new Intent(this, FeeListStudent.class);
                startActivity(intent);
                return true;
            case R.id.item1LogOut:
                // Logging out is handled entirely by the dialog.
                CustomDialogClass cdd = new CustomDialogClass(FeeListStudent.this);
                cdd.show();

                return true;

            case R.id.timetable:
                intent = new Intent(this, TimeTableClass.class);
                startActivity(intent);
                return true;

            case R.id.photogallery:
                intent = new Intent(this, GallerySchool.class);
                startActivity(intent);
                return true;

            case R.id.item2Setting:
                intent = new Intent(this, SettingProfile.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
