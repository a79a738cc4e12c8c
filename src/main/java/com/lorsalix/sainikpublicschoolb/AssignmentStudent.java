/*
 * Shows a student's assignments fetched from the school server and opens a tapped assignment's
 * link in an external viewer. onCreate reads the stored connection value and user id from
 * preferences. loadAssignments then sends a Volley GET whose response handler parses a JSON array
 * into ModalAssignment rows, binds them to the list through the adapter and installs the click
 * handler. The options menu routes to the other student screens, and a nested AsyncTask can
 * download a file into a folder on external storage and report the outcome with a toast.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.lorsalix.sainikpublicschoolb.adapter.CoustomAdapterAssignment;
import com.lorsalix.sainikpublicschoolb.modal.ModalAssignment;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.FileDownloader;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignmentStudent extends AppCompatActivity {

    ListView listassignment;
    /**
     * This value and userid are read from preferences in onCreate and concatenated into the
     * request query, so both must be set before loadAssignments runs.
     */
    String connectStringUrl;
    String userid;
    /**
     * Backing list for the adapter; it is created once in onCreate and only appended to, so every
     * load adds the full server list on top of what is already there.
     */
    List<ModalAssignment> rowItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignment_student);

        connectStringUrl = GeneralUtility.getPreferences(this, "ConnectionString");
        userid = GeneralUtility.getPreferences(this, "userID");

        listassignment = findViewById(R.id.listassignment);
        rowItems = new ArrayList<>();

        // Called from onCreate so the list fills once per activity creation; results arrive later
        // through the Volley callbacks.
        loadAssignments();
    }


    public void loadAssignments()
    {

        // Parameters travel in the query string of this GET; the empty map returned by getParams
        // below adds nothing to it.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.10:1017/api/AssignmentMaster/GetAssignment?con="+connectStringUrl+"&UserID="+userid+"",
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // response
                    Log.d("Response of Post ", response.toString());

                    try {
                        String AcademicYear;
                        String AssignmentDescription;
                        String AssignmentName;
                        String AssignmentUrl;
                        String className;
                        String createdDate;
                        String SectionName;
                        String StartDate;
                        String SubjectName;
                        String SubmissionDate;

                        // The body must be a top-level JSON array; anything else throws into the
                        // catch below, so the adapter is never set and the list stays blank.
                        JSONArray jsnarray = new JSONArray(response);
                        for (int i=0; i<jsnarray.length(); i++) {
                            JSONObject object = jsnarray.getJSONObject(i);

                            // optString returns an empty string for a missing key, so absent
                            // fields become blank text rather than failing the row.
                            AcademicYear = object.optString("AcademicYear");
                            AssignmentDescription = object.optString("AssignmentDescription");
                            AssignmentName = object.optString("AssignmentName");
                            AssignmentUrl = object.optString("AssignmentUrl");
                            className = object.optString("className");

                            createdDate = object.optString("createdDate");

                            // The two-argument parse returns null instead of throwing when the
                            // text does not match the pattern, so an empty createdDate yields null
                            // and the next line keeps the raw empty string.
                            Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(createdDate, new ParsePosition(0));

                            // Matched dates are reformatted in the default locale as abbreviated
                            // month, day, comma and year with a trailing space; unmatched text is
                            // shown exactly as received.
                            String formateDate = date1 == null ? createdDate : new SimpleDateFormat("MMM dd,yyyy ").format(date1);

                            SectionName = object.optString("SectionName");
                            StartDate = object.optString("StartDate");

                            // Same parse-or-keep-raw rule as createdDate.
                            Date date2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(StartDate, new ParsePosition(0));

                            String startdate = date2 == null ? StartDate : new SimpleDateFormat("MMM dd,yyyy ").format(date2);

                            SubjectName = object.optString("SubjectName");
                            SubmissionDate = object.optString("SubmissionDate");

                            // Same parse-or-keep-raw rule as createdDate.
                            Date date3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(SubmissionDate, new ParsePosition(0));

                            String submissiondate = date3 == null ? SubmissionDate : new SimpleDateFormat("MMM dd,yyyy ").format(date3);

                            // Argument order must match the ModalAssignment constructor; the three
                            // dates passed are the display strings, not the raw server values.
                            ModalAssignment item = new ModalAssignment(AcademicYear,AssignmentDescription,AssignmentName,AssignmentUrl,className,formateDate,SectionName,startdate,SubjectName,submissiondate);

                            rowItems.add(item);
                        }


                        // The adapter is built from the whole list after the loop, so rows appear
                        // only once the entire array has parsed.
                        CoustomAdapterAssignment adapter = new CoustomAdapterAssignment(AssignmentStudent.this,
                                rowItems);
                        listassignment.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // Registered only after a successful parse, so taps do nothing until data
                        // has loaded.
                        listassignment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // selected item
                                ModalAssignment publicItemModel = (ModalAssignment) adapterView.getItemAtPosition(i);

                                String url = publicItemModel.getAssignmentUrl();

                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;

                                Uri location = Uri.parse(url);

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, location);

                                // Checking resolveActivity first avoids an
                                // ActivityNotFoundException when no installed app handles the URI;
                                // the tap is then silently ignored.
                                if(browserIntent.resolveActivity(getPackageManager()) !=null) {
                                    startActivity(browserIntent);
                                }

                            }
                        });
                    } catch (Exception e) {

                    }

                }
            },
            new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are only logged; the list stays empty and the user
                    // sees no message.
                    Log.e("respov",error.toString());
                }
            }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

        // A new queue is created on each call to loadAssignments.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item returns true to consume the event; unrecognised ids fall through to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.Assignment:
                // Starts another instance of this same screen on top of the current one, which
                // loads the assignments again.
                startActivity(new Intent(AssignmentStudent.this, AssignmentStudent.class));
                return true;

            case R.id.homework:
                Intent intent = new Intent(AssignmentStudent.this, HomeWorkStudent.class);
                // With CLEAR_TOP, if the target already exists in the task, the activities above
                // it are finished instead of a duplicate being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;

            case R.id.Result:
                startActivity(new Intent(AssignmentStudent.this,ResultStudent.class));
                return true;
            case R.id.Achievement:
                // Items not yet backed by a screen only show a toast and still consume the event.
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return true;


            case R.id.Communicate:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();

                return true;

            case R.id.Circular:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();

                return true;

            case R.id.Notice:
                startActivity(new Intent(AssignmentStudent.this,NoticeStudent.class));
                return true;

            case R.id.photogallery:
                startActivity(new Intent(AssignmentStudent.this,GallerySchool.class));
                return true;

            case R.id.Fees:
                startActivity(new Intent(AssignmentStudent.this, FeeListStudent.class));

                return true;


            case R.id.Attendance:
                Intent intent1 = new Intent(AssignmentStudent.this, StudentAttandance.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return true;


            case R.id.Libray:
                Toast.makeText(this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.timetable:
                startActivity(new Intent(AssignmentStudent.this,TimeTableClass.class));
                return true;


            case R.id.Syllabus:
                startActivity(new Intent(AssignmentStudent.this, SyllabusAllStudent.class));
                return true;

            case R.id.Examtimetable:
                startActivity(new Intent(AssignmentStudent.this,ExamTimeTable.class));
                return true;

            case R.id.Profile:
                Intent intent2 = new Intent(AssignmentStudent.this, StudentProfile.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                return true;

            case R.id.item2Setting:
                Intent intent3 = new Intent(AssignmentStudent.this, SettingProfile.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                return true;

            case R.id.item1LogOut:
                // Logout is delegated to CustomDialogClass, which decides what happens on confirm.
                CustomDialogClass cdd=new CustomDialogClass(this);
                cdd.show();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Static nested, so it keeps only the context it is given rather than an implicit reference to
     * the enclosing activity.
     */
    public static class DownloadFile extends AsyncTask<String, Void, Boolean> {

        private Context context;

        public DownloadFile(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Expects the file URL at index 0 and the target file name at index 1; fewer arguments
            // throw ArrayIndexOutOfBoundsException.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "EmsEdueAssigmentpdf");
            // The result of mkdir is ignored, so an existing folder is fine, but a failure to
            // create it only surfaces later when the file cannot be created.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            // A failed createNewFile is only logged, and the download is still attempted with the
            // same File.
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The boolean from FileDownloader becomes the task result handed to onPostExecute.
            return FileDownloader.downloadFile(fileUrl, pdfFile);
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            super.onPostExecute(downloaded);

            // Runs on the UI thread after doInBackground, so the toast can be shown directly with
            // the stored context.
            Toast.makeText(context, downloaded ? "downloade complede" : "download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
