/*
 * When run, makes the home fragment's RecyclerView (found by R.id.fragment_home_recyclerView) jump
 * to position 0 with scrollToPosition, which does not animate.
 */
package com.lx.bluecollar.fragment;

import android.support.v7.widget.RecyclerView;

import com.lx.bluecollar.R;

final class ScrollToTopRunnable implements Runnable {
    final HomeFragment homeFragment;

    @Override
    public final void run() {
        ((RecyclerView) this.homeFragment._$_findCachedViewById(R.id.fragment_home_recyclerView)).scrollToPosition(0);
    }

    ScrollToTopRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
