/*
 * Lets a user change the password by entering a new password and a date of birth chosen from a
 * bottom-sheet date picker. Tapping the DOB field opens the picker, and its onDateSet callback
 * writes the date back as year-month-day text. The button checks that both fields are filled,
 * copies them into fields and calls changePassword, which sends everything as query parameters on
 * a Volley GET. When the response text contains the success phrase, the stored login preferences
 * are removed and Login starts in a new, cleared task. Options-menu entries open other screens
 * without finishing this one.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;
import com.philliphsu.bottomsheetpickers.BottomSheetPickerDialog;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class SettingProfile extends AppCompatActivity implements BottomSheetTimePickerDialog.OnTimeSetListener, com.philliphsu.bottomsheetpickers.date.DatePickerDialog.OnDateSetListener {

    private static final String TAG = "SettingProfile";

    /**
     * Constant false, so createDialognew always takes the setter-based path.
     */
    private static final boolean USE_BUILDERS = false;
    EditText old_password_edit, new_password_edit, new_dob_edit;
    Button bt_changePassword;
    /**
     * Snapshots of the two inputs taken on a valid click; changePassword reads these fields, not
     * the views.
     */
    String newPassword;
    String dobEnter;
    String connectStringUrl;
    String userid;
    /**
     * Stored ROLE_ID, sent as RoleId and forwarded to Login as the RoleID extra after success.
     */
    String userRollID;
    android.app.DatePickerDialog datePickerDialog;
    String dob;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_profile);

        old_password_edit = findViewById(R.id.old_password_edit);
        new_password_edit = findViewById(R.id.new_password_edit);

        new_dob_edit = findViewById(R.id.new_dob_edit);
        bt_changePassword = findViewById(R.id.bt_changePassword);

        userid = GeneralUtility.getPreferences(SettingProfile.this, "userID");
        userRollID = GeneralUtility.getPreferences(SettingProfile.this, "ROLE_ID");
        connectStringUrl = GeneralUtility.getPreferences(SettingProfile.this, "ConnectionString");


        bt_changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String New_Password = new_password_edit.getText().toString().trim();

                String Dob = new_dob_edit.getText().toString().trim();
                // If either trimmed value is empty, no request is sent and an error is set only on
                // the empty field. Passing null clears any earlier error on the other field; for
                // example, a filled password with an empty DOB marks just the DOB field.
                if (New_Password.equals("") || Dob.equals("")) {
                    new_password_edit.setError(New_Password.equals("") ? "Please Enter New PassWord" : null);
                    new_dob_edit.setError(Dob.equals("") ? "Please Enter Date of Birthday" : null);
                }else {
                    // Re-reads the same views; the values equal the trimmed locals just checked.
                    newPassword = new_password_edit.getText().toString().trim();
                    dobEnter = new_dob_edit.getText().toString().trim();

                    changePassword();

                }
            }
        });

        new_dob_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the picker as a DialogFragment through the support fragment manager,
                // tagged with TAG; the chosen date comes back through onDateSet.
                createDialognew().show(getSupportFragmentManager(), TAG);
            }
        });
    }


    public void changePassword() {
        // DOB and new password pass through Uri.encode, so spaces or '&' cannot split the query.
        // The user id, role id and connection string are inserted without encoding.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.3:1017/api/ChangePassword/UpdatePassword?&UserID=" + userid + "&DOB=" + Uri.encode(dobEnter) + "" +
                "&RoleId=" + userRollID + "&Newpassword=" + Uri.encode(newPassword) + "&con=" + connectStringUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Every response, success or not, is shown word for word in a long toast.
                        Toast.makeText(SettingProfile.this, "" + response.toString(), Toast.LENGTH_LONG).show();
                        Log.d("Response of Post ", response.toString());

                        // Success is detected by a substring match on this exact phrase, spelling
                        // included; any other text leaves the user on this screen.
                        if (response.contains("Password Change Sucessfully")) {

                            // Removing the connection string, user id and LoginStay keys clears
                            // the stored login; other screens read the first two in onCreate.
                            GeneralUtility.removeFromSharedPreferences(SettingProfile.this, "ConnectionString");
                            GeneralUtility.removeFromSharedPreferences(SettingProfile.this, "userID");
                            GeneralUtility.removeFromSharedPreferences(SettingProfile.this, "LoginStay");
                            Intent i = new Intent(SettingProfile.this, Login.class);
                            i.putExtra("RoleID", userRollID);
                            // NEW_TASK with CLEAR_TASK empties the task before Login starts, so
                            // Back from Login cannot return here.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            SettingProfile.this.startActivity(i);

                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {


                            }
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show only a generic toast; the error details
                        // go to the log.
                        Toast.makeText(SettingProfile.this, "Error", Toast.LENGTH_LONG).show();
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

    /**
     * Called by the picker with a zero-based month, hence the +1 below. For example year Y, month
     * 0, day 5 becomes "Y-1-5", with no zero padding.
     */
    @Override
    public void onDateSet(com.philliphsu.bottomsheetpickers.date.DatePickerDialog datePickerDialog, int year, int month,
                          int dayOfMonth) {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        new_dob_edit.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

    }


    /**
     * Required by OnTimeSetListener; only a date picker is ever created here, so this does
     * nothing.
     */
    @Override
    public void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute) {

    }


    private DialogFragment createDialognew() {
        if (USE_BUILDERS) {
            return createDialogWithBuildersnew();
        } else {
            return createDialogWithSettersnew();
        }
    }

    /**
     * Opens on the date 48 years before today and limits choices to the range from then up to
     * today; setYearRange further bounds the years listed.
     */
    private DialogFragment createDialogWithBuildersnew() {

        Calendar lastYear = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -48);

        BottomSheetPickerDialog.Builder builder = new com.philliphsu.bottomsheetpickers.date.DatePickerDialog.Builder(this, lastYear.get(Calendar.YEAR),
                lastYear.get(Calendar.MONTH), lastYear.get(Calendar.DAY_OF_MONTH));
        ((com.philliphsu.bottomsheetpickers.date.DatePickerDialog.Builder) builder)
                .setMaxDate(today)
                .setMinDate(lastYear)
                .setYearRange(1970, 2032);
        builder.setThemeDark(false);
        return builder.build();


    }

    /**
     * Opens on today's date; the min and max bounds are both built from the current time.
     */
    private DialogFragment createDialogWithSettersnew() {
        Calendar lastYear =  Calendar.getInstance();
        com.philliphsu.bottomsheetpickers.date.DatePickerDialog dialog = com.philliphsu.bottomsheetpickers.date.DatePickerDialog.newInstance(
                this, lastYear.get(Calendar.YEAR),
                lastYear.get(Calendar.MONTH), lastYear.get(Calendar.DAY_OF_MONTH));
        Calendar lastYears =  Calendar.getInstance();
        dialog.setMinDate(lastYears);
        Calendar today = Calendar.getInstance();
        // moves the minimum date, already handed to the dialog, 48 years back
        lastYears.add(Calendar.YEAR, -48);
        dialog.setMaxDate(today);
        // Bounds the years the picker offers in its year list.
        dialog.setYearRange(1970, 2032);
        dialog.setThemeDark(false);
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No branch finishes this screen, so Back returns here. Only Profile, homework, Attendance
        // and item2Setting add CLEAR_TOP and NEW_TASK.
        switch (item.getItemId()) {
            case R.id.Notice:
                Intent iNotice = new Intent(SettingProfile.this, NoticeStudent.class);

                startActivity(iNotice);

                return true;
            case R.id.Examtimetable:
                Intent iExamtimetable = new Intent(SettingProfile.this, ExamTimeTable.class);

                startActivity(iExamtimetable);

                return true;
            case R.id.Fees:


                Intent in=new Intent(SettingProfile.this,FeeListStudent.class);
                startActivity(in);

                return true;
            case R.id.Profile:
                Intent iProfile = new Intent(SettingProfile.this, StudentProfile.class);
                iProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iProfile);

                return true;
            case R.id.Assignment:
                Intent idashbord = new Intent(SettingProfile.this, AssignmentStudent.class);

                startActivity(idashbord);

                return true;
            case R.id.homework:
                Intent homework = new Intent(SettingProfile.this, HomeWorkStudent.class);
                homework.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homework);

                return true;
            case R.id.Circular:


                Toast.makeText(SettingProfile.this, "In Working", Toast.LENGTH_SHORT).show();



                return true;
            case R.id.photogallery:
                Intent photogallery = new Intent(SettingProfile.this,GallerySchool.class);
                startActivity(photogallery);


                return true;
            case R.id.timetable:
                Intent phototimetable = new Intent(SettingProfile.this, TimeTableClass.class);
                startActivity(phototimetable);

                return true;

            case R.id.Libray:
                Toast.makeText(SettingProfile.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Achievement:
                Toast.makeText(SettingProfile.this, "In Working", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.Attendance:
                Intent iAttendance = new Intent(SettingProfile.this, StudentAttandance.class);
                iAttendance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iAttendance);

                return true;



            case R.id.Result:
                Intent i1Result = new Intent(SettingProfile.this,ResultStudent.class);
                startActivity(i1Result);

                return true;

            case R.id.Syllabus:
                // Reuses the i1Result variable declared in the Result case, which shares the
                // switch's single scope.
                i1Result=new Intent(SettingProfile.this,SyllabusAllStudent.class);
                startActivity(i1Result);

                return true;
            case R.id.Communicate:


                Toast.makeText(SettingProfile.this, "In Working", Toast.LENGTH_SHORT).show();


                return true;
            case R.id.item1LogOut:
                // Logout is handed entirely to CustomDialogClass; this screen stays open behind
                // it.
                CustomDialogClass customDialogClass = new CustomDialogClass(SettingProfile.this);
                customDialogClass.show();
                return true;

            case R.id.item2Setting:
                // Launches this same screen again, with CLEAR_TOP and NEW_TASK set.
                Intent iawSetting = new Intent(SettingProfile.this, SettingProfile.class);
                iawSetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iawSetting);

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
