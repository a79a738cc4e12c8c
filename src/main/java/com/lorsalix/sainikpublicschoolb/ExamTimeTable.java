/*
 * Shows a student's exam timetable. The exam list loads into a spinner, and picking an exam
 * fetches that exam's schedule and draws one row per sitting. onCreate wires the spinner listener
 * and then calls studentExam, whose GET response fills examList and examNameList in step and sets
 * the spinner adapter. The selection handler stores the chosen exam id in examId_result and calls
 * studentExamTimetable. That method sends a second GET built from stored preferences plus the exam
 * id, then rebuilds mainLinearLayout from the response, while the options menu switches to other
 * student screens.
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.modal.ModalExamNameSpinner;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamTimeTable extends AppCompatActivity {

    String URL_exam = "http://203.0.113.10:1011/api/ExamMaster/GetExamMaster?con=data%20source=%27203.0.113.143,49170%27;initial%20catalog=%27SchoolDb%27;user%20id=%27SQLServer%27;password=%27PASSWORD_PLACEHOLDER%27";
    String EXAM_TIME_TABLE_URL = "http://203.0.113.10:1011/api/ExamMaster/GetExamTimeTable?con=";
    /**
     * Base of the timetable request in studentExamTimetable; the stored connection string, then
     * the UserID and ExamID query parameters, are appended to it.
     */
    String EXAM_TIME_TABLE_NEW_URL = " http://203.0.113.147:1005/api/ExamMaster/GetExamTimeTable?con=";

    List<String> ListSubClassID;
    Spinner dynamicSpinner ;
    /**
     * Exam id of the current spinner choice, set in onItemSelected just before
     * studentExamTimetable reads it into the request URL.
     */
    String examId_result;
    /**
     * examList and examNameList are filled in the same loop and order, so one spinner position
     * indexes both; examList supplies the id and examNameList the label shown.
     */
    ArrayList<ModalExamNameSpinner> examList;
    ArrayList<String> examNameList;
    LinearLayout mainLinearLayout, linearlayoutAttendance;
    LinearLayout linearLayout;
    /**
     * Cleared at the start of each timetable response; nothing else in this class writes to it.
     */
    TextView tv_total_marks_obten;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_time_table);

        dynamicSpinner =  findViewById(R.id.dynamic_spinner_result);
        tv_total_marks_obten = findViewById(R.id.tv_total_marks_obten);
        mainLinearLayout = findViewById(R.id.mainLinearLayoutexamdate);
        linearlayoutAttendance = findViewById(R.id.ll_exam_timetable);
        examList = new ArrayList<ModalExamNameSpinner>();
        examNameList = new ArrayList<>();

        // Any selection, including the one the spinner makes once its adapter has items, triggers
        // a fresh timetable request for that exam.
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position comes from the adapter built on examNameList, which matches examList
                // index for index, so this yields the id of the name the user sees.
                examId_result = examList.get(position).getExamId();


                studentExamTimetable();

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Called after the listener is attached, so the selection that follows filling the adapter
        // reaches the listener and loads the first exam's timetable.
        studentExam();
    }


    public void studentExam(){


        // The URL is the fixed endpoint plus the stored connection string preference; Volley
        // delivers the response on the main thread, so the listener can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://203.0.113.229:1017/api/ExamMaster/GetExamMaster?con=" + GeneralUtility.getPreferences(ExamTimeTable.this, "ConnectionString"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());

                        try {
                            // The body must be a JSON array of exam objects; a missing ExamName or
                            // ExamId becomes an empty string through optString. A JSONException
                            // stops the loop and skips setting the adapter, leaving already added
                            // exams in the lists.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                ModalExamNameSpinner modalExamNameSpinner = new ModalExamNameSpinner();
                                modalExamNameSpinner.setExamName(jsonObject.optString("ExamName"));
                                modalExamNameSpinner.setExamId(jsonObject.optString("ExamId"));
                                examList.add(modalExamNameSpinner);
                                examNameList.add(jsonObject.optString("ExamName"));
                            }

                            // The adapter wraps examNameList itself, so spinner positions line up
                            // with examList entries.
                            ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(ExamTimeTable.this, android.R.layout.simple_spinner_dropdown_item, examNameList);
                            dynamicSpinner.setAdapter(spinneradapter);
                            spinneradapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("respov", error.toString());
            }


        }) {

            // Returns an empty map, so no extra parameters are added; all request data travels in
            // the URL query string.
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<>();
                return postParam;

            }

        };

        // Each call builds a new request queue for this single request.
        Volley.newRequestQueue(ExamTimeTable.this).add(stringRequest);
    }

    public void studentExamTimetable(){

        // URL shape: base, then connection string, then "&UserID=" with the stored user id, then
        // "&ExamID=" with examId_result.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                EXAM_TIME_TABLE_NEW_URL + GeneralUtility.getPreferences(ExamTimeTable.this, "ConnectionString") +"&UserID="+GeneralUtility.getPreferences(ExamTimeTable.this, "userID")+"&ExamID="+examId_result,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response of Post ", response.toString());
                        String ExamDate;
                        String FromTime;
                        String ToTime;
                        String SubjectName;
                        tv_total_marks_obten.setText("");

                        // Old rows go first so switching exams replaces the schedule instead of
                        // appending to it; an empty array therefore leaves the list empty.
                        mainLinearLayout.removeAllViews();

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ExamDate = jsonObject.optString("ExamDate");
                                // ExamDate must be a date and time joined by a literal T; it is
                                // reshown as abbreviated weekday, day of month and short month
                                // name in the device's default locale. A value that does not match
                                // throws ParseException, caught below, which ends the loop and
                                // keeps only the rows added before it.
                                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = dateFormat1.parse(ExamDate);
                                DateFormat dateFormat = new SimpleDateFormat("E,dd MMM");
                                String dateg = dateFormat.format(date);

                                FromTime = jsonObject.optString("FromTime");
                                ToTime = jsonObject.optString("ToTime");
                                SubjectName = jsonObject.optString("SubjectName");



                                // Each iteration inflates a fresh row; the linearLayout field only
                                // holds the row currently being filled.
                                linearLayout = (LinearLayout) View.inflate(getApplicationContext(), R.layout.another_exam_time_table_, null);

                                TextView textView = linearLayout.findViewById(R.id.tv_DayNumber);
                                // The day label counts from one by array position, so index 0
                                // shows Day1 and index 2 shows Day3, whatever the actual dates
                                // are.
                                textView.setText("Day"+(i+1));

                                TextView Subjesctname ;

                                TextView textView_examDate = linearLayout.findViewById(R.id.tv_day_date);




                                textView_examDate.setText(dateg);
                                TextView textView_FromTime = linearLayout.findViewById(R.id.tv_from_time);
                                textView_FromTime.setText(String.valueOf(FromTime));

                                TextView textView_ToTime = linearLayout.findViewById(R.id.tv_to_time);
                                textView_ToTime.setText(String.valueOf(ToTime));

                                Subjesctname = linearLayout.findViewById(R.id.tv_subjectName);
                                Subjesctname.setText(String.valueOf(SubjectName));
                                // Rows appear in the order the server returned them.
                                mainLinearLayout.addView(linearLayout);
                            }
                        }catch (Exception e){

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the previously drawn timetable stays
                // on screen.
                Log.e("respov", error.toString());
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> postParamexamTimeTable = new HashMap<>();

                return postParamexamTimeTable;
            }
        };

        Volley.newRequestQueue(ExamTimeTable.this).add(stringRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true below makes this inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent i ;

        // Every navigation case starts its target with NEW_TASK and CLEAR_TOP; Setting,
        // Attendance, timetable, Profile and homework also finish this activity, while the rest
        // keep it on the back stack.
        switch (id) {
            case R.id.item2Setting:
                i = new Intent(ExamTimeTable.this, SettingProfile.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;

            case R.id.item1LogOut:
                // Logout is handled by the dialog; this activity only shows it and stays open.
                CustomDialogClass cdd = new CustomDialogClass(ExamTimeTable.this);
                cdd.show();
                return true;

            case R.id.photogallery:
                i = new Intent(ExamTimeTable.this, GallerySchool.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;

            case R.id.Communicate:
                // Communicate, Libray, Achievement and Circular only show a short toast and
                // consume the tap.
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Libray:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Achievement:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Attendance:

                i = new Intent(ExamTimeTable.this, StudentAttandance.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;

            case R.id.timetable:
                i = new Intent(ExamTimeTable.this, TimeTableClass.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return  true;

            case R.id.Assignment:
                i = new Intent(ExamTimeTable.this, AssignmentStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return  true;

            case R.id.Syllabus:
                i = new Intent(ExamTimeTable.this, SyllabusAllStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return  true;

            case R.id.Circular:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return  true;

            case R.id.Notice:
                i = new Intent(ExamTimeTable.this, NoticeStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return  true;

            case R.id.Profile:
                i = new Intent(ExamTimeTable.this, StudentProfile.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;
            case R.id.Examtimetable:
                // Targets this same activity class and, unlike several other cases, does not
                // finish the current instance.
                i = new Intent(ExamTimeTable.this, ExamTimeTable.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.homework:
                i = new Intent(ExamTimeTable.this, HomeWorkStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;
            case R.id.Result:

                i = new Intent(ExamTimeTable.this, ResultStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.Fees:
                i = new Intent(ExamTimeTable.this, FeeListStudent.class);
                i. addFlags(Intent. FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
        }
        // Ids not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
