/*
 * Downloads notices with one Volley GET and lists them. onCreate loads the saved connection
 * string, creates rowItems and calls studentNotice. The reply callback parses each array element
 * into a ModalStudentNotice and rewrites FromDate and ToDate through formatDate. It then binds
 * NoticeAdapter, which holds the same rowItems list rather than a copy, so notifyDataSetChanged
 * shows whatever that list holds.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.modal.ModalStudentNotice;
import com.lorsalix.sainikpublicschoolb.utility.ApiConstant;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeStudent  extends AppCompatActivity {

    ListView listnotice;
    String connectStringUrl;
    List<ModalStudentNotice> rowItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_notice_activity);

        connectStringUrl = GeneralUtility.getPreferences(this, "ConnectionString");

        listnotice = findViewById(R.id.listnotice);
        rowItems = new ArrayList<>();

        studentNotice();
    }

    public void studentNotice() {

        // The only addition to the notice URL is the connection string, appended as is with no
        // other parameters.
        StringRequest postRequest = new StringRequest(Request.Method.GET, ApiConstant.STUDENT_NOTICE_URL + connectStringUrl,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response of Post ", response.toString());

                    try {
                        JSONArray jsnarray = new JSONArray(response);
                        for (int i = 0; i < jsnarray.length(); i++) {
                            JSONObject object = jsnarray.getJSONObject(i);

                            // optInt gives 0 and optString gives "" for a missing key, so absent
                            // plain fields don't stop the loop.
                            int NoticeId = object.optInt("NoticeId");
                            String Category = object.optString("Category");
                            String Discription = object.optString("Discription");
                            // formatDate throws on text it cannot parse, including the "" returned
                            // for a missing key. Control then jumps to the catch: rows already
                            // parsed stay in rowItems, but no adapter is set from this reply.
                            String FromDate = formatDate(object.optString("FromDate"));
                            String ToDate = formatDate(object.optString("ToDate"));
                            String NoticeMonth = object.optString("NoticeMonth");
                            String NoticeYear = object.optString("NoticeYear");

                            ModalStudentNotice item = new ModalStudentNotice(Category, Discription, FromDate, NoticeMonth, NoticeYear, ToDate, NoticeId);

                            rowItems.add(item);
                        }

                        // The adapter gets rowItems itself, so its getCount follows the list's
                        // current size.
                        NoticeAdapter adapter = new NoticeAdapter(NoticeStudent.this, rowItems);
                        listnotice.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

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
        );

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
    }

    /**
     * Parses text shaped as year-month-day, a literal T, then hours:minutes:seconds. It returns
     * the abbreviated month, the two-digit day, a comma, the year and a trailing space, and drops
     * the time. Parsing starts at the beginning of the text and ignores anything after the
     * seconds. Text that doesn't match from the start throws ParseException. Both formats use the
     * device's default locale and time zone, so month names follow the device language.
     */
    private static String formatDate(String date) throws Exception {
        Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
        return new SimpleDateFormat("MMM dd,yyyy ").format(parsed);
    }

    /**
     * A ListView adapter over the shared rowItems list. It inflates notice_student_row only when
     * no recycled view is offered.
     */
    private static class NoticeAdapter extends BaseAdapter {

        Context context;
        List<ModalStudentNotice> rowItems;

        NoticeAdapter(Context context, List<ModalStudentNotice> rowItems) {
            this.context = context;
            this.rowItems = rowItems;
        }

        public int getCount() {
            return rowItems.size();
        }

        public Object getItem(int position) {
            return rowItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows are reused, but the three TextViews are looked up again on every bind
         * instead of being cached. The date cell joins the two formatted dates with " - ".
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notice_student_row, parent, false);
            }
            ModalStudentNotice notice = rowItems.get(position);

            ((TextView) convertView.findViewById(R.id.tv_NoticeCategory)).setText(notice.getCategory());
            ((TextView) convertView.findViewById(R.id.tv_NoticeDiscription)).setText(notice.getDiscription());
            ((TextView) convertView.findViewById(R.id.tv_NoticeDate)).setText(notice.getFromDate() + " - " + notice.getToDate());
            return convertView;
        }
    }
}
