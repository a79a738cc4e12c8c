/*
 * Builds one clickable entry per distinct gallery event name. onCreate reads preferences and calls
 * JSON_DATA_WEB_CALL, which fetches a JSON array with Volley and passes it to
 * JSON_PARSE_DATA_AFTER_WEBCALL. That method collects the EventName values into the shared
 * HashSet, then adds one styled TextView per name to ll_image. Tapping an entry opens
 * GallerySchool with the event name as the "eventname" extra.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.modal.ModalGallery;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryHome extends AppCompatActivity{
    private String userid,userRollID,connectStringUrl;
    String IMAGE_URL = "ImagePath";
    String IMAGE_TITAL = "EventName";
    JsonArrayRequest jsonArrayRequest;
    RequestQueue requestQueue;
    /**
     * Removes repeated event names, so an event with many images appears only once; iteration
     * order is not defined by HashSet.
     */
    HashSet<String> set;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryhome);
        userid= GeneralUtility.getPreferences(this,"userID");
        // Role id is read here but is not sent with the request.
        userRollID= GeneralUtility.getPreferences(this,"ROLE_ID");
        connectStringUrl = GeneralUtility.getPreferences(this,"ConnectionString");
        set = new HashSet<String>();

        JSON_DATA_WEB_CALL();
    }

    public void JSON_DATA_WEB_CALL() {

        // A JsonArrayRequest built with only a URL is a GET; the response reaches the listener
        // already parsed as a JSONArray.
        jsonArrayRequest = new JsonArrayRequest("http://203.0.113.10:1017/api/GalleryMaster/GetGalleryMaster?con="+connectStringUrl+"",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        Log.d("respons", "" + response);

                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so the screen stays empty if the request fails.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonArrayRequest);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {

        LinearLayout ll_image= findViewById(R.id.ll_image);
        String evetnName;
        for (int i = 0; i < array.length(); i++) {

            ModalGallery galleryItem = new ModalGallery();

            JSONObject json = null;

            try {

                json = array.getJSONObject(i);

                // getString throws if EventName is missing or the entry is not an object; the
                // catch then skips that element and the loop continues.
                galleryItem.setEventName(json.getString(IMAGE_TITAL));
                // The returned path is discarded; the call's only effect is to throw when
                // ImagePath is missing, which stops the event name from being added.
                json.getString(IMAGE_URL);
                 evetnName=json.getString(IMAGE_TITAL);
                // Adding a name already in the set leaves the set unchanged.
                set.add(evetnName);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        // One TextView is created per distinct name, in the set's iteration order.
        for(final String temp : set)
        {
            System.out.println(temp);

            final TextView rowTextView = new TextView(this);
            rowTextView.setTextSize(40);
            rowTextView.setGravity(Gravity.CENTER);
            rowTextView.setBackgroundResource(R.drawable.gallery);
            rowTextView.setTextColor(Color.rgb(0, 0, 153));
            rowTextView.setText(temp.toString());
            rowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's own text is the event name passed to GallerySchool under
                    // "eventname".
                    String tem= rowTextView.getText().toString();
                    Intent intent=new Intent(GalleryHome.this,GallerySchool.class);
                    intent.putExtra("eventname",tem);
                    startActivity(intent);

                }
            });


            ll_image.addView(rowTextView);
        }
    }
}
