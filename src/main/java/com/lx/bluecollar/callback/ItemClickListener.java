package com.lx.bluecollar.callback;

import android.view.View;

/**
 * A tap on the row (or a view of the row) at a list position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
