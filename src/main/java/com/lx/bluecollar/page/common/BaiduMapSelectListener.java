/*
 * Stores the Baidu choice in preferences and on the activity, then dismisses the dialog.
 */
package com.lx.bluecollar.page.common;

import android.app.Dialog;
import android.view.View;

import com.channey.utils.Prefs;

/**
 * The map setting dialog's Baidu choice: it becomes the default map ("default_map") and the dialog
 * closes.
 */
final class BaiduMapSelectListener implements View.OnClickListener {
    private final BaiduMapActivity activity;
    private final Dialog dialog;

    BaiduMapSelectListener(BaiduMapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The preference keeps the choice across launches, and setMDefaultMapSelection updates the
        // running screen; both take MAP_BAIDU, so they agree.
        Prefs.putString(activity, "default_map", BaiduMapActivity.MAP_BAIDU);
        activity.setMDefaultMapSelection(BaiduMapActivity.MAP_BAIDU);
        dialog.dismiss();
    }
}
