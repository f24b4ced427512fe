/*
 * Forwards a click on any view it is attached to to the scanner field of the given activity.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
    final IDCardScanActivity activity;

    ScanClickListener(IDCardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The scanner field is read at click time, not at construction, so it must be assigned
        // before the first click.
        this.activity.scanner.scan();
    }
}
