/*
 * Stand-in for the bottom sheet pickers library (com.philliphsu.bottomsheetpickers), which no registry
 * serves here (not on Maven Central). Written from the app's callers: the base of the picker dialogs,
 * a support DialogFragment, and the base of their builders. The dark theme is only kept, not drawn.
 */
package com.philliphsu.bottomsheetpickers;

import android.support.v4.app.DialogFragment;

public abstract class BottomSheetPickerDialog extends DialogFragment {

    private boolean themeDark;

    public void setThemeDark(boolean dark) {
        themeDark = dark;
    }

    public abstract static class Builder {

        protected boolean themeDark;

        public Builder setThemeDark(boolean dark) {
            themeDark = dark;
            return this;
        }

        public abstract BottomSheetPickerDialog build();
    }
}
