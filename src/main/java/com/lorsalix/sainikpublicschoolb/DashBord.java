/*
 * Runs the student home screen: a grid of tiles that each open a school feature, an action bar
 * filled with the school's name and logo, and a check of the installed version against the
 * server's. onCreate reads three saved preference values and starts an asynchronous logo load,
 * whose callback onImageLoaded builds the action bar. It then binds the views, checks connectivity
 * and either calls appVersion or shows an offline dialog, and attaches the tile listeners. A tap
 * on a navigating tile disables fifteen tiles, spins the tile's icon for 1.5 s and opens the
 * screen when the spin ends; onResume turns the same fifteen tiles back on. appVersion fetches the
 * server's version string with Volley, compares it part by part with the installed versionName
 * and, if the server's is higher, offers a store link.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Implements LoadImageTask.Listener so that the logo task started in onCreate can report back
 * through onImageLoaded or onError on this same activity.
 */
public class DashBord extends AppCompatActivity implements LoadImageTask.Listener {

    /**
     * Icon images inside the tiles; a tile's click handler runs its rotate animation on one of
     * these views, not on the tile container.
     */
    ImageView imv_my_profile,imv_my_attendance,imv_my_homework,imv_timetable,imv_assignments,imv_Notice;
    /**
     * Second group of tile icons; imv_library, imv_achievements and imv_communicate are spun by
     * tiles that do not navigate anywhere.
     */
    ImageView imv_syllabus,imv_circular,imv_examtimetable,imv_image_photogallery,imv_achievements,imv_result,imv_fees,
            imv_library,imv_communicate;
    /**
     * relativecircular, relativelibrary, relativeachievements and relativecommunicate are bound in
     * onCreate and belong to the fifteen views that click handlers disable and onResume
     * re-enables.
     */
    LinearLayout relativetimetable,relativeassignments,relativenotice,relativehomework,relativeattendance,relativeprofile,relativesyllabus,
            relativecircular,relativeexamtimetable,relativelibrary,relativeachievements,relativecommunicate,relativeresults
            ,relativephotogallery,relativefees;
    /**
     * Tile containers; although named ll_*, they are bound to the relative* layout ids in
     * onCreate.
     */
    LinearLayout ll_profile,ll_time_table,ll_notice,ll_attandance,ll_homework,ll_Assigment;
    /**
     * Remaining tile containers. With the other group they make up the fifteen views toggled
     * together by the click handlers and onResume.
     */
    LinearLayout ll_saylabs, ll_gallery, ll_fee, ll_exam_result,ll_examTimetable;

    /**
     * Shared dialog builder used by appVersion for the update prompt; the offline dialogs build
     * their own local builders and leave this one untouched.
     */
    AlertDialog.Builder builder;

    /**
     * Fallback value; onCreate overwrites it with the package's versionName, so it stays "1.0.6"
     * only if that lookup throws NameNotFoundException.
     */
    String currentVersion = "1.0.6";
    /**
     * Filled from the "APPVersion" field of the server reply in appVersion; optString makes it ""
     * when the field is absent.
     */
    String versionNameOnLine = "";

    ActionBar actionBar;
    /**
     * Saved connection string, sent unchanged as the con query parameter of the version request.
     */
    String connectStringUrl;

