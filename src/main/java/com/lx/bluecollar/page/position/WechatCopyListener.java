/*
 * Copies the agent's WeChat number through the reservation success activity on tap, just as
 * WechatCopyButtonListener does, reading the captured agent at tap time.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.user.UserAgentInfo;

final class WechatCopyListener implements View.OnClickListener {
   final ReserveSuccessActivity activity;
   final UserAgentInfo agentInfo;

   @Override
   public final void onClick(View view) {
      ReserveSuccessActivity.copyWechatNumberFor(this.activity, this.agentInfo.getWechat());
   }

   WechatCopyListener(ReserveSuccessActivity activity, UserAgentInfo agentInfo) {
      this.activity = activity;
      this.agentInfo = agentInfo;
   }
}
