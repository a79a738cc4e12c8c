/*
 * Stand-in for the SpotsDialog library (dmax.dialog), which no registry serves here (not on Maven
 * Central). Written from the app's callers: a Builder that takes a Context and builds an AlertDialog
 * that shows a spinning progress bar and a "Loading..." message until dismissed.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context) {
        super(context);
        setMessage("Loading...");
        setView(new ProgressBar(context));
    }

    public static class Builder {

        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
