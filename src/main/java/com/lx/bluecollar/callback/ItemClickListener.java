package com.lx.bluecollar.callback;

import android.view.View;

/**
 * A tap on the item at a position of a list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
