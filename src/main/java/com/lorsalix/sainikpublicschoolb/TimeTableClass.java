/*
 * Shows a swipeable timetable in a ViewPager, with one day fragment per page and page titles taken
 * from the time_table_days string array. The page count is the array's length, but getItem picks
 * fragments with a fixed switch. The array's order therefore has to line up with that switch.
 */
package com.lorsalix.sainikpublicschoolb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lorsalix.sainikpublicschoolb.fragment.FragmentTuesday;
import com.lorsalix.sainikpublicschoolb.fragment.FridayFragment;
import com.lorsalix.sainikpublicschoolb.fragment.SaturdayFragment;
import com.lorsalix.sainikpublicschoolb.fragment.ThursdayFragment;
import com.lorsalix.sainikpublicschoolb.fragment.WednesdayFragment;

public class TimeTableClass extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_table_class);

        viewPager = findViewById(R.id.viewpager_time_table);
        viewPager.setAdapter(new DayPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.time_table_days)));
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager. It calls getItem
     * only for a position that has none yet.
     */
    private static class DayPagerAdapter extends FragmentPagerAdapter {

        String[] days;

        DayPagerAdapter(FragmentManager fm, String[] days) {
            super(fm);
            this.days = days;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the Tuesday, Wednesday, Thursday and Friday fragments.
            // Position 4 and every higher position fall to default and get a SaturdayFragment, so
            // a seven-title array would show three Saturday pages.
            switch (position) {
                case 0:
                    return new FragmentTuesday();
                case 1:
                    return new WednesdayFragment();
                case 2:
                    return new ThursdayFragment();
                case 3:
                    return new FridayFragment();
                default:
                    return new SaturdayFragment();
            }
        }

        @Override
        public int getCount() {
            return days.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read from the array at the same index, independent of which fragment
            // class the switch chose.
            return days[position];
        }
    }
}
