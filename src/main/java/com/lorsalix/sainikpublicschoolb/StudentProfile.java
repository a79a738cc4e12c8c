/*
 * Shows the logged-in student's profile, filled from one GET request whose query carries the
 * stored connection string and user id. onCreate binds the text views, starts two PrintEvenOdd
 * threads, reads the preferences and calls loadProfile. A JSON object reply is written into the
 * views, and the formatted birth date and the registration number are saved to preferences. A
 * LoadImageTask then fetches the photo and delivers it through onImageLoaded or onError. The
 * options menu offers the same navigation as the attendance screen.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;
import com.lorsalix.sainikpublicschoolb.utility.LoadImageTask;
import com.lorsalix.sainikpublicschoolb.utility.PrintEvenOdd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StudentProfile extends AppCompatActivity implements LoadImageTask.Listener {
    /**
     * connectStringUrl comes from the "ConnectionString" preference and userid from "userID". Both
     * are placed into the request URL by loadProfile.
     */
    String connectStringUrl, userid;
    ImageView profile_image;
    String STUDENTPROFILEURL = "http://203.0.113.10:1011/api/StudentProfile/GetStudentProfile?connectionString=data%20source=%27203.0.113.143,49170%27;initial%20catalog=%27ExampleSchool%27;user%20id=%27SQLServer%27;password=%27YOUR_PASSWORD%27&ID=1";
    /**
     * Text views bound in onCreate and written from the response fields in loadProfile.
     */
    TextView genderName, religionName,
            studentname,
            stateName,
            sectionName,
            rollNumber,
            registrationNumber,
            motherName,
    mobile,
    fatherName,
    emergencyPhone,
    emailID,
             dateofBirth,
             countryName,
             cityName,
             admisionYear,
             address2,
             address1 ,
             tv_class,midname,lname
            ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentprofile);
        // Two threads run PrintEvenOdd instances built with 1 and 0. They run alongside the UI,
        // and nothing here waits for them.
        PrintEvenOdd t1 = new PrintEvenOdd(1);
        PrintEvenOdd t2 = new PrintEvenOdd(0);
        Thread tw1 = new Thread(t1, "Thread 1");
        Thread tw2 = new Thread(t2, "Thread 2");
        tw1.start();
        tw2.start();
        studentname= findViewById(R.id.tv_name);
        stateName= findViewById(R.id.tv_statename);
        sectionName= findViewById(R.id.tv_section);
        religionName= findViewById(R.id.tv_religonname);
        rollNumber= findViewById(R.id.tv_rollNo);
        registrationNumber= findViewById(R.id.tv_registrationNumber);
        motherName= findViewById(R.id.tv_mothername);
        mobile= findViewById(R.id.tv_mobileno);
        tv_class= findViewById(R.id.tv_class);
        genderName= findViewById(R.id.tv_gendername);
        fatherName= findViewById(R.id.tv_fathername);
        emergencyPhone= findViewById(R.id.tv_emerph);
        emailID= findViewById(R.id.tv_email);
        dateofBirth= findViewById(R.id.tv_dob);
        countryName= findViewById(R.id.tv_countryname);
        cityName= findViewById(R.id.tv_cityname);
        admisionYear= findViewById(R.id.tv_addyr);
        address2= findViewById(R.id.tv_add2);
        address1= findViewById(R.id.tv_add1);
        midname= findViewById(R.id.tv_middlename);
        lname= findViewById(R.id.tv_lastname);
        profile_image= findViewById(R.id.profile_image);
        // The preferences must be read before loadProfile, because the URL is built from these two
        // fields when the request is created.
        connectStringUrl = GeneralUtility.getPreferences(StudentProfile.this, "ConnectionString");
        userid=GeneralUtility.getPreferences(StudentProfile.this, "userID");
        loadProfile();
    }

    public void loadProfile() {
        // The connection string and user id are placed into the query exactly as stored. The reply
        // is expected to be a single JSON object with the profile fields.
        final StringRequest stringRequestPush = new StringRequest(Request.Method.GET, "http://203.0.113.229:1017/api/StudentProfile/GetStudentProfile?connectionString="+connectStringUrl+"&ID="+userid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response of Post ", response.toString());
                // An empty array reply "[]" means there is no profile, and the views are left
                // untouched. Any other reply that is not a JSON object throws and is swallowed by
                // the outer catch.
                if (!response.contentEquals("[]")) {
                    Log.e("respov", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String StudentName = jsonObject.optString("StudentName");
                        String StateName = jsonObject.optString("StateName");
                        String CityName = jsonObject.optString("CityName");
                        String CountryName = jsonObject.optString("CountryName");
                        String SectionName = jsonObject.optString("SectionName");
                        String RegistrationNumber = jsonObject.optString("RegistrationNumber");
                        String RollNumber = jsonObject.optString("RollNumber");
                        String MotherName = jsonObject.optString("MotherName");
                        String FatherName = jsonObject.optString("FatherName");
                        String GenderName = jsonObject.optString("GenderName");
                        String Contact_1 = jsonObject.optString("Contact_1");
                        String StudentDOB =jsonObject.optString("StudentDOB");
                        String classBatchName = jsonObject.optString("classBatchName");
                        // StudentDOB is parsed as "yyyy-MM-dd'T'HH:mm:ss". The first output
                        // pattern gives the abbreviated month name, two-digit day, comma, year and
                        // a trailing space.
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM dd,yyyy ");
                        // Both strings stay empty if parsing fails. The date of birth then shows
                        // blank, and "Dob" is saved as an empty string.
                        String formattedDate = "", formattedDateResult = "";
                        try {
                            Date dateresult = inputDateFormat.parse(StudentDOB);
                            formattedDate = outputDateFormat.format(dateresult);
                            // The second output uses a two-digit month number instead of the name.
                            // For example, the third month and fifth day give "03 05," followed by
                            // the year and a space. This form is what gets saved as "Dob".
                            outputDateFormat = new SimpleDateFormat("MM dd,yyyy ");
                            dateresult = inputDateFormat.parse(StudentDOB);
                            formattedDateResult = outputDateFormat.format(dateresult);
                        } catch (ParseException e) {
                        }

                        String AdmisionYear = jsonObject.optString("AdmisionYear");
                        String Address = jsonObject.optString("Address");
                        String ProfileImage = jsonObject.optString("ProfileImage");

                        /// set the control
                        registrationNumber.setText(RegistrationNumber);
                        rollNumber.setText(RollNumber);
               dateofBirth.setText(formattedDate);
                        stateName.setText(StateName);
                        sectionName.setText(SectionName);
                        genderName.setText(GenderName);
                        address1.setText(Address);
                        admisionYear.setText(AdmisionYear);
                        mobile.setText(Contact_1);
                        fatherName.setText(FatherName);
                        motherName.setText(MotherName);
                        // Religion is always shown as "N/A", whatever the response holds.
                        religionName.setText("N/A");
                        sectionName.setText(SectionName);
                        countryName.setText(CountryName);
                        cityName.setText(CityName);
                        studentname.setText(StudentName);
                        tv_class.setText(classBatchName);

                        // The numeric birth date and the registration number are kept in
                        // preferences under "Dob" and "RegistrationNumber".
                        GeneralUtility.setPreferences(StudentProfile.this, "Dob", formattedDateResult);
                        GeneralUtility.setPreferences(StudentProfile.this, "RegistrationNumber", RegistrationNumber);


                        // The image task is started last, with this activity as its listener. It
                        // receives the ProfileImage value exactly as it appears in the response.
                        new LoadImageTask(StudentProfile.this).execute(ProfileImage);
                    } catch (Exception e) {
                    }
                }

            }
        }, new Response.ErrorListener() {
            // On failure, only the error is logged, and the views keep their layout text.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("respov", error.toString());

            }
        }) {


            // Returns no parameters, because all request data travels in the URL query.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // A new request queue is created on every load.
        RequestQueue requestQueuePush = Volley.newRequestQueue(StudentProfile.this);
        requestQueuePush.add(stringRequestPush);

    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // The loaded photo replaces whatever the profile image view showed.
        profile_image.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {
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

        switch (id ) {
            case R.id.Attendance:
                Intent intent=new Intent(StudentProfile.this, StudentAttandance.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            case R.id.Assignment:
                Intent intent1=new Intent(StudentProfile.this, AssignmentStudent.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                return true;
            case R.id.Achievement:
                Toast.makeText(StudentProfile.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Circular:
                Toast.makeText(StudentProfile.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Communicate:
                Toast.makeText(StudentProfile.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Fees:
                Intent intent2=new Intent(StudentProfile.this, FeeListStudent.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                return true;
            case R.id.timetable:
                Intent intent6=new Intent(StudentProfile.this, TimeTableClass.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent6);
                finish();
                return true;
            case R.id.photogallery:
                Intent intent7=new Intent(StudentProfile.this, GallerySchool.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);
                finish();
                return true;
            case R.id.Examtimetable:
                Intent intent8=new Intent(StudentProfile.this, ExamTimeTable.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                finish();
                return true;
            case R.id.Libray:
                Toast.makeText(StudentProfile.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Notice:
                Intent intent11=new Intent(StudentProfile.this, NoticeStudent.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent11);
                finish();
                return true;
            case R.id.Result:
                Intent intent12=new Intent(StudentProfile.this, ResultStudent.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent12);
                finish();
                return true;
            case R.id.homework:
                Intent intent14=new Intent(StudentProfile.this, HomeWorkStudent.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent14);
                finish();
                return true;
            case R.id.Syllabus:
                Intent intent15 = new Intent(StudentProfile.this, SyllabusAllStudent.class);
                intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent15);
                finish();
                return true;
            case R.id.Profile:
                // Profile restarts this same screen, which runs the request again.
                Intent intent16 = new Intent(StudentProfile.this, StudentProfile.class);
                intent16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent16);
                finish();
                return true;
            case R.id.item2Setting:
                Intent intent17 = new Intent(StudentProfile.this, SettingProfile.class);
                intent17.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent17);
                finish();
                return true;
            case R.id.item1LogOut:
                // The logout dialog is shown without finishing this activity.
                CustomDialogClass cdd = new CustomDialogClass(StudentProfile.this);
                cdd.show();
                return true;
            default:
                return super.onOptionsItemSelected(itemMenu);
        }

    }

}
