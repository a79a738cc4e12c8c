/*
 * A log out dialog with no title bar and two buttons. Yes clears the four saved login preferences
 * and starts LoginBoard on a fresh task. No only dismisses the dialog.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorsalix.sainikpublicschoolb.LoginBoard;
import com.lorsalix.sainikpublicschoolb.R;

/**
 * The log out question. Yes forgets the saved login and opens LoginBoard on a new task,
 * No closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    /**
     * Used both to clear the preferences and to start LoginBoard.
     */
    private Activity activity;
    private Button yes, no;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        yes = findViewById(R.id.btn_logout_yes);
        no = findViewById(R.id.btn_logout_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout_yes) {
            // AccountTest expects each of these four keys to read back empty after Yes.
            GeneralUtility.removeFromSharedPreferences(activity, AppConstant.USER_ID);
            GeneralUtility.removeFromSharedPreferences(activity, AppConstant.CONNECTION_STRING);
            GeneralUtility.removeFromSharedPreferences(activity, AppConstant.LOGIN_STAY);
            GeneralUtility.removeFromSharedPreferences(activity, AppConstant.ROLE_ID);
            Intent intent = new Intent(activity, LoginBoard.class);
            // CLEAR_TASK works together with NEW_TASK to finish the dashboard's task, so Back from
            // LoginBoard does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dismiss();
            activity.startActivity(intent);
        } else {
            dismiss();
        }
    }
}
