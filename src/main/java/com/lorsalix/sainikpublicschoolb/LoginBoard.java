/*
 * Role-choice start screen. On open it reads the saved user id, stay-signed-in flag and role from
 * preferences, and jumps to a dashboard if a session is kept. Otherwise each of the four image
 * tiles opens Login with a "RoleID" extra, which Login copies into the role it sends to the
 * server.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorsalix.sainikpublicschoolb.utility.GeneralUtility;

public class LoginBoard extends AppCompatActivity {

    ImageView imv_hodlogin,imv_teacherheadlogin, imv_teacherlogin, imvstudentlogin;
    /**
     * Loaded from preferences in onCreate; roleID holds the "ROLE_ID" value that Login saves after
     * a successful sign-in.
     */
    public static String connectStringUrl,roleID;
    public static String userid;

    public static String LoginStayPass;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_board);
        imv_hodlogin= findViewById(R.id.imv_hodlogin);
        imv_teacherheadlogin= findViewById(R.id.imv_teacherheadlogin);
        imv_teacherlogin= findViewById(R.id.imv_teacherlogin);
        imvstudentlogin= findViewById(R.id.imvstudentlogin);
        userid=GeneralUtility.getPreferences(LoginBoard.this,"userID");
        LoginStayPass=GeneralUtility.getPreferences(LoginBoard.this,"LoginStay");
        roleID=GeneralUtility.getPreferences(LoginBoard.this,"ROLE_ID");

        // Forwards only when the stored user id is neither empty nor "0" and LoginStay is "1".
        // Role "4" opens DashBord; roles "2", "6" and "5" open TeacherDashBoard. Any other role
        // stays on this board, and in every case this screen is left on the back stack.
        if (!(TextUtils.isEmpty(userid)||userid.equals("0")) && "1".equals(LoginStayPass)) {
           if (roleID.equals("4")) {
                Intent intent = new Intent(LoginBoard.this, DashBord.class);
                startActivity(intent);
            }
            else if (roleID.equals("2")) {
                Intent intent =new Intent(LoginBoard.this,TeacherDashBoard.class);
                startActivity(intent);
            }
            else if (roleID.equals("6")) {
                Intent intent =new Intent(LoginBoard.this,TeacherDashBoard.class);
                startActivity(intent);
            }
            else if (roleID.equals("5")) {

                Intent intent =new Intent(LoginBoard.this,TeacherDashBoard.class);
                startActivity(intent);

            }

        }

        // Tile to role extras: imv_hodlogin sends "2", imv_teacherheadlogin "6", imv_teacherlogin
        // "5" and imvstudentlogin "4". These are the same role codes that Login's response handler
        // uses to choose a dashboard.
        imv_hodlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginBoard.this, Login.class);
                intent.putExtra("RoleID", "2");
                startActivity(intent);

            }
        });


        imv_teacherheadlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginBoard.this, Login.class);
                intent.putExtra("RoleID", "6");
                startActivity(intent);
            }
        });

        imv_teacherlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginBoard.this, Login.class);
                intent.putExtra("RoleID", "5");
                startActivity(intent);
            }
        });
        imvstudentlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginBoard.this, Login.class);
                intent.putExtra("RoleID", "4");
                startActivity(intent);

            }
        });

    }
}
