/*
 * Passes the holder as well as the position, so the receiver can reach the row's views.
 */
package com.lx.bluecollar.callback;

import android.support.v7.widget.RecyclerView;

/**
 * A tap inside the row of a list, given with the row's holder.
 */
public interface ItemHolderClickListener {
    void onItemHolderClick(RecyclerView.ViewHolder holder, int position);
}
