/*
 * Stores the Gaode choice under the literal "default_map" key and on the activity, then dismisses
 * the dialog, in the same steps as the Baidu listener.
 */
package com.lx.bluecollar.page.common;

import android.app.Dialog;
import android.view.View;

import com.channey.utils.Prefs;

/**
 * The map setting dialog's Gaode choice: it becomes the default map ("default_map") and the dialog
 * closes.
 */
final class GaodeMapSelectListener implements View.OnClickListener {
    private final BaiduMapActivity activity;
    private final Dialog dialog;

    GaodeMapSelectListener(BaiduMapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Prefs.putString(activity, "default_map", BaiduMapActivity.MAP_GAODE);
        // Passing the same MAP_GAODE to both calls keeps the stored choice and the live one equal.
        activity.setMDefaultMapSelection(BaiduMapActivity.MAP_GAODE);
        dialog.dismiss();
    }
}
