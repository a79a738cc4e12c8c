/*
 * Hosts a FragmentSyllabusSubjectWise inside syllabus_container.
 */
package com.lorsalix.sainikpublicschoolb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorsalix.sainikpublicschoolb.fragment.FragmentSyllabusSubjectWise;

public class SyllabusAllStudent extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus_all_student);

        // On re-creation the fragment manager restores the fragment it already holds. Adding only
        // when savedInstanceState is null avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.syllabus_container, new FragmentSyllabusSubjectWise())
                    .commit();
        }
    }
}
