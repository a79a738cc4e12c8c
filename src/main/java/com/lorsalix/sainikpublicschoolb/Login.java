/*
 * Login screen with an auto-advancing image slider, role tiles and a school code, user name and
 * password form. On start it reads the saved session from preferences and opens a dashboard at
 * once if a user id is stored and stay-signed-in is "1". Tapping a role tile sets RoleID and swaps
 * the tile grid for the form. Sign-in checks the fields, shows a progress dialog and posts the
 * credentials with Volley. The response is saved to preferences and picks the dashboard from the
 * returned role; any other role marks all three fields with errors.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorsalix.sainikpublicschoolb.adapter.SlidingImage_Adapter;
import com.lorsalix.sainikpublicschoolb.modal.ImageModel;
import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;


public class Login extends AppCompatActivity {

    Button signInButton;
    ImageView parent,principle,teacher,student;
    ImageView imv_single;
    FrameLayout fl_all;
    LinearLayout ll_login;
    /**
     * Holds the URI-encoded connection string. It is read from the "ConnectionString" preference
     * on start and again after each login response, so other screens can read it statically.
     */
    public static String connectStringUrl;
    public static String userid;

    /**
     * Value of the "LoginStay" preference as it was at start; "1" means stay signed in. It is read
     * before the switch below rewrites the preference.
     */
    public static String LoginStayPass;

    String useName,userPassword,schoolCode;

    EditText EditText_SchoolCode,EditTextUserName,EditTextPassword;
    private Switch mySwitch;
    private ProgressDialog dialog;

    /**
     * Role sent as the "RoleID" request parameter. It starts empty, takes the intent extra if
     * there is one, is set by a role tile and is cleared to "" when the single-role image is
     * tapped.
     */
    String RoleID="";

    /**
     * Raw "RoleID" intent extra, which is null when the screen is opened without it; it is copied
     * into RoleID only when it is non-null.
     */
    String Roleid="";

    /**
     * Role returned by the server. optInt gives 0 when the key is missing or not a number, and 0
     * ends in the error branch.
     */
    int RoleIDresult=0;
    /**
     * Slider position shared by the timer's runnable and the page listener. It is static, so it
     * carries over to the next instance of this screen.
     */
    private static int currentPage = 0;
    /**
     * Set in init to the slider list size, 6 here.
     */
    private static int NUM_PAGES = 0;
    private ArrayList<ImageModel> imageModelArrayList;
    private static ViewPager mPager;
    private Timer swipeTimer;
    /**
     * populateList reads indices 0 to 5, so this array must keep at least six entries.
     */
    private int[] myImageList = new int[]{R.drawable.slider1,R.drawable.slider1,R.drawable.slider1,
            R.drawable.slider1,R.drawable.slider1,R.drawable.slider1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login);
        // Read the saved session before anything else so the auto-forward check below can use it.
        connectStringUrl=GeneralUtility.getPreferences(Login.this, "ConnectionString");
        userid=GeneralUtility.getPreferences(Login.this,"userID");
        LoginStayPass=GeneralUtility.getPreferences(Login.this,"LoginStay");
        signInButton= findViewById(R.id.signInButton);
        parent= findViewById(R.id.parent);
        principle= findViewById(R.id.principle);
        teacher= findViewById(R.id.teacher);
        student= findViewById(R.id.student);
        imv_single= findViewById(R.id.imv_single);
        fl_all= findViewById(R.id.fl_all);
        ll_login= findViewById(R.id.ll_login);
        getSupportActionBar().hide();
        EditText_SchoolCode= findViewById(R.id.EditText_SchoolCode);
        EditTextUserName= findViewById(R.id.EditTextUserName);
        EditTextPassword= findViewById(R.id.EditTextPassword);
        mySwitch= findViewById(R.id.mySwitch);
        // The switch is checked before its listener is attached, so this does not fire the
        // listener; the block after the listener writes the preference itself.
        mySwitch.setChecked(true);


        Roleid=getIntent().getStringExtra("RoleID");
        if (Roleid != null) RoleID=Roleid;

        // Skips the form when a user id is stored that is neither empty nor "0" and LoginStay was
        // "1". For example, userID "17" with ROLE_ID "5" opens TeacherDashBoard, and ROLE_ID "4"
        // opens DashBord. This screen is not finished, so it stays on the back stack and the rest
        // of onCreate still runs.
        if (!(TextUtils.isEmpty(userid)||userid.equals("0")) && "1".equals(LoginStayPass)) {
            String role = GeneralUtility.getPreferences(Login.this, "ROLE_ID");
            Intent i = new Intent(Login.this, role.equals("2") || role.equals("5") || role.equals("6")
                    ? TeacherDashBoard.class : DashBord.class);
            startActivity(i);
        }


        // Keeps the "LoginStay" preference in step with the switch: "1" when on, removed when off.
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    GeneralUtility.setPreferences(Login.this, "LoginStay", "1");

                }else{

                    GeneralUtility.removeFromSharedPreferences(Login.this, "LoginStay");
                }
            }
        });

        // The switch was just set on, so on each start this stores LoginStay "1" until the user
        // turns the switch off.
        if(mySwitch.isChecked()){
            GeneralUtility.setPreferences(Login.this, "LoginStay", "1");

        }else{


            GeneralUtility.removeFromSharedPreferences(Login.this, "LoginStay");
        }



        imageModelArrayList = new ArrayList<ImageModel>();
        // populateList builds and returns a new list, which replaces the empty one made above.
        imageModelArrayList = populateList();

        // init must run after the list is filled, because it takes NUM_PAGES from the list size.
        init();



        signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        schoolCode=EditText_SchoolCode.getText().toString().trim();
                        useName=EditTextUserName.getText().toString().trim();
                        userPassword=EditTextPassword.getText().toString().trim();


                        // The three checks are independent, so every empty field is marked in one
                        // tap.
                        if (TextUtils.isEmpty(schoolCode)) {
                            EditText_SchoolCode.setError("Enter Correct School Code");

                        }
                        if (TextUtils.isEmpty(useName)) {
                            EditTextUserName.setError("Enter Correct User Name");

                        }
                        // A request is sent only when the password is non-empty and both other
                        // fields are too. For example, with the school code empty and the other
                        // two filled, only the school code error shows and nothing is posted.
                        if (TextUtils.isEmpty(userPassword)) {
                            EditTextPassword.setError("Enter Correct Password");

                        }
                        else if (!TextUtils.isEmpty(schoolCode) && !TextUtils.isEmpty(useName)) {
                            // A new dialog is made for each attempt. setContentView after show
                            // swaps the default look for the my_progress layout, and both response
                            // listeners dismiss it.
                            dialog = new ProgressDialog(Login.this);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setIndeterminate(true);
                            dialog.setCancelable(true);
                            dialog.show();
                            dialog.setContentView(R.layout.my_progress);
                            loginSchool();
                        }



                    }
                });
                // Goes back from the form to the tile grid and clears the chosen role.
                imv_single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_login.setVisibility(View.GONE);
                        imv_single.setVisibility(View.GONE);
                        fl_all.setVisibility(View.VISIBLE);
                        RoleID="";
                    }
                });
                // Each role tile shows the form and the single-role image and hides the grid. The
                // principle tile sends role "1", the teacher tile "5" and the parent tile "3".
                principle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_login.setVisibility(View.VISIBLE);
                        imv_single.setVisibility(View.VISIBLE);
                        fl_all.setVisibility(View.GONE);
                        RoleID="1";
                        imv_single.setImageResource(R.drawable.defaultprofile);
                    }
                });
                teacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_login.setVisibility(View.VISIBLE);
                        imv_single.setVisibility(View.VISIBLE);
                        fl_all.setVisibility(View.GONE);
                        RoleID="5";
                        imv_single.setImageResource(R.drawable.defaultprofile);
                    }
                });
                student.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_login.setVisibility(View.VISIBLE);
                        imv_single.setVisibility(View.VISIBLE);
                        fl_all.setVisibility(View.GONE);
                        RoleID="3";
                        imv_single.setImageResource(R.drawable.defaultprofile);
                    }
                });


            }





    /**
     * Posts the form fields to the authenticate endpoint. The fields are read when Volley builds
     * the body, so they hold the values the sign-in click stored just before.
     */
    public void loginSchool(){

        //Url String request
        String url = "http://203.0.113.10:1017/api/Authenticate/Authenticate";
        StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so the dialog closes even when the body does not parse.
                dialog.dismiss();
                try {
                    // The optString calls return "" for any missing key, so a partial reply still
                    // stores every key.
                    JSONObject object=new JSONObject(response);
                    String connectionStringPost= object.optString("ConnectionString");
                    RoleIDresult= object.optInt("RoleID");
                    String userResultId= object.optString("userID");

                    String ClassIDPost= object.optString("ClassID");

                    String InstituteLogo= object.optString("Institutelogo");

                    String InstituteName= object.optString("InstituteName");

                    String InstituteID= object.optString("InstituteID");

                    //Add values in Preferences
                    GeneralUtility.setPreferences(Login.this, "connectionStringPost", connectionStringPost);
                    // The raw string is kept under "connectionStringPost" and the URI-encoded one
                    // under "ConnectionString", which is the key read on start. For example, "a b"
                    // is stored as "a%20b".
                    String encodedConnectionString = Uri.encode(connectionStringPost);

                    GeneralUtility.setPreferences(Login.this, "ConnectionString", encodedConnectionString);
                    GeneralUtility.setPreferences(Login.this,  "ROLE_ID", String.valueOf(RoleIDresult));
                    GeneralUtility.setPreferences(Login.this,  "userID", userResultId);
                    GeneralUtility.setPreferences(Login.this, "SchoolName", InstituteName);
                    GeneralUtility.setPreferences(Login.this,  "SchoolLogoUrl", InstituteLogo);
                    GeneralUtility.setPreferences(Login.this, "ClassID", ClassIDPost);
                    GeneralUtility.setPreferences(Login.this, "InstituteID", InstituteID);



                }  catch (JSONException e) {

                }
             // Reload the statics from preferences. If parsing failed, nothing was written above,
             // so they keep the values stored earlier.
             connectStringUrl=GeneralUtility.getPreferences(Login.this, "ConnectionString");
                userid = GeneralUtility.getPreferences(Login.this, "userID");

                // Role 4 opens DashBord; roles 2, 6 and 5 open TeacherDashBoard. Any other value,
                // including 0 for a missing key, marks all three fields instead.
                if (RoleIDresult == 4) {
                    Intent intent =new Intent(Login.this,DashBord.class);
                    startActivity(intent);
                }
                else if (RoleIDresult == 2) {
                    Intent intent =new Intent(Login.this,TeacherDashBoard.class);
                    startActivity(intent);
                }
                else if (RoleIDresult == 6) {
                    Intent intent =new Intent(Login.this,TeacherDashBoard.class);
                    startActivity(intent);
                }else if (RoleIDresult == 5) {

                   Intent intent =new Intent(Login.this,TeacherDashBoard.class);
                    startActivity(intent);

                }
                else{
                    EditTextPassword.setError("Enter Correct Password");
                    EditTextUserName.setError("Enter Correct User Name");
                    EditText_SchoolCode.setError("Enter Correct School Code");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on a network or HTTP error status. It closes the dialog, shows a toast and
                // logs the error; no preferences change.
                dialog.dismiss();
                Toast.makeText(Login.this, "Login Error", Toast.LENGTH_LONG).show();
                Log.e("respov", error.toString());
            }
        }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                params.put("SchoolCode",schoolCode);
                params.put("UserID",useName);
                params.put("UserPassword",userPassword);
                params.put("RoleID",RoleID);
                return params;
            }
        };
        // A new request queue is made on each sign-in.
        RequestQueue requestQueue=Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Builds one ImageModel per drawable for the first six entries of myImageList.
     */
    private ArrayList<ImageModel> populateList(){

        ArrayList<ImageModel> list = new ArrayList<>();

        for(int i = 0; i < 6; i++){
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable(myImageList[i]);
            list.add(imageModel);
        }
        return list;
    }

    /**
     * Connects the pager, its circle indicator and a timer that advances the slider.
     */
    private void init() {
        mPager= findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(Login.this,imageModelArrayList));
        CirclePageIndicator indicator= findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        // Converts 5 dp to pixels; at a density of 2.0 the radius is 10 px.
        indicator.setRadius(5* getResources().getDisplayMetrics().density);
        NUM_PAGES=imageModelArrayList.size();
        final Handler handler = new Handler();
        // Before showing a page, wraps currentPage back to 0 once it reaches NUM_PAGES, then
        // post-increments it. With NUM_PAGES 6 and currentPage 6, page 0 is shown.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Advance the slider every 3 seconds
        swipeTimer = new Timer();
        // Timer tasks run on a background thread. The Handler was made on the main thread in init,
        // so posting moves Update onto the UI thread that owns the pager. The first run is after
        // 3000 ms, then one runs every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);
        // The listener goes on the indicator, which is attached to the pager, so a manual swipe
        // sets currentPage to the selected page.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep posting to a pager whose screen is gone.
        swipeTimer.cancel();
    }
}
