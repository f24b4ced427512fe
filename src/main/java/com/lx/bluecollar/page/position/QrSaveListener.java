/*
 * Saves the agent's QR image when the user taps save, after logging an analytics event keyed by
 * the page id.
 */
package com.lx.bluecollar.page.position;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.util.Analytics;

final class QrSaveListener implements View.OnClickListener {
   final ReserveSuccessActivity activity;
   final UserAgentInfo agentInfo;

   @Override
   public final void onClick(View view) {
      ReserveSuccessActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.buildKey(this.activity.getPageId() + ":qrSave"));
      // A result of 0 is PERMISSION_GRANTED. Without it nothing is saved now: on API 23 or later a
      // runtime request with code 2 is made instead, and older versions do nothing.
      if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
         ReserveSuccessActivity.saveQrImage(this.activity, this.agentInfo);
      } else if (Build.VERSION.SDK_INT >= 23) {
         this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
      }

   }

   QrSaveListener(ReserveSuccessActivity activity, UserAgentInfo agentInfo) {
      this.activity = activity;
      this.agentInfo = agentInfo;
   }
}
