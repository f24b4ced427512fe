/*
 * Hides the scan's hideView; as it touches a view, it must run on the UI thread.
 */
package com.ui.card;

import android.view.View;

class HideViewTask implements Runnable {

    final TRCardScan scan;

    HideViewTask(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void run() {
        scan.hideView.setVisibility(View.INVISIBLE);
    }

}
