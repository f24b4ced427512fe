/*
 * Callback for a row tap, giving the tapped view and its position.
 */
package com.lx.bluecollar.listener;

import android.view.View;

/**
 * A tap on a list row at a position.
 */
public interface RecyclerViewItemClickListener {
    void onClick(View view, int position);
}
