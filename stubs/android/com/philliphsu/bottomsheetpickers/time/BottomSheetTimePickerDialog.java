/*
 * Stand-in for the bottom sheet pickers library (com.philliphsu.bottomsheetpickers), which no registry
 * serves here (not on Maven Central). The app only implements the time listener, so only that is here.
 */
package com.philliphsu.bottomsheetpickers.time;

import android.view.ViewGroup;

public class BottomSheetTimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute);
    }
}
