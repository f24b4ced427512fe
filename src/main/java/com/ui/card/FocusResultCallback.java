/*
 * Autofocus result handler. On success it posts message 222 to the scan's handler after 100 ms. On
 * failure it shows a short toast first and posts the same message after 300 ms.
 */
package com.ui.card;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

class FocusResultCallback implements Camera.AutoFocusCallback {

    final TRCardScan scan;

    FocusResultCallback(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.i("trscan", "myAutoFocusCallback: success...");
            scan.handler.sendEmptyMessageDelayed(222, 100);

        } else {
            Toast.makeText(scan.getApplicationContext(), "对焦失败", Toast.LENGTH_SHORT).show();
            scan.handler.sendEmptyMessageDelayed(222, 300);
            Log.i("trscan", "myAutoFocusCallback: 失败");

        }
    }

}
