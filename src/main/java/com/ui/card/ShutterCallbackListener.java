/*
 * Shutter callback that only logs when the camera fires the shutter, changing no state.
 */
package com.ui.card;

import android.hardware.Camera;
import android.util.Log;

class ShutterCallbackListener implements Camera.ShutterCallback {

    final TRCardScan scan;

    ShutterCallbackListener(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onShutter() {
        Log.i("trscan", "myShutterCallback:onShutter...");
    }

}
