// Stand-in for the channey common_upgrade library's UpgradeHelper: given the newest published
// version, it shows an update dialog when that version is newer than the installed one. "立即更新"
// opens the download URL with an ACTION_VIEW intent; "以后再说" (absent for a forced update)
// closes it. Closing the dialog in any way is reported to the UpgradeListener.
package com.upgrade.channey.common_upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class UpgradeHelper {
    public interface UpgradeListener {
        void onUpdateDialogClosed();
    }

    private UpgradeHelper() {
    }

    /** Returns whether the dialog was shown (false when the installed version is not older). */
    @SuppressWarnings("deprecation")
    public static boolean showUpgradeDialog(final Activity activity, int versionCode, String versionName,
                                            String description, final String downloadUrl, boolean force,
                                            final UpgradeListener listener) {
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException unknown) {
            installed = 0;
        }
        if (versionCode <= installed || activity.isFinishing()) return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (versionName == null ? "" : versionName))
                .setMessage(description)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (downloadUrl == null || downloadUrl.isEmpty()) return;
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    } catch (ActivityNotFoundException noBrowser) {
                        // nothing can open the link; the dialog just closes
                    }
                });
        if (!force) builder.setNegativeButton("以后再说", null);
        builder.setOnDismissListener(dialog -> {
            if (listener != null) listener.onUpdateDialogClosed();
        });
        builder.show();
        return true;
    }
}
