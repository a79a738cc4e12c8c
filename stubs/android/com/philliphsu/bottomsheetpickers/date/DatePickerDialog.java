/*
 * Stand-in for the bottom sheet pickers library (com.philliphsu.bottomsheetpickers), which no registry
 * serves here (not on Maven Central). Written from the app's callers: a support DialogFragment that
 * shows the platform's date picker, starting at the given date and limited to the minimum and maximum
 * dates (the Calendars handed in are read when the dialog opens), and hands the chosen date to its
 * listener when OK is pressed. The year range is only kept.
 */
package com.philliphsu.bottomsheetpickers.date;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.philliphsu.bottomsheetpickers.BottomSheetPickerDialog;

import java.util.Calendar;

public class DatePickerDialog extends BottomSheetPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar minDate;
    private Calendar maxDate;
    private int minYear;
    private int maxYear;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
                                               int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setMinDate(Calendar calendar) {
        minDate = calendar;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    /**
     * Any pair is kept here, while the library throws an IllegalArgumentException when the end
     * year comes before the start year.
     */
    public void setYearRange(int startYear, int endYear) {
        minYear = startYear;
        maxYear = endYear;
    }

    /**
     * The dialog is built only from these fields, and no saved state keeps them, so a dialog the
     * system recreates opens on zero values with no listener; the library saves the chosen date,
     * year range and limits across recreation.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
                        }
                    }
                }, year, monthOfYear, dayOfMonth);
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }

    public static class Builder extends BottomSheetPickerDialog.Builder {

        private final OnDateSetListener listener;
        private final int year;
        private final int monthOfYear;
        private final int dayOfMonth;
        private Calendar minDate;
        private Calendar maxDate;
        private int minYear;
        private int maxYear;

        public Builder(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            this.listener = listener;
            this.year = year;
            this.monthOfYear = monthOfYear;
            this.dayOfMonth = dayOfMonth;
        }

        public Builder setMinDate(Calendar calendar) {
            minDate = calendar;
            return this;
        }

        public Builder setMaxDate(Calendar calendar) {
            maxDate = calendar;
            return this;
        }

        public Builder setYearRange(int startYear, int endYear) {
            minYear = startYear;
            maxYear = endYear;
            return this;
        }

        @Override
        public DatePickerDialog build() {
            DatePickerDialog dialog = newInstance(listener, year, monthOfYear, dayOfMonth);
            dialog.setMinDate(minDate);
            dialog.setMaxDate(maxDate);
            dialog.setYearRange(minYear, maxYear);
            dialog.setThemeDark(themeDark);
            return dialog;
        }
    }
}
