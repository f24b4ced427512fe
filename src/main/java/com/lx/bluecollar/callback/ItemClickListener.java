package com.lx.bluecollar.callback;

import android.view.View;

/** Told which item of a list or bar was clicked. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
