// Stand-in for the Megvii (Face++) ID-card scan screen (extras "side": 0 front, 1 back, and
// "isvertical"). It checks the ID-card licence first; the licence server stand-in refuses every
// licence, so the check always fails and the screen ends at once with RESULT_CANCELED and its
// "result" extra telling of the refused licence. A scan (camera, the "side" and "idcardImg"
// picture it answers) never runs here.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new IDCardQualityLicenseManager(this).checkCachedLicense() <= 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("result", "{\"result\":\"license failed\"}"));
        }
        finish();
    }
}
