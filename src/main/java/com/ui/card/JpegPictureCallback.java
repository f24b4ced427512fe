/*
 * On non-null JPEG data, stops the preview and hands the bytes to the scan's handler as message
 * 333. It then clears the shared capture flag. Null data is ignored.
 */
package com.ui.card;

import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

class JpegPictureCallback implements Camera.PictureCallback {

    final TRCardScan scan;

    JpegPictureCallback(TRCardScan trCardScan) {
        scan = trCardScan;
    }

    @Override
    public void onPictureTaken(byte[] jpegData, Camera camera) {
        Log.i("trscan", "myJpegCallback:onPictureTaken...");
        if (jpegData != null) {
            scan.camera.stopPreview();
            Message msg = scan.handler.obtainMessage();
            msg.what = 333;
            msg.obj = jpegData;
            scan.handler.sendMessage(msg);
            TRCardScan.canTakePicture = false;
        }
    }

}
