// Stand-in for the Megvii (Face++) liveness detection screen. It checks the liveness licence
// first; the licence server stand-in refuses every licence, so the check always fails and the
// screen ends at once with RESULT_CANCELED and its "result" extra telling of the refused licence.
// A detection (camera, "delta" and the "images" map) never runs here.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(this).checkCachedLicense() <= 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("result", "{\"result\":\"license failed\"}"));
        }
        finish();
    }
}
