/*
 * Gets the clicked view and its index, and can be used wherever the listener package's type is
 * expected.
 */
package com.lx.bluecollar.callback;

import android.view.View;

/** Told which item of a list or bar was clicked (the listener package's interface, by its other name). */
public interface ItemClickListener extends com.lx.bluecollar.listener.ItemClickListener {
    void onItemClick(View view, int position);
}
