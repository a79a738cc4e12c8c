/*
 * Callback that a list row uses to report a tap on a view, together with the row's position.
 */
package com.lorsalix.sainikpublicschoolb;

import android.view.View;

public interface ItemClickListnener {
    void onClick(View view, int position);
}
