/*
 * Raw picture callback that only logs the event; the bytes and camera arguments are ignored.
 */
package com.ui.card;

import android.hardware.Camera;
import android.util.Log;

class RawPictureCallback implements Camera.PictureCallback {

    final TRCardScan scan;

    RawPictureCallback(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onPictureTaken(byte[] rawData, Camera camera) {
        Log.i("trscan", "myRawCallback:onPictureTaken...");
    }

}
