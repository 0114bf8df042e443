/*
 * Callback contract for list item clicks: view, position and long-click flag.
 */
package com.torbera.thechef.Interface;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