    /**
     * Text placed in the action bar's custom view once the logo has loaded.
     */
    String schoolName;
    /**
     * Address handed to LoadImageTask; the loaded bitmap becomes the action bar logo.
     */
    String schoolLogo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.dash_board_new);

        // All three values come from preferences stored under these keys by other parts of the
        // app; they must be read before the logo task and the version request use them.
        connectStringUrl = GeneralUtility.getPreferences(DashBord.this, "ConnectionString");
        schoolName = GeneralUtility.getPreferences(DashBord.this, "SchoolName");
        schoolLogo = GeneralUtility.getPreferences(DashBord.this, "SchoolLogoUrl");

        // The result is used without a null check, so the activity needs a theme that supplies a
        // support action bar.
        ActionBar actionBar = getSupportActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the bar hides its title and home icon and shows just
        // the custom view, which is not attached until onImageLoaded runs.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        Log.d("Check Exception ", connectStringUrl);

        // Loads the logo off the main thread; the result comes back through onImageLoaded, or
        // onError on failure, after onCreate has returned.
        new LoadImageTask(this).execute(schoolLogo);

        imv_my_profile = findViewById(R.id.imv_my_profile);
        imv_my_attendance = findViewById(R.id.imv_my_attendance);
        imv_my_homework = findViewById(R.id.imv_my_homework);
        imv_timetable = findViewById(R.id.imv_timetable);
        imv_assignments = findViewById(R.id.imv_assignments);
        imv_Notice = findViewById(R.id.imv_Notice);

        imv_circular = findViewById(R.id.imv_circular);
        imv_syllabus = findViewById(R.id.imv_syllabus);
        imv_fees = findViewById(R.id.imv_fees);
        imv_result = findViewById(R.id.imv_result);
        imv_examtimetable = findViewById(R.id.imv_examtimetable);
        imv_image_photogallery = findViewById(R.id.imv_image_photogallery);
        imv_library = findViewById(R.id.imv_library);
        imv_achievements = findViewById(R.id.imv_achievements);
        imv_communicate = findViewById(R.id.imv_communicate);

        // Tile containers are looked up by their relative* ids; each must exist in dash_board_new
        // or the setOnClickListener calls below fail.
        ll_profile = findViewById(R.id.relativeprofile);
        ll_time_table = findViewById(R.id.relativetimetable);
        ll_notice = findViewById(R.id.relativenotice);
        ll_attandance = findViewById(R.id.relativeattendance);
        ll_homework = findViewById(R.id.relativehomework);
        ll_Assigment = findViewById(R.id.relativeassignments);
        relativecircular = findViewById(R.id.relativecircular);
        ll_saylabs = findViewById(R.id.relativesyllabus);
        ll_gallery = findViewById(R.id.relativephotogallery);

        relativelibrary  = findViewById(R.id.relativelibrary);
        relativeachievements= findViewById(R.id.relativeachievements);
        relativecommunicate= findViewById(R.id.relativecommunicate);
        ll_fee = findViewById(R.id.relativefees);
        ll_exam_result = findViewById(R.id.relativeresults);
        ll_examTimetable = findViewById(R.id.relativeexamtimetable);

        // Created with the activity as context so the update dialog in appVersion can attach to
        // this window.
        builder = new AlertDialog.Builder(this);

        try {
            // installed version name, compared later with the server's version
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the field keeps its "1.0.6" default and the comparison in appVersion uses
            // that.
            e.printStackTrace();
        }

        // The version check runs only when a network is present at startup; offline, the user gets
        // the dialog and no request is sent.
        boolean isInternetAvailable = hasConnection();
        if (isInternetAvailable) {
            appVersion();
        }else {

        // Non-cancelable, so back does not close it; the OK button's empty handler is enough
        // because AlertDialog buttons dismiss the dialog themselves.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashBord.this);
            builder.setCancelable(false);
            builder.setTitle( "Info");
            builder.setMessage("Internet not available, Check your internet connectivity and try again");
            builder.setIcon(android.R.drawable.ic_dialog_alert);

            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();

        } catch (Exception e) {
            // A failure while building or showing the dialog is logged and swallowed so that
            // onCreate goes on wiring the tiles.
            Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
        }
        }
        // Assignment
        ll_Assigment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time rather than reusing the startup
                // result, so a tile works once the network comes back.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    // All fifteen tiles are disabled so a second tap during the 1.5 s spin cannot
                    // queue another screen; onResume re-enables them when the user returns.
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    // Rotates from 30 to 360 degrees, a 330-degree turn, around the icon's centre
                    // (0.5 of its own width and height on each axis).
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    imv_assignments.startAnimation(rotateAnimation);
                    // Attaching the listener just after startAnimation still works, because the
                    // animation does not begin until the next draw pass on the UI thread.
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Navigation waits for onAnimationEnd, so the assignment screen opens
                            // about 1500 ms after the tap.
                            Intent io = new Intent(DashBord.this, AssignmentStudent.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline branch: the tiles stay enabled, no animation runs, and only the
                    // alert is shown.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Homework
        ll_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the assignment tile, checking the network at tap time before
                // locking the tiles.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);

                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // The spin runs on the homework icon, and its end triggers the navigation
                    // below.
                    imv_my_homework.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens HomeWorkStudent once the 1500 ms spin finishes.
                            Intent io = new Intent(DashBord.this,HomeWorkStudent.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }else {
                    // Offline: same non-cancelable alert, tiles left enabled.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Attendance
        ll_attandance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attendance tile: network check, tile lock, spin, then navigation.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the attendance icon, not the tile container that received the click.
                    imv_my_attendance.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens StudentAttandance when the animation ends.
                            Intent io = new Intent(DashBord.this,StudentAttandance.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only, no tile changes.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Notice
        ll_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notice tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // The notice icon receives the 330-degree spin.
                    imv_Notice.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens NoticeStudent after the spin.
                            Intent io = new Intent(DashBord.this,NoticeStudent.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // TimeTable
        ll_time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Timetable tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the timetable icon for 1500 ms.
                    imv_timetable.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens TimeTableClass when the spin completes.
                            Intent io = new Intent(DashBord.this,TimeTableClass.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Student Profile
        ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the profile icon.
                    imv_my_profile.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens StudentProfile after the spin.
                            Intent io = new Intent(DashBord.this,StudentProfile.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Syllabus;
        ll_saylabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syllabus tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the syllabus icon.
                    imv_syllabus.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens SyllabusAllStudent after the spin.
                            Intent io = new Intent(DashBord.this,SyllabusAllStudent.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Photo Gallery;
        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo gallery tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the gallery icon.
                    imv_image_photogallery.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The tile opens GalleryHome, whereas the options menu's gallery entry
                            // opens GallerySchool.
                            Intent icc = new Intent(DashBord.this,GalleryHome.class);
                            startActivity(icc);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Exam Result;
        ll_exam_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exam result tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the result icon.
                    imv_result.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens ResultStudent after the spin.
                            Intent icc = new Intent(DashBord.this,ResultStudent.class);
                            startActivity(icc);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Fees;
        ll_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fees tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the fees icon.
                    imv_fees.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens FeeListStudent after the spin.
                            Intent io = new Intent(DashBord.this,FeeListStudent.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only; the message text differs from the others by an extra
                    // space.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available,  Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
        // Exam Time Table;
        ll_examTimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exam timetable tile: same lock-spin-navigate sequence.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    ll_profile.setEnabled(false);
                    ll_time_table.setEnabled(false);
                    ll_notice.setEnabled(false);
                    ll_attandance.setEnabled(false);
                    ll_homework.setEnabled(false);
                    ll_Assigment.setEnabled(false);
                    relativecircular.setEnabled(false);
                    ll_saylabs.setEnabled(false);
                    ll_gallery.setEnabled(false);
                    relativelibrary.setEnabled(false);
                    relativeachievements.setEnabled(false);
                    relativecommunicate.setEnabled(false);
                    ll_fee.setEnabled(false);
                    ll_exam_result.setEnabled(false);
                    ll_examTimetable.setEnabled(false);
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Spins the exam timetable icon.
                    imv_examtimetable.startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Opens ExamTimeTable after the spin.
                            Intent io = new Intent(DashBord.this,ExamTimeTable.class);
                            startActivity(io);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
//========================== Onclick Library =================================
        relativelibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Library tile: when online it spins the icon and nothing else, with no tile lock,
                // no listener and no screen opened.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // A repeated tap calls startAnimation again, which replaces the running
                    // animation and restarts the spin from 30 degrees.
                    imv_library.startAnimation(rotateAnimation);
                }else {
                    // Offline: same alert as the navigating tiles.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
//============================= Onclick achievements ===========================
        relativeachievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Achievements tile: spin only, like the library tile.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // No animation listener is attached, so the end of the spin triggers nothing.
                    imv_achievements.startAnimation(rotateAnimation);
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available, Check  your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });
//==================================== Onclick Communicate ===============
        relativecommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Communicate tile: spin only, like the library tile.
                boolean isInternetAvailable = hasConnection();
                if (isInternetAvailable) {
                    RotateAnimation rotateAnimation = new RotateAnimation(30,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(1500);
                    // Without a listener, the spin is purely visual.
                    imv_communicate.startAnimation(rotateAnimation);
                }else {
                    // Offline: alert only.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder( DashBord.this);
                        builder.setCancelable(false);
                        builder.setTitle ("Info");
                        builder.setMessage("Internet not available,  Check your internet connectivity and try again");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } catch (Exception e) {
                        Log.d("Check Exception ", "Show Dialog: " + e.getMessage());
                    }
                }
            }
        });

    }
    /**
     * Has the public void method-with-View shape that a layout's android:onClick attribute
     * requires; it shows the same CustomDialogClass dialog as the menu's log-out item.
     */
    public void Show_Dialog(View v) {
        CustomDialogClass cdd = new CustomDialogClass(this);
        cdd.show();
    }

  //===== Add ActionBar =======
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated main menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu entries open screens directly: no connectivity check, no animation and no tile
        // locking, unlike the tiles.
        switch (item.getItemId()) {
            case R.id.Profile:
                Intent it = new Intent(DashBord.this,StudentProfile.class);
                startActivity(it);
                return true;

            case R.id.Notice:
                Intent icc = new Intent(DashBord.this,NoticeStudent.class);
                startActivity(icc);
                return true;

            case R.id.Attendance:
                Intent iz = new Intent(DashBord.this,StudentAttandance.class);
                startActivity(iz);
                return true;

            // Circular, library, achievement and communicate entries show a short "In Working"
            // toast and open nothing.
            case R.id.Circular:
                Toast.makeText(DashBord.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Syllabus:
                Intent ipn = new Intent(DashBord.this,SyllabusAllStudent.class);
                startActivity(ipn);
                return true;

            case R.id.timetable:
                Intent icv = new Intent(DashBord.this,TimeTableClass.class);
                startActivity(icv);
                return true;

            case R.id.Assignment:
                Intent ippo = new Intent(DashBord.this, AssignmentStudent.class);
                startActivity(ippo);
                return true;

            case R.id.Libray:
                Toast.makeText(DashBord.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Achievement:
                Toast.makeText(DashBord.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.Communicate:
                Toast.makeText(DashBord.this, "In Working", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.homework:
                Intent ppz = new Intent(DashBord.this, HomeWorkStudent.class);
                startActivity(ppz);
                return true;

            // The menu's gallery entry opens GallerySchool, a different screen from the
            // GalleryHome opened by the gallery tile.
            case R.id.photogallery:
                Intent ippz = new Intent(DashBord.this, GallerySchool.class);
                startActivity(ippz);
                return true;

            case R.id.Fees:
                Intent ig = new Intent(DashBord.this,FeeListStudent.class);
                startActivity(ig);
                return true;

            case R.id.Result:
                Intent ik = new Intent(DashBord.this,ResultStudent.class);
                startActivity(ik);
                return true;

            case R.id.Examtimetable:
                Intent i9 = new Intent(DashBord.this,ExamTimeTable.class);
                startActivity(i9);
                return true;

            // Log-out shows the same CustomDialogClass dialog as Show_Dialog; what it does on
            // confirmation is decided by that class.
            case R.id.item1LogOut:
                CustomDialogClass cdd = new CustomDialogClass(DashBord.this);
                cdd.show();
                return true;

            // Opens the SettingProfile screen.
            case R.id.item2Setting:
                Intent intent2 = new Intent(DashBord.this, SettingProfile.class);
                startActivity(intent2);
                return true;

            default:
                // Ids not listed here go to the superclass, which returns false for items it does
                // not handle.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {

                // Undoes the lock set by the tile handlers when the user comes back from the
                // opened screen; onResume also runs after onCreate, so on first launch the tiles
                // are enabled here as well.
                ll_profile.setEnabled(true);
                ll_time_table.setEnabled(true);
                ll_notice.setEnabled(true);
                ll_attandance.setEnabled(true);
                ll_homework.setEnabled(true);
                ll_Assigment.setEnabled(true);
                relativecircular.setEnabled(true);
                ll_saylabs.setEnabled(true);
                ll_gallery.setEnabled(true);
                relativelibrary.setEnabled(true);
                relativeachievements.setEnabled(true);
                relativecommunicate.setEnabled(true);
                ll_fee.setEnabled(true);
                ll_exam_result.setEnabled(true);
                ll_examTimetable.setEnabled(true);

        // The returned flag is discarded, so this call changes no state.
        hasConnection();

        super.onResume();
    }

    @Override
    public void onImageLoaded(Bitmap map) {

        // The custom view is attached here rather than in onCreate, so the action bar stays empty
        // until the logo has loaded.
        getSupportActionBar().setCustomView(R.layout.abs_layout);

        // Activity-level findViewById reaches these views because the action bar's custom view
        // sits in the same window decor as the content.
        TextView textView = findViewById(R.id.mytext);
        ImageView imageView = findViewById(R.id.imv_logout);

        // A missing SchoolName preference gives null here, which TextView shows as empty text.
        textView.setText(schoolName);
        imageView.setImageBitmap(map);
    }
    /**
     * Nothing is done on failure, so abs_layout is never attached and, with only
     * DISPLAY_SHOW_CUSTOM set, the bar shows no title or logo.
     */
    @Override
    public void onError() {

    }

    //=========== Check Internet Access =================
    public boolean hasConnection(){
        // Reads the system connectivity service each call, so the result reflects the network at
        // that moment.
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true whenever any active network object exists; it does not call isConnected, so
        // a network still connecting also counts as available.
        return (activeNetwork != null);
    }

    //=========================== Check App Version ==============
    public void appVersion()
    {
        // AppName is fixed; the saved connection string is concatenated as the con parameter
        // without URL encoding.
        final String url = "http://203.0.113.10:1017/api/AppVersion/GetAppVersion?AppName=SPSSchool"+"&con="+connectStringUrl;
        // Volley runs the GET off the main thread and delivers both callbacks on the main thread,
        // which lets onResponse show a dialog directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET , url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response of Post ", response.toString());
                        try {
                            // The body must be a JSON object; if it is not, the JSONException is
                            // caught silently and no dialog appears.
                            JSONObject Jobject = new JSONObject( response);
                            versionNameOnLine = Jobject.optString("APPVersion");

                            // versions are compared part by part (1.1 is above 1.0.6); a missing part counts as 0
                            String[] installed = currentVersion.split("\\."), online = versionNameOnLine.split("\\.");
                            int installedPart = 0, onlinePart = 0;
                            // Walks both part lists until a pair differs or both run out. For
                            // installed 1.0.6 and online 1.1: k=0 gives 1 and 1, k=1 gives 0 and
                            // 1, and the loop stops with 0 < 1, so the prompt shows. For 1.0
                            // against 1.0.0 the missing third part counts as 0, all pairs match,
                            // and no prompt appears.
                            for (int k = 0; installedPart == onlinePart && k < Math.max(installed.length, online.length); k++) {
                                installedPart = k < installed.length ? Integer.parseInt(installed[k]) : 0;
                                onlinePart = k < online.length ? Integer.parseInt(online[k]) : 0;
                            }

                            // Equal or newer installed versions fall through with no action; only
                            // a strictly higher server part reaches the dialog.
                            if (installedPart>=onlinePart)
                            {
                            }else {
                                // Reuses the shared builder from onCreate; setCancelable(false)
                                // means back cannot close the prompt, so the user must pick a
                                // button.
                                builder.setMessage("Please,update app to new version to continue reposting")
                                        .setCancelable(false)
                                        .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The store link is built from the running package
                                                // name, not a fixed id.
                                                final String appPackageName = getPackageName();
                                                try {
                                                    // Tries the market scheme first so an installed
                                                    // store app handles it.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    // When no activity handles the market URI,
                                                    // startActivity throws ActivityNotFoundException and
                                                    // the store web page opens instead.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                }
                                                // Closes the prompt after launching the store so it
                                                // is not left behind on return.
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("NO, THANKS ", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Dismisses the prompt; appVersion runs only from
                                                // onCreate, so the question comes back only when the
                                                // activity is created again.
                                                dialog.cancel();
                                            }
                                        });
                                // The title is set on the created dialog rather than on the
                                // builder, but the effect is the same.
                                AlertDialog alert = builder.create();
                                alert.setTitle("New version available");
                                alert.show();
                            }

                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors are only logged; the user sees nothing and the
                        // app continues.
                        Log.e("respov", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads getParams only to build a request body, so for this GET request the
                // empty map has no effect.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // A new request queue is created on each call; appVersion runs once per onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(DashBord.this);
        requestQueue.add(stringRequest);
    }



    /**
     * Fetches the store page for this app in the background and pulls the version text out of it.
     */
    class GetVersionCode extends AsyncTask<String, String, String> {

        /**
         * Remains null if the fetch throws IOException, and that null is what doInBackground
         * returns.
         */
        private String newVersion;
        @Override
        protected String doInBackground(String... params) {

            try {
                // Fetches the page with a 30 s timeout and reads the own text of the first element
                // matching div[itemprop=softwareVersion].
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=com.lorsalix.sainikpublicschoolb&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div[itemprop=softwareVersion]")
                        .first()
                        .ownText();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Becomes the argument of onPostExecute on the main thread.
            return newVersion;

        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // Logs the value it received; both labelled slots print that same onlineVersion
            // string.
            Log.d("update", "Current version " + onlineVersion + "playstore version " + onlineVersion);
        }
    }
}
