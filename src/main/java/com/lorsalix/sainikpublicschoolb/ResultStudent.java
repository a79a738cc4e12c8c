/*
 * Shows a student's marks for an exam chosen from a spinner. onCreate reads the stored connection
 * string and user id, wires the spinner listener and calls studentExam. studentExam loads the exam
 * list over Volley into two parallel lists: examList holds id and name objects, and examNameList
 * feeds the spinner adapter. Each spinner selection looks up the exam id by position and calls
 * studentExamResult, which clears the screen and rebuilds one row per subject plus the two totals.
 * Most options-menu entries open another screen and finish this one.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.modal.ModalExamNameSpinner;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultStudent extends AppCompatActivity {

    Spinner dynamicSpinner;
    /**
     * Set by the spinner listener just before each studentExamResult call, which embeds it in the
     * request URL as ExamID.
     */
    String examId_result;
    String URL_exam = "http://203.0.113.1:1011/api/ExamMaster/GetExamMaster?con=data%20source=%27203.0.113.2,49170%27;initial%20catalog=%27ISPSchool%27;user%20id=%27SQLServer%27;password=%27PASSWORD_PLACEHOLDER%27";
    /**
     * Read from shared preferences in onCreate and appended unencoded as the con query parameter
     * of both requests.
     */
    String connectStringUrl;
    String userid;
    TextView tv_total_marks_obten;
    TextView tv_total_all_marks;
    /**
     * Holds only the most recently inflated subject row; each row is filled and added to
     * mainLinearLayout within the same loop pass.
     */
    LinearLayout linearLayout;
    LinearLayout linearlayoutAttendance;
    LinearLayout mainLinearLayout;

    /**
     * Parallel to examList: both lists are appended from the same JSON element in the same pass,
     * so the spinner position that indexes this list also indexes examList.
     */
    ArrayList<String> examNameList;
    ArrayList<ModalExamNameSpinner> examList;
    List<String> ListSubClassID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_student);

        dynamicSpinner = findViewById(R.id.dynamic_spinner_result);
        tv_total_marks_obten = findViewById(R.id.tv_total_marks_obten);
        tv_total_all_marks = findViewById(R.id.tv_total_all_marks);

        mainLinearLayout = findViewById(R.id.mainLinearLayout);

        // These keys match the ones SettingProfile removes after a successful password change, so
        // after that both values come back from a fresh login.
        connectStringUrl = GeneralUtility.getPreferences(ResultStudent.this, "ConnectionString");
        userid = GeneralUtility.getPreferences(ResultStudent.this, "userID");



        examList = new ArrayList<ModalExamNameSpinner>();

        examNameList = new ArrayList<String>();

        // Registered before studentExam runs, so the initial selection the spinner reports once
        // the adapter is set already triggers the first result load.
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i indexes examList directly; this relies on examList and examNameList
                // being filled in the same order.
                examId_result = examList.get(i).getExamId();
                studentExamResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        studentExam();
    }

    public void studentExam() {
        // The request is a GET carrying everything in the URL; Volley uses getParams only for
        // request bodies, so the empty map changes nothing here.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.3:1017/api/ExamMaster/GetExamMaster?con=" + connectStringUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {

                            // The response must be a JSON array. On a JSONException the catch
                            // swallows it, entries parsed before the failure stay in both lists,
                            // and no adapter is set.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject obj = jsonArray.getJSONObject(i);

                                ModalExamNameSpinner exam = new ModalExamNameSpinner();

                                // optString returns an empty string for a missing key, so an entry
                                // without ExamName still gets a blank spinner row and keeps the
                                // lists aligned.
                                exam.setExamName(obj.optString("ExamName"));
                                exam.setExamId(obj.optString("ExamId"));


                                examList.add(exam);
                                examNameList.add(obj.optString("ExamName"));

                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ResultStudent.this,
                                    android.R.layout.simple_spinner_dropdown_item, examNameList);
                            // Setting the adapter causes the spinner to select position 0, which
                            // fires onItemSelected and loads that exam's result.
                            dynamicSpinner.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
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
        // Each call builds its own request queue from this Activity's context.
        RequestQueue requestQueue = Volley.newRequestQueue(ResultStudent.this);
        requestQueue.add(postRequest);
    }

    public void studentExamResult() {
        // UserID and ExamID are concatenated as they are; examId_result always holds the id of the
        // exam selected most recently.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.3:1017/api/ExamMaster/StudentExamMarkReport?con=" + connectStringUrl + "&UserID=" + userid + "&ExamID=" + examId_result,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());

                        // Clearing before parsing means an empty or unparsable response leaves the
                        // totals and rows blank instead of showing the previous exam's marks.
                        tv_total_marks_obten.setText("");
                        tv_total_all_marks.setText("");
                        mainLinearLayout.removeAllViews();

                        // Any exception stops the loop and is swallowed; rows and totals already
                        // written for earlier subjects stay on screen.
                        try {
                            // Running sums over the array, for example subjects at 45 of 50 and 38
                            // of 50 give 83 and 100.
                            int totaMarkObtained = 0;
                            int totalMaxMarks = 0;

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                String GradeObtained = obj.optString("GradeObtained");
                                // optInt yields 0 for a missing or non-numeric value, so such a
                                // subject still gets a row but adds nothing to either total.
                                int MarkObtained = obj.optInt("MarkObtained");
                                int MaxMark = obj.optInt("MaxMark");
                                String SubjectName = obj.optString("SubjectName");



                                totaMarkObtained = totaMarkObtained + MarkObtained;

                                totalMaxMarks = totalMaxMarks + MaxMark;

                                // Both totals are rewritten on every pass, so after the loop they
                                // show the full sums; an empty array leaves them blank.
                                tv_total_marks_obten.setText(String.valueOf(totaMarkObtained));

                                tv_total_all_marks.setText(String.valueOf(totalMaxMarks));
                                // one row per subject
                                linearLayout = (LinearLayout) View.inflate(getApplicationContext(),
                                        R.layout.another_result_student, null);

                                ((TextView) linearLayout
                                        .findViewById(R.id.tv_sirial_subject))
                                        .setText(SubjectName);

                                ((TextView) linearLayout
                                        .findViewById(R.id.tv_marksTotal))
                                        .setText(String.valueOf(MaxMark));

                                ((TextView) linearLayout
                                        .findViewById(R.id.tv_marks))
                                        .setText(String.valueOf(MarkObtained));


                                ((TextView) linearLayout
                                        .findViewById(R.id.tv_grade))
                                        .setText(GradeObtained);

                                // Rows are appended under the cleared container in the order the
                                // response lists the subjects.
                                mainLinearLayout.addView(linearLayout);
                            }
                        } catch (Exception e) {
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
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each branch that opens a screen also finishes this one. Circular, Libray, Achievement
        // and Communicate only show a toast, and item1LogOut shows CustomDialogClass without
        // finishing.
        switch (item.getItemId())
        {
            case R.id.timetable:
                Intent i = new Intent(ResultStudent.this, TimeTableClass.class);
                // CLEAR_TOP with NEW_TASK means that if the target already sits in the task, the
                // activities above it are cleared. Examtimetable, Fees, photogallery, Result and
                // Syllabus add no flags.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                return true;

            case R.id.Notice:
                Intent iNotice = new Intent(ResultStudent.this, NoticeStudent.class);
                iNotice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iNotice);
                finish();
                return true;
            case R.id.Examtimetable:
                Intent iExamtimetable = new Intent(ResultStudent.this, ExamTimeTable.class);

                startActivity(iExamtimetable);
                finish();

                return true;
            case R.id.Fees:


                Intent in=new Intent(ResultStudent.this,FeeListStudent.class);
                startActivity(in);
                finish();

                return true;
            case R.id.Profile:
                Intent iProfile = new Intent(ResultStudent.this, StudentProfile.class);
                iProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iProfile);
                finish();
                return true;
            case R.id.Assignment:
                Intent idashbord = new Intent(ResultStudent.this, AssignmentStudent.class);
                idashbord.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(idashbord);
                finish();
                return true;
            case R.id.homework:
                Intent homework = new Intent(ResultStudent.this, HomeWorkStudent.class);
                homework.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homework);
                finish();
                return true;
            case R.id.Circular:

                Toast.makeText(ResultStudent.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.photogallery:
                Intent photogallery = new Intent(ResultStudent.this, GallerySchool.class);
                startActivity(photogallery);
                finish();
                return true;

            case R.id.Libray:
                Toast.makeText(ResultStudent.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Achievement:
                Toast.makeText(ResultStudent.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Attendance:
                Intent iAttendance = new Intent(ResultStudent.this, StudentAttandance.class);
                iAttendance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iAttendance);
                finish();
                return true;



            case R.id.Result:
                // Starts a fresh instance of this same screen, which reloads the exam list, then
                // finishes the current instance.
                Intent i1Result = new Intent(ResultStudent.this,ResultStudent.class);
                startActivity(i1Result);
                finish();
                return true;

            case R.id.Syllabus:
                 // Reuses the i1Result variable declared in the Result case; all cases share one
                 // switch scope, and it is assigned here before use.
                 i1Result=new Intent(ResultStudent.this,SyllabusAllStudent.class);
                startActivity(i1Result);
                finish();

                return true;
            case R.id.Communicate:


                Toast.makeText(ResultStudent.this, "In Working", Toast.LENGTH_SHORT).show();



                return true;
            case R.id.item1LogOut:
                // Logout is handed entirely to CustomDialogClass; this screen stays open behind
                // the dialog.
                CustomDialogClass customDialogClass = new CustomDialogClass(ResultStudent.this);
                customDialogClass.show();
                return true;

            case R.id.item2Setting:
                Intent iawSetting = new Intent(ResultStudent.this, SettingProfile.class);
                iawSetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iawSetting);
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
