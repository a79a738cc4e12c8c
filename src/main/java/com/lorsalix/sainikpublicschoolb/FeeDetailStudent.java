/*
 * Shows the fee lines of one receipt. onCreate binds the views, reads the connection string, user
 * id and institute id from preferences, and reads the receipt id from the intent extra "reciptNo".
 * It then calls studentFeeDetail, which sends a Volley GET. Each element of the returned JSON
 * array repeats the receipt header fields and also carries one fee particular. The header
 * TextViews are rewritten on every element, so the last element's values stay on screen. Each
 * element also adds one inflated row to mainLinearLayout and updates the running totals held in
 * instance fields.
 */
package com.lorsalix.sainikpublicschoolb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.utility.EnglishNumberToWords;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeeDetailStudent  extends AppCompatActivity{

    private String InstituteID;
    /**
     * Receipt id taken from the "reciptNo" extra, which FeeListStudent fills with
     * FeeRecordEntryMasterID; sent to the server as the FeeRcorEntryMasterID query parameter.
     */
    String FeeRecordEntryMasterID;
    TextView tv_student_name,tv_Registration,tv_Receipt,tv_Class,tv_Section,tv_Year,
            tv_Category,tv_fee_paydate,tv_fee_paymode,tv_months,tv_paidamount,tv_paiddueAmount,tv_PreviousDueBalance;
    LinearLayout mainLinearLayout,linearlayoutAttendance;
    LinearLayout linearLayout;
    TextView tv_total_amaunt,tv_amount_in_words;
    /**
     * Adds up MonthlyFeeAmount over every element of the response; this value is not shown on
     * screen.
     */
    int sum = 0;
    /**
     * amountTutionParticular holds only the latest "Tuition Fee" line (monthly amount times months
     * paid); amountTotalParticular adds up every other line once each; both start at zero with the
     * activity.
     */
    int amountTutionParticular=0;int amountTotalParticular=0;
    private String connectionString,userid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fee_detail_student);

        tv_student_name= findViewById(R.id.tv_student_name);
        tv_Registration= findViewById(R.id.tv_Registration);
        tv_Receipt= findViewById(R.id.tv_Receipt);
        tv_Class= findViewById(R.id.tv_Class);
        tv_Section= findViewById(R.id.tv_Section);
        tv_Year= findViewById(R.id.tv_Year);
        tv_months= findViewById(R.id.tv_months);
        tv_Category= findViewById(R.id.tv_Category);
        tv_fee_paydate= findViewById(R.id.tv_fee_paydate);
        tv_fee_paymode= findViewById(R.id.tv_fee_paymode);
        mainLinearLayout = findViewById(R.id.mainLinearLayout);
        linearlayoutAttendance = findViewById(R.id.ll_attendance);
        tv_total_amaunt = findViewById(R.id.tv_total_amaunt);
        tv_amount_in_words = findViewById(R.id.tv_amount_in_words);
        tv_PreviousDueBalance = findViewById(R.id.tv_PreviousDueBalance);
        tv_paidamount = findViewById(R.id.tv_paidamount);
        tv_paiddueAmount = findViewById(R.id.tv_paiddueAmount);

        // These preference values, plus the receipt id, are placed in the request URL exactly as
        // stored, with no encoding.
        connectionString = GeneralUtility.getPreferences(this, "ConnectionString");
        userid = GeneralUtility.getPreferences(this, "userID");
        InstituteID = GeneralUtility.getPreferences(this, "InstituteID");
        Bundle extras = getIntent().getExtras();
        // getExtras() and getString must both return non-null here, or startup fails before any
        // request is sent.
        FeeRecordEntryMasterID = extras.getString("reciptNo").toString();
         studentFeeDetail();
    }

    public void studentFeeDetail(){
        // All inputs travel as query parameters of a GET, so the response depends only on this
        // URL.
        StringRequest postRequest = new StringRequest(Request.Method.GET,     "http://203.0.113.10:1017/api/FeeDetail/PrintFeeRecipt?con="+connectionString+"&UserID="+userid+"&FeeRcorEntryMasterID="+FeeRecordEntryMasterID+"&InstituteID="+InstituteID+"",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        // Clears the rows the layout started with before the response's rows are
                        // appended.
                        mainLinearLayout.removeAllViews();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int monthlyFeeAmount = jsonObject.optInt("MonthlyFeeAmount");
                                String FeeEntryDate = jsonObject.optString("FeeEntryDate");
                                // Expects a value with no fractional seconds or zone; if parsing
                                // fails, control jumps to the empty catch, so later elements are
                                // skipped while rows already added stay.
                                Date dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(FeeEntryDate);
                                // Output is the abbreviated month name, day, a comma and the year,
                                // followed by a trailing space.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy ");
                                String formattedDate = sdf.format(dt);
                                String classBatchName = jsonObject.optString("classBatchName");
                                String PaidMonth = jsonObject.optString("PaidMonth");
                                String MonthlyFeeName = jsonObject.optString("MonthlyFeeName");
                                String ReciptNumber = jsonObject.optString("ReciptNumber");
                                String RegistrationNumber = jsonObject.optString("RegistrationNumber");
                                String StudentName = jsonObject.optString("StudentName");
                                String SectionName = jsonObject.optString("SectionName");
                                int PreviousBalance=jsonObject.optInt("PreviousBalance");
                                int PaidAmount=jsonObject.optInt("PaidAmount");
                                int BalanceAmount=jsonObject.optInt("BalanceAmount");

                                // Header fields are overwritten on each pass; with three elements,
                                // the third element's name, receipt and balances are what remain.
                                tv_student_name.setText(StudentName);
                                tv_Registration.setText(RegistrationNumber);
                                tv_Receipt.setText(ReciptNumber);
                                tv_Class.setText(classBatchName);
                                tv_Section.setText(SectionName);
                                tv_Year.setText("N/A");
                                tv_Category.setText("N/A");
                                tv_fee_paydate.setText(formattedDate);
                                tv_fee_paymode.setText("Cash");
                                tv_PreviousDueBalance.setText(String.valueOf(PreviousBalance));
                                tv_paidamount.setText(String.valueOf(PaidAmount));
                                tv_paiddueAmount.setText(String.valueOf(BalanceAmount));

                                // Counts months by splitting on commas: "Apr,May,Jun" gives 3,
                                // while an empty string or "null" still gives 1.
                                String paidMonths[] = PaidMonth.split(",");
                                // Equals paidMonths.length; the value feeds the tuition
                                // multiplication below.
                                int paidMonthCount = Arrays.asList(paidMonths).size();
                                Log.d("Response of Post ", String.valueOf(paidMonthCount));

                                // optString turns a JSON null into the text "null", which is shown
                                // as N/A.
                                if (PaidMonth.equals("null")) {
                                    tv_months.setText("N/A");
                                } else {
                                    tv_months.setText(PaidMonth);
                                }

                                sum=sum+monthlyFeeAmount;



                                // Each element gets its own inflated row with no parent; it is
                                // attached to mainLinearLayout at the end of the loop body.
                                linearLayout = (LinearLayout) View.inflate(getApplicationContext(), R.layout.fee_another_discription, null);
                                TextView tv_day = linearLayout.findViewById(R.id.tv_day);
                                tv_day.setText(MonthlyFeeName);
                                TextView tv_sirial_number = linearLayout.findViewById(R.id.tv_sirial_number);
                                // Serial numbers are 1-based and follow the array order.
                                tv_sirial_number.setText(String.valueOf(i + 1));


                                // Tuition is charged per month paid; for example, 500 with three
                                // months gives 1500. The value is assigned rather than added, so a
                                // later tuition line replaces an earlier one.
                                if(MonthlyFeeName.equals("Tuition Fee")){
                                    TextView tv_day1 = linearLayout.findViewById(R.id.tv_attendance);
                                    int tuitionfee = monthlyFeeAmount * paidMonthCount;
                                    tv_day1.setText(String.valueOf(tuitionfee));
                                     amountTutionParticular=tuitionfee;
                                }else {
                                    TextView tv_day1 = linearLayout.findViewById(R.id.tv_attendance);
                                    tv_day1.setText(String.valueOf(monthlyFeeAmount));
                                     // Non-tuition lines count once, whatever the number of
                                     // months.
                                     amountTotalParticular = amountTotalParticular + monthlyFeeAmount;
                                }
                                int amountTotal = amountTutionParticular + amountTotalParticular + PreviousBalance;
                                tv_total_amaunt.setText(String.valueOf(amountTotal));
                                // The words come from PaidAmount, not from the total shown above.
                                String roupeesWord= EnglishNumberToWords.convert(PaidAmount);

                                tv_amount_in_words.setText(roupeesWord+"  Ruppes (Only)");

                                mainLinearLayout.addView(linearLayout);


                            }
                        } catch (Exception e) {

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the layout keeps whatever views it had when
                        // the request was sent.
                        Log.e("respov", error.toString());
                    }
                }) {

            // Volley reads these params only for request bodies, so this empty map adds nothing to
            // the GET.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

        };

        // A fresh queue is created on each call and receives just this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(postRequest);


}
}
