/*
 * When run, asks the home fragment to load data through HomeFragment.loadData, always passing 1 as
 * the second argument.
 */
package com.lx.bluecollar.fragment;

final class HomeRefreshRunnable implements Runnable {
    final HomeFragment homeFragment;

    @Override
    public final void run() {
        HomeFragment.loadData(this.homeFragment, 1);
    }

    HomeRefreshRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
