/*
 * Shows a gallery screen. On creation it reads an event name from the launching intent, sets up a
 * vertical RecyclerView and sends one Volley GET request for a JSON array of gallery entries. The
 * response callback turns each element into a ModalGallery with an event name and an image path,
 * binds the whole list to a RecyclerViewAdapter, and then passes the event name to that adapter's
 * filter. The options menu opens other screens: some of these routes clear the back stack and
 * close this screen, while others leave it open underneath.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.RecyclerViewAdapter;
import com.lorsalix.sainikpublicschoolb.modal.ModalGallery;
import com.lorsalix.sainikpublicschoolb.utility.CustomDialogClass;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GallerySchool extends AppCompatActivity{

    String GET_JSON_DATA_HTTP_URL = "http://imagedata.example/ImageJsonData.php";

    String JSON_IMAGE_URL = "image_url";

    String JSON_IMAGE_TITLE_NAME = "image_title";

    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewlayoutManager;

    RecyclerViewAdapter recyclerViewadapter;

    /**
     * Parsed gallery entries in response order. The adapter is built directly on this list, so it
     * must exist before any response arrives.
     */
    List<ModalGallery> GetDataAdapter1;

    JsonArrayRequest jsonArrayRequest ;

    RequestQueue requestQueue ;

    String GALLERY_URL = "http://203.0.113.2:8095/api/GalleryMaster/GetGalleryMaster?con=";


    /**
     * JSON keys read from each gallery element: ImagePath gives the image location and EventName
     * gives the title.
     */
    String IMAGE_URL = "ImagePath";
    String IMAGE_TITAL = "EventName";
    /**
     * Event name from the "eventname" extra. It is null when the screen is opened without that
     * extra, as the photogallery menu entry does.
     */
    String eventNmae;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_school);

        // Read before the request is sent, because the response callback filters by this value.
        eventNmae = getIntent().getStringExtra("eventname");

        GetDataAdapter1 = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerview1);

        // Tells the RecyclerView that content changes do not alter its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);

        recyclerViewlayoutManager = new LinearLayoutManager(GallerySchool.this);

        recyclerView.setLayoutManager(recyclerViewlayoutManager);

        // Called last because the response callback uses recyclerView and GetDataAdapter1, and
        // both are set up above.
        JSON_DATA_WEB_CALL();
    }

    /**
     * Builds the GET request and queues it. Volley runs the parse callback on the main thread once
     * the response arrives, so the views can be touched there directly.
     */
    public void JSON_DATA_WEB_CALL()
    {

        // The stored ConnectionString preference is appended as the con query parameter. A missing
        // preference is concatenated as whatever getPreferences returns.
        jsonArrayRequest = new JsonArrayRequest("http://203.0.113.1:1017/api/GalleryMaster/GetGalleryMaster?con="+GeneralUtility.getPreferences(GallerySchool.this, "ConnectionString"),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        JSON_PARSE_DATA_AFTER_WEBCALL(array);
                        Log.d("respons",array+"");

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // A new RequestQueue is created on every call. Only onCreate calls this method.
        requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Appends one ModalGallery per array element and then rebinds the list. For example, a
     * 3-element array adds exactly 3 items, even if some of them fail to parse.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array){

        for(int i = 0; i<array.length(); i++) {

            ModalGallery galleryItem = new ModalGallery();

            // Declared outside the try so that a failing element still reaches the add below.
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                // getString throws JSONException when the key is absent. If the title is missing,
                // the image path line is skipped too.
                galleryItem.setEventName(json.getString(IMAGE_TITAL));

                galleryItem.setImagePath(json.getString(IMAGE_URL).replaceAll("\\/", "/"));

            } catch (JSONException e) {

                e.printStackTrace();
            }
            // Runs even after a JSONException, so a bad element becomes an item that holds only
            // the fields set before the failure.
            GetDataAdapter1.add(galleryItem);
        }

        // A fresh adapter is made on each response, backed by the shared list.
        recyclerViewadapter = new RecyclerViewAdapter(GetDataAdapter1, getApplicationContext());

        recyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        // The filter runs after the adapter is attached and notified, so the adapter's filter
        // receives the full parsed list. The value may be null, as noted for eventNmae.
        recyclerViewadapter.getFilter().filter(eventNmae);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.homework:

                Intent i3 = new Intent(GallerySchool.this, HomeWorkStudent.class);
                // NEW_TASK together with CLEAR_TOP, followed by finish(), means this gallery is
                // not left behind the homework screen. The same pattern is used for Attendance,
                // Setting and Profile.
                i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i3);
                finish();
                return true;

            case R.id.Circular:
                // Circular, Library, Communicate and Achievement only show a toast and stay on
                // this screen.
                Toast.makeText(GallerySchool.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Assignment:
                startActivity(new Intent(GallerySchool.this, AssignmentStudent.class));
                return true;
            case R.id.Fees:
                startActivity(new Intent(GallerySchool.this, FeeListStudent.class));
                return true;

            case R.id.photogallery:
                // Opens another gallery on top without the eventname extra, so that instance
                // filters with null.
                startActivity(new Intent(GallerySchool.this, GallerySchool.class));
                return true;

            case R.id.Libray:
                Toast.makeText(GallerySchool.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Communicate:
                Toast.makeText(GallerySchool.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Examtimetable:
                startActivity(new Intent(GallerySchool.this, ExamTimeTable.class));
                return true;
            case R.id.Result:
                startActivity(new Intent(GallerySchool.this, ResultStudent.class));
                return true;
            case R.id.timetable:
                startActivity(new Intent(GallerySchool.this, TimeTableClass.class));
                // Closes this screen after opening the timetable, but without clearing other
                // activities.
                this.finish();
                return true;
            case R.id.Syllabus:
                startActivity(new Intent(GallerySchool.this, SyllabusAllStudent.class));
                return true;
            case R.id.Notice:
                startActivity(new Intent(GallerySchool.this, NoticeStudent.class));
                return true;
            case R.id.Achievement:
                Toast.makeText(GallerySchool.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Attendance:
                Intent i = new Intent(GallerySchool.this, StudentAttandance.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;
            case R.id.item1LogOut:
                // Logging out only shows this dialog. Whatever happens next is left to the dialog.
                CustomDialogClass customDialogClass = new CustomDialogClass(GallerySchool.this);
                customDialogClass.show();
                return true;
            case R.id.item2Setting:
                Intent i1 = new Intent(GallerySchool.this, SettingProfile.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();
                return true;
            case R.id.Profile:
                Intent i2 = new Intent(GallerySchool.this, StudentProfile.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i2);
                finish();
                return true;

            default:
                // Items not listed fall through to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
