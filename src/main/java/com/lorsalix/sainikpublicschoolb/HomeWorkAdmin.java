/*
 * Shows two buttons that both open HomeWorkCheck. They differ only in the value of the "status"
 * extra they put on the intent, "check_box" or "check_status", so one target screen can be entered
 * two ways.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class HomeWorkAdmin extends AppCompatActivity {

    Button bt_check_homework, bt_homework_status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_admin);

        bt_check_homework = findViewById(R.id.bt_check_homework);
        bt_homework_status = findViewById(R.id.bt_homework_status);

        bt_check_homework.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(HomeWorkAdmin.this, HomeWorkCheck.class);
                // The key must be exactly "status" in both listeners. The value is the only thing
                // that sets this launch apart from the other button's.
                i.putExtra("status", "check_box");
                startActivity(i);
            }
        });

        bt_homework_status.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(HomeWorkAdmin.this, HomeWorkCheck.class);
                i.putExtra("status", "check_status");
                startActivity(i);
            }
        });
    }
}
