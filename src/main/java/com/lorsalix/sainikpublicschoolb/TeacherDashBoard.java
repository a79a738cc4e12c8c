/*
 * A dashboard of six image buttons on the principle_admin layout. The notice button opens
 * NoticeAdmin and the homework button opens HomeWorkAdmin. Each of the other four shows the same
 * long toast and stays on this screen. No state is kept beyond the button references.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class TeacherDashBoard extends AppCompatActivity
{

    /**
     * Each of these ids must exist in principle_admin. findViewById returns null for a missing
     * one, and the matching setOnClickListener call below then throws.
     */
    ImageButton bt_Notice, bt_homework, bt_staff_attendance, leave_approval, bt_event_creation, staff_allocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principle_admin);


        bt_Notice = findViewById(R.id.bt_Notice);
        bt_homework = findViewById(R.id.bt_homework);
        bt_staff_attendance = findViewById(R.id.bt_staff_attendance);
        leave_approval = findViewById(R.id.leave_approval);
        bt_event_creation = findViewById(R.id.bt_event_creation);
        staff_allocation = findViewById(R.id.staff_allocation);

        bt_Notice.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                // NoticeAdmin adds nothing to NoticeStudent, so this opens the same notice list a
                // student sees.
                Intent i = new Intent(TeacherDashBoard.this, NoticeAdmin.class);
                startActivity(i);
            }
        });

        bt_homework.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                // HomeWorkAdmin then offers the choice between the two HomeWorkCheck entries.
                Intent i = new Intent(TeacherDashBoard.this, HomeWorkAdmin.class);
                startActivity(i);
            }
        });

        bt_staff_attendance.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                // The same text and duration are repeated in all four remaining listeners. Only
                // the notice and homework buttons navigate.
                Toast.makeText(TeacherDashBoard.this, "Commong Soon ....", Toast.LENGTH_LONG).show();
            }
        });

        leave_approval.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                Toast.makeText(TeacherDashBoard.this, "Commong Soon ....", Toast.LENGTH_LONG).show();
            }
        });

        bt_event_creation.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                Toast.makeText(TeacherDashBoard.this, "Commong Soon ....", Toast.LENGTH_LONG).show();
            }
        });

        staff_allocation.setOnClickListener (new View.OnClickListener ()
        {
            public void onClick (View view)
            {
                Toast.makeText(TeacherDashBoard.this, "Commong Soon ....", Toast.LENGTH_LONG).show();
            }
        });


    }

}
