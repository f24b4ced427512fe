/*
 * onCreate sets one blank view as the content and runs Scanner.scan once. scan checks the cached
 * licence with IDCardQualityLicenseManager; when the check returns 0 or less, it sets the cancel
 * result and finishes the screen.
 */
package com.lx.bluecollar.page.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

/**
 * The ID-card scan screen (extras "side": 0 front, 1 back, and "isvertical"), answering the side
 * and the card's picture ("idcardImg"). Its scanner takes the Megvii ID-card licence first; without
 * it (the licence server stand-in refuses every licence) the screen ends with RESULT_CANCELED and a
 * "result" extra telling of the refused licence. The camera scan behind the licence is a device's
 * and is not rebuilt here.
 */
public class IDCardScanActivity extends Activity {

    /**
     * An inner class, so that scan can reach the activity's setResult and finish.
     */
    final Scanner scanner = new Scanner();

    final class Scanner {
        void scan() {
            if (new IDCardQualityLicenseManager(IDCardScanActivity.this).checkCachedLicense() <= 0) {
                // The result is set before finish so the caller receives the JSON "result"
                // message.
                setResult(RESULT_CANCELED, new Intent().putExtra("result", "{\"result\":\"license failed\"}"));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        // a tap scans again
        view.setOnClickListener(new ScanClickListener(this));
        setContentView(view);
        scanner.scan();
    }
}
