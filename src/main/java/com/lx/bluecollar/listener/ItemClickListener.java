/*
 * Callback receiving a clicked row's view and its position.
 */
package com.lx.bluecollar.listener;

import android.view.View;

/** Told which row of a list was clicked. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
