/*
 * Routes taps by the view's tag: "takepic" requests a capture through the scan's handler, and
 * "back" passes the back action to the scan.
 */
package com.ui.card;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final TRCardScan scan;

    ButtonClickListener(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().equals("takepic")) {
            // Ignores the tap while the shared static flag is cleared or no camera is set.
            // Clearing the flag before sending message 111 blocks repeated taps.
            if (!TRCardScan.canTakePicture || scan.camera == null) {
                return;
            }
            TRCardScan.canTakePicture = false;
            scan.handler.sendEmptyMessage(111);
        } else if (v.getTag().equals("back")) {
            scan.handleAction(TRCardScan.ACTION_BACK);
        }
    }

}
