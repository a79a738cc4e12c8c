/*
 * Shows one student's attendance for a month as a calendar grid, marking days by attendance type
 * and counting present and absent days. onCreate reads the connection string and user id from
 * preferences, sets the shown month to today and calls loadAttendance. That method posts both
 * values, and on a JSON array reply it sorts the records of the shown month into four day lists
 * and hands them to the CalendarAdapter. The previous and next buttons move the shared month
 * Calendar and call refreshCalendar, which empties the lists, redraws the title and requests
 * again. A progress dialog is shown after each request is queued and is closed by the success or
 * the error listener.
 */
package com.lorsalix.sainikpublicschoolb;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.CalendarAdapter;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentAttandance extends AppCompatActivity {
    /**
     * tv_num_prabsent shows the size of items (type "1") and tv_num_absent the size of itemRed
     * (type "2"); both are reset to 0 on each successful response.
     */
    TextView tv_num_prabsent, tv_leavewithout_pay, tv_num_absent;
    GridView gridview;
    /**
     * constantUrl holds the "connectionStringPost" preference and studentId the "userID"
     * preference; getParams sends them as ConnectionString and UserID.
     */
    String  constantUrl,studentId;
    /**
     * Two-digit day string for the current inner-loop day in onResponse, overwritten on every
     * iteration.
     */
    String formatted;
    String attandanceUrl = "http://203.0.113.10:1011/api/AttendenceList/GetAttendeceListByEmployee?con=Data%20Source=192.168.0.33,49170;Initial%20Catalog=ExampleERP;User%20ID=SQLserver;Password=YOUR_PASSWORD";
    /**
     * Calendar for the month on screen, given to the CalendarAdapter at creation and moved by the
     * previous and next buttons and by onNewIntent.
     */
    public Calendar month;
    public CalendarAdapter adapter;
    public Handler handler;
    /**
     * Day lists by type, each entry a two-digit day such as "07": items holds type "1", itemRed
     * "2", itemsBulue "3" and itemGreen "4".
     */
    public ArrayList<String> items;
    public ArrayList<String> itemRed;
    public ArrayList<String> itemsBulue;
    public ArrayList<String> itemGreen;
    public ArrayList<String> itemSunday;
    /**
     * Year and monthss are the year and the 1-based month (January = 1) of the shown month, used
     * to filter the response records.
     */
    int Year;
    int monthss;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_attandance);

        tv_num_prabsent = findViewById(R.id.tv_num_prabsent);
        tv_num_absent = findViewById(R.id.tv_num_absent);
        gridview = findViewById(R.id.gridview);
        constantUrl=GeneralUtility.getPreferences(StudentAttandance.this,"connectionStringPost");
        studentId=GeneralUtility.getPreferences(StudentAttandance.this,"userID");

        month = Calendar.getInstance();
        items = new ArrayList<String>();
        itemRed = new ArrayList<String>();
        itemsBulue = new ArrayList<String>();
        itemGreen = new ArrayList<String>();
        // The adapter must exist before loadAttendance, because the response handler fills it and
        // sets it on the grid.
        adapter = new CalendarAdapter(this, month);
        alertDialog = new SpotsDialog.Builder().setContext(this).build();
        TextView title = findViewById(R.id.title);
        // Title pattern gives the full month name followed by the four-digit year.
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        Year = month.get(Calendar.YEAR);
        Log.d("", "# thisYear : " + month);
        // Calendar.MONTH is zero-based, so 1 is added to match the "MM" number taken from each
        // record's date.
        monthss = month.get(Calendar.MONTH) + 1;
        Log.d("", "# thisYear : " + month);
        // The request runs asynchronously, so the dialog shown on the next line is still open when
        // a listener dismisses it.
        loadAttendance();
        alertDialog.show();
        TextView previous = findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the first month of the year, this moves to the last month of the previous
                // year and sets the day to 1. Otherwise it steps back one month and keeps the day
                // of month.
                if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
                    month.set((month.get(Calendar.YEAR) - 1), month.getActualMaximum(Calendar.MONTH), 1);
                } else {
                    month.set(Calendar.MONTH, month.get(Calendar.MONTH) - 1);

                }
                refreshCalendar();
            }
        });
        TextView next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the last month of the year, this moves to the first month of the next year
                // and sets the day to 1. Otherwise it steps forward one month.
                if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
                    month.set((month.get(Calendar.YEAR) + 1), month.getActualMinimum(Calendar.MONTH), 1);
                } else {
                    month.set(Calendar.MONTH, month.get(Calendar.MONTH) + 1);

                }
                refreshCalendar();
            }
        });
    }

    /**
     * Lists are cleared before the new request, so days from the previously shown month are not
     * carried into the next one. Year and monthss are recomputed so the response filter matches
     * the new month.
     */
    public void refreshCalendar() {
        itemRed.clear();
        items.clear();
        itemGreen.clear();
        itemsBulue.clear();
        TextView title = findViewById(R.id.title);
        // refreshDays lets the adapter rebuild its cells for the moved month before the title and
        // data are updated.
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        Year = month.get(Calendar.YEAR);
        Log.d("", "# thisYear : " + month);
        monthss = month.get(Calendar.MONTH) + 1;
        Log.d("", "# thisYear : " + month);
        loadAttendance();
        alertDialog.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Expects a "date" extra of three numeric parts joined by "-": year, then month, then day.
        // The month part goes straight into Calendar.set, which counts months from 0. A missing
        // extra throws, and so does a part that is not a number. The display is not refreshed
        // here.
        String date = intent.getStringExtra("date");
        String[] dateArr = date.split("-");
        month.set(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2]));
    }

    /**
     * Posts the connection string and user id. The reply is expected to be a JSON array of
     * records, each with AttendanceDate in "yyyy-MM-dd'T'HH:mm:ss" form and AttendenceDayType as a
     * string code.
     */
    private void loadAttendance() {
        final StringRequest stringRequestPush = new StringRequest(Request.Method.POST, "http://203.0.113.229:1017/api/StudentAttendence/GetStudentAttendence", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respov", response);
                // The dialog is dismissed before parsing, so it closes even when parsing fails.
                alertDialog.dismiss();
                try {
                    JSONArray jsonarray = new JSONArray(response);

                    // Counts start at 0, so a month with no matching records shows zero rather
                    // than the previous month's totals.
                    tv_num_prabsent.setText(String.valueOf(0));
                    tv_num_absent.setText(String.valueOf(0));
                    // For each record, the inner loop tries days 1 to 31 and acts only where the
                    // record's day equals j. A record therefore lands in a list at most once, on
                    // its own day.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        for (int j = 1; j <= 31; j++) {
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            String action = jsonObject.optString("AttendenceDayType");
                            String date = jsonObject.optString("AttendanceDate");
                            // Days below 10 are zero-padded (7 becomes "07") so they compare equal
                            // to the "dd" format of the record's date.
                            if (j < 10) {
                                formatted = String.format("%02d", j);
                            } else {
                                formatted = String.valueOf(j);
                            }
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date attendanceDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
                            @SuppressLint("SimpleDateFormat") String FechaNueva = new SimpleDateFormat("MM").format(attendanceDate);
                            int MonthDate = Integer.valueOf(FechaNueva);
                            // Keeps only records in the shown month and year. Date.getYear counts
                            // years from 1900, so 1900 is added back before comparing with Year.
                            if (monthss == MonthDate && Year == attendanceDate.getYear() + 1900) {
                                Date d = formatter.parse(jsonObject.optString("AttendanceDate"));
                                @SuppressLint("SimpleDateFormat") String presentDate = (new SimpleDateFormat("dd")).format(d);
                                if (presentDate.equals(formatted)) {
                                    // Type "2" is collected as absent, and the absent label takes
                                    // the new list size.
                                    if (action.equals("2")) {
                                        itemRed.add(formatted);
                                        tv_num_absent.setText(String.valueOf(itemRed.size()));
                                    }
                                    if (action.equals("1")) {
                                        items.add(formatted);
                                        tv_num_prabsent.setText(String.valueOf(items.size()));
                                    }
                                    // Types "3" and "4" only fill the blue and green lists. The
                                    // present label is re-set to the size of items, so these types
                                    // do not change either count.
                                    if (action.equals("3")) {
                                        itemsBulue.add(formatted);
                                        tv_num_prabsent.setText(String.valueOf(items.size()));

                                    }
                                    if (action.equals("4")) {
                                        itemGreen.add(formatted);
                                        tv_num_prabsent.setText(String.valueOf(items.size()));
                                    }
                                }

                            }
                        }
                    }
                    // The adapter receives all four lists and is attached to the grid only after
                    // the whole array is processed. A parse error in any record jumps to the empty
                    // catch and skips this step, so the grid is not updated.
                    adapter.setRedItem(itemRed);
                    adapter.setItems(items);
                    adapter.setItemBlue(itemsBulue);
                    adapter.setItemGreen(itemGreen);
                    adapter.notifyDataSetChanged();
                    gridview.setAdapter(adapter);


                } catch (Exception e) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, only the error is logged and the dialog closed. The labels keep
                // their earlier text, and the lists keep whatever refreshCalendar left, which is
                // empty.
                Log.e("respov", error.toString());
                alertDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ConnectionString", constantUrl);
                params.put("UserID", studentId);
                return params;
            }
        };
        // A new request queue is created on every load.
        RequestQueue requestQueuePush = Volley.newRequestQueue(StudentAttandance.this);
        requestQueuePush.add(stringRequestPush);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    /**
     * Each menu item does one of three things: opens another screen with NEW_TASK and CLEAR_TOP
     * and finishes this one, shows an "In Working" toast, or opens the logout dialog. Any other id
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        int id = itemMenu.getItemId();

        switch (id) {
            case R.id.Attendance:
                // Attendance restarts this same screen, so the calendar returns to the current
                // month and reloads.
                Intent intent = new Intent(StudentAttandance.this, StudentAttandance.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            case R.id.Assignment:
                Intent intent1 = new Intent(StudentAttandance.this, AssignmentStudent.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                return true;
            case R.id.Achievement:
                Toast.makeText(StudentAttandance.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Circular:
                Toast.makeText(StudentAttandance.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Communicate:
                Toast.makeText(StudentAttandance.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Fees:
                Intent intent2 = new Intent(StudentAttandance.this, FeeListStudent.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                return true;
            case R.id.timetable:
                Intent intent6 = new Intent(StudentAttandance.this, TimeTableClass.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent6);
                finish();
                return true;
            case R.id.photogallery:
                Intent intent7 = new Intent(StudentAttandance.this, GallerySchool.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);
                finish();
                return true;
            case R.id.Examtimetable:
                Intent intent8 = new Intent(StudentAttandance.this, ExamTimeTable.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                finish();
                return true;
            case R.id.Libray:
                Toast.makeText(StudentAttandance.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Notice:
                Intent intent11 = new Intent(StudentAttandance.this, NoticeStudent.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent11);
                finish();
                return true;
            case R.id.Result:
                Intent intent12 = new Intent(StudentAttandance.this, ResultStudent.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent12);
                finish();
                return true;
            case R.id.homework:
                Intent intent14 = new Intent(StudentAttandance.this, HomeWorkStudent.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent14);
                finish();
                return true;
            case R.id.Syllabus:
                Intent intent15 = new Intent(StudentAttandance.this, SyllabusAllStudent.class);
                intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent15);
                finish();
                return true;
            case R.id.Profile:
                Intent intent16 = new Intent(StudentAttandance.this, StudentProfile.class);
                intent16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent16);
                finish();
                return true;

            case R.id.item2Setting:
                Intent intent17 = new Intent(StudentAttandance.this, SettingProfile.class);
                intent17.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent17);
                finish();
                return true;
            case R.id.item1LogOut:
                // The logout dialog is shown without finishing this activity.
                CustomDialogClass cdd = new CustomDialogClass(StudentAttandance.this);
                cdd.show();
                return true;
            default:

                return super.onOptionsItemSelected(itemMenu);
        }
    }
}
