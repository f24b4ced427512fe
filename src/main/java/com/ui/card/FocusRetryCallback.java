/*
 * Autofocus handler that re-posts message 110 using counters on the scan that are never reset
 * here. Only the first success sends it, since focusRetries must stay at most 1. Only the first
 * two failures send it.
 */
package com.ui.card;

import android.hardware.Camera;
import android.util.Log;

class FocusRetryCallback implements Camera.AutoFocusCallback {

    final TRCardScan scan;

    FocusRetryCallback(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            scan.focusRetries++;
            if (scan.focusRetries <= 1) {
                scan.handler.sendEmptyMessage(110);
            }
            Log.i("trscan", "myAutoFocusCallback1: success..." + scan.focusRetries);
        } else {
            scan.focusFailures++;
            if (scan.focusFailures <= 2) {
                scan.handler.sendEmptyMessage(110);
            }
            Log.i("trscan", "myAutoFocusCallback1: 失败...");

        }
    }

}
