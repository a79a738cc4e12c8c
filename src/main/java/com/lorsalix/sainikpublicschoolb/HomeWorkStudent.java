/*
 * Shows a student's homework, either all of it or only the homework for one picked date. onCreate
 * reads the user id, role and connection string from preferences, shows today's date in two
 * formats, and loads all homework. Two toggle buttons swap colours and show or hide the date row,
 * and picking a date issues the by-date request. Both loaders parse a JSON array into
 * ModalHomeWork items, reformat the two dates, append to the shared rowItems list and bind it
 * through a new CustomAdapter, so the list is cleared before each load. The options menu opens
 * other screens.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.CustomAdapter;
import com.lorsalix.sainikpublicschoolb.modal.ModalHomeWork;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkStudent extends AppCompatActivity {
    ListView listView;
    private String userid;
    CustomAdapter adapter, adapter1;
    List<ModalHomeWork> rowItems;
    TextView tv_setdate, tv_setectdate, tv_setdateShow;
    LinearLayout ll_select_date;
    Button btnDatePicker, btnTimePicker, tv_all_home_work, tv_from_date;
    EditText txtDate, txtTime;
    /**
     * Year-first date without zero padding, sent as the date query value.
     */
    String dateHomeWork;
    ImageView imv_no_homework;
    /**
     * Set once in onCreate to the launch day; the date picker always opens there, not at the last
     * picked date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    String HOME_WORKURL = "http://203.0.113.10:1011/api/HomeWorkMaster/GetHomeWorkByUser?con=data%20source=%27203.0.113.143,49170%27;initial%20catalog=%27AppCatalog%27;user%20id=%27DB_USER%27;password=%27DB_PASSWORD%27&UserID=1&date=";
    String HOME_WORK_URL_ALL = "http://203.0.113.10:1011/api/HomeWorkMaster/GetAllHomeWork?con=data%20source=%27203.0.113.143,49170%27;initial%20catalog=%27AppCatalog%27;user%20id=%27DB_USER%27;password=%27DB_PASSWORD%27&userId=1";
    private String userRollID, connectStringUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_student);
        listView = findViewById(R.id.listtime_homework);
        tv_setectdate = findViewById(R.id.tv_setectdate);
        tv_setdate = findViewById(R.id.tv_setdate);
        tv_setdateShow = findViewById(R.id.tv_setdateShow);
        ll_select_date = findViewById(R.id.ll_select_date);
        tv_all_home_work = findViewById(R.id.tv_all_home_work);
        tv_from_date = findViewById(R.id.tv_from_date);
        imv_no_homework = findViewById(R.id.imv_no_homework);
        userid = GeneralUtility.getPreferences(HomeWorkStudent.this, "userID");
        // Read here and kept in a field; no other code in this class reads it.
        userRollID = GeneralUtility.getPreferences(HomeWorkStudent.this, "ROLE_ID");

        connectStringUrl = GeneralUtility.getPreferences(HomeWorkStudent.this, "ConnectionString");

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the +1; tv_setdate holds the year-first form used in
        // requests, tv_setdateShow the day-first form shown to the user.
        tv_setdate.setText((mYear) + "-" + (mMonth + 1) + "-" + mDay);
        tv_setdateShow.setText((mDay) + "-" + (mMonth + 1) + "-" + mYear);
        dateHomeWork = tv_setdate.getText().toString();
        rowItems = new ArrayList<ModalHomeWork>();
        // Highlights this button, hides the date row, and clears rowItems before reloading so new
        // results do not add to the old ones.
        tv_all_home_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_all_home_work.setBackgroundColor(Color.parseColor("#268A19"));
                tv_from_date.setBackgroundColor(Color.parseColor("#D10A03"));
                ll_select_date.setVisibility(View.GONE);
                rowItems.clear();
                HomeWork();
            }
        });
        // Only switches to date mode; rowItems is emptied here but nothing reloads until a date is
        // picked.
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all_home_work.setBackgroundColor(Color.parseColor("#D10A03"));
                tv_from_date.setBackgroundColor(Color.parseColor("#268A19"));
                rowItems.clear();
                ll_select_date.setVisibility(View.VISIBLE);
            }
        });


        tv_setectdate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(HomeWorkStudent.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                tv_setdate.setText((year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                // monthOfYear is zero-based like Calendar.MONTH.
                                tv_setdateShow.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                dateHomeWork = tv_setdate.getText().toString();

                                // The request is asynchronous and Volley delivers its response on
                                // the main thread after this handler returns, so the clear below
                                // still runs before any new rows are added.
                                HomeWorkdate();
                                rowItems.clear();


                            }


                        }, mYear, mMonth, mDay);

                dpd.show();
            }
        });
        // The screen opens in all-homework mode.
        HomeWork();

    }

    public void HomeWork() {

        // Fetches every homework for the user; the empty getParams map is not used for a GET.
        final StringRequest sr1 = new StringRequest(Request.Method.GET, "http://203.0.113.229:1017/api/HomeWorkMaster/GetAllHomeWork?con=" + connectStringUrl + "&userId=" + userid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response of GET ", response.toString());


                try {

                    // Any exception, in parsing or elsewhere in the loop, is swallowed; rows added
                    // before it stay in rowItems but no adapter is set.
                    JSONArray myArray = new JSONArray(response);
                    for (int i = 0; i < myArray.length(); i++) {

                        JSONObject objects = myArray.getJSONObject(i);

                        // This endpoint supplies the class under "classBatchName", while the
                        // by-date one uses "ClassName".
                        String ClassName = objects.optString("classBatchName");
                        String Desc = objects.optString("HomeWorkDescription");
                        String HomeWorkSubmissionDate = objects.optString("HomeWorkSubmissionDate");


                        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        // parse with a ParsePosition returns null instead of throwing when the
                        // text does not match, e.g. for the empty string optString gives for a
                        // missing key; any text after the seconds is ignored.
                        Date inDateSubmit = inFormat.parse(HomeWorkSubmissionDate, new ParsePosition(0));

// formate the date into another format
                        SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd,yyyy ");
                        // A date that parsed is shown as a short month name, two-digit day, comma
                        // and year, with a trailing space; an unparsed value is shown raw.
                        String goalSubmisssionDate = inDateSubmit == null ? HomeWorkSubmissionDate : outFormat.format(inDateSubmit);

                        String HomeWorkPublishDate = objects.optString("HomeworkPublishDate");

                        SimpleDateFormat inFormatPublish = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date inDatePublish = inFormatPublish.parse(HomeWorkPublishDate, new ParsePosition(0));

// formate the date into another format
                        SimpleDateFormat outFormatPublish = new SimpleDateFormat("MMM dd,yyyy ");
                        String goalStringPublish = inDatePublish == null ? HomeWorkPublishDate : outFormatPublish.format(inDatePublish);


                        String SubclassName = objects.optString("SubclassName");
                        String SubjectName = objects.optString("SubjectName");


                        String HomeworkFile = objects.optString("HomeworkFile");
                        ModalHomeWork item = new ModalHomeWork(ClassName, Desc, goalStringPublish, goalSubmisssionDate, SubclassName, SubjectName, HomeworkFile);
                        rowItems.add(item);
                    }


                    // A new adapter is made on each load over the same rowItems list.
                    adapter = new CustomAdapter(HomeWorkStudent.this, rowItems);

                    listView.setAdapter(adapter);
                    // Reversing after setAdapter is still shown because notifyDataSetChanged
                    // follows; all-homework rows appear in the reverse of server order.
                    Collections.reverse(rowItems);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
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

        RequestQueue queue = Volley.newRequestQueue(HomeWorkStudent.this);
        queue.add(sr1);


    }

    public void HomeWorkdate() {

        // Same request shape as HomeWork plus the picked date from dateHomeWork.
        final StringRequest sr1 = new StringRequest(Request.Method.GET, "http://203.0.113.229:1017/api/HomeWorkMaster/GetHomeWorkByUser?con=" + connectStringUrl + "&UserID=" + userid + "&date=" + dateHomeWork, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response of GET ", response.toString());

                try {

                    JSONArray myArray = new JSONArray(response);
                    for (int i = 0; i < myArray.length(); i++) {

                        JSONObject objects = myArray.getJSONObject(i);

                        String ClassName = objects.optString("ClassName");
                        String Desc = objects.optString("HomeWorkDescription");
                        String HomeWorkSubmissionDate = objects.optString("HomeWorkSubmissionDate");


                        // Same date handling as in HomeWork: unparsable values are shown as
                        // received.
                        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date inDateSubmit = inFormat.parse(HomeWorkSubmissionDate, new ParsePosition(0));

// formate the date into another format
                        SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd,yyyy ");
                        String goalSubmisssionDate = inDateSubmit == null ? HomeWorkSubmissionDate : outFormat.format(inDateSubmit);

                        String HomeWorkPublishDate = objects.optString("HomeworkPublishDate");

                        SimpleDateFormat inFormatPublish = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date inDatePublish = inFormatPublish.parse(HomeWorkPublishDate, new ParsePosition(0));

// formate the date into another format
                        SimpleDateFormat outFormatPublish = new SimpleDateFormat("MMM dd,yyyy ");
                        String goalStringPublish = inDatePublish == null ? HomeWorkPublishDate : outFormatPublish.format(inDatePublish);


                        String SubclassName = objects.optString("SubclassName");
                        String SubjectName = objects.optString("SubjectName");
                        String HomeworkFile = objects.optString("HomeworkFile");
                        ModalHomeWork item = new ModalHomeWork(ClassName, Desc, goalStringPublish, goalSubmisssionDate, SubclassName, SubjectName, HomeworkFile);
                        rowItems.add(item);
                    }


                    // No reverse here, so by-date rows keep the server's order.
                    adapter = new CustomAdapter(HomeWorkStudent.this, rowItems);

                    listView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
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

        // Each call builds a new RequestQueue instead of sharing one.
        RequestQueue queue = Volley.newRequestQueue(HomeWorkStudent.this);
        queue.add(sr1);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Event trigged when the an item is selected from the menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each navigation case starts its screen and returns true to consume the event.
            case R.id.Assignment:
                Intent Assignment = new Intent(HomeWorkStudent.this, AssignmentStudent.class);
                startActivity(Assignment);
                return true;
            case R.id.Result:
                Intent Result = new Intent(HomeWorkStudent.this, ResultStudent.class);
                startActivity(Result);
                return true;
            case R.id.Attendance:
                Intent Attendance = new Intent(HomeWorkStudent.this, StudentAttandance.class);
                // NEW_TASK with CLEAR_TOP brings an existing StudentAttandance to the top, closing
                // the activities above it, instead of stacking another copy.
                Attendance.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(Attendance);
                return true;
            case R.id.Circular:
                // Circular, Communicate, Libray and Achievement only show a short toast and open
                // nothing.
                Toast.makeText(HomeWorkStudent.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Communicate:
                Toast.makeText(HomeWorkStudent.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Libray:
                Toast.makeText(HomeWorkStudent.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Notice:
                Intent Notice = new Intent(HomeWorkStudent.this, NoticeStudent.class);
                startActivity(Notice);
                return true;
            case R.id.Fees:
                Intent Fees = new Intent(HomeWorkStudent.this, FeeListStudent.class);
                startActivity(Fees);
                return true;
            case R.id.Achievement:
                Toast.makeText(HomeWorkStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Profile:
                Intent profile = new Intent(HomeWorkStudent.this, StudentProfile.class);
                profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(profile);
                return true;

            case R.id.item1LogOut:
                // Log-out goes through CustomDialogClass; this activity only shows the dialog.
                CustomDialogClass cdd = new CustomDialogClass(HomeWorkStudent.this);
                cdd.show();

                return true;
            case R.id.item2Setting:
                Intent setting = new Intent(HomeWorkStudent.this, SettingProfile.class);
                setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(setting);
                return true;

            case R.id.homework:
                // Starts this same activity again with CLEAR_TOP, so the homework screen reloads
                // from onCreate.
                Intent homework = new Intent(HomeWorkStudent.this, HomeWorkStudent.class);
                homework.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(homework);
                return true;

            case R.id.timetable:
                Intent timetable = new Intent(HomeWorkStudent.this, TimeTableClass.class);

                startActivity(timetable);
                return true;
            case R.id.photogallery:
                Intent photogallery = new Intent(HomeWorkStudent.this, GallerySchool.class);

                startActivity(photogallery);
                return true;

            case R.id.Examtimetable:
                Intent Examtimetable = new Intent(HomeWorkStudent.this, ExamTimeTable.class);

                startActivity(Examtimetable);
                return true;
            case R.id.Syllabus:
                Intent Syllabus = new Intent(HomeWorkStudent.this, SyllabusAllStudent.class);

                startActivity(Syllabus);
                return true;

            // Unhandled items, such as the home button, go to the default handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
