/*
 * Copies the agent's WeChat number through the reservation success activity on tap. The agent
 * object is captured at construction and read at tap time.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.user.UserAgentInfo;

final class WechatCopyButtonListener implements View.OnClickListener {
   final ReserveSuccessActivity activity;
   final UserAgentInfo agentInfo;

   @Override
   public final void onClick(View view) {
      ReserveSuccessActivity.copyWechatNumberFor(this.activity, this.agentInfo.getWechat());
   }

   WechatCopyButtonListener(ReserveSuccessActivity activity, UserAgentInfo agentInfo) {
      this.activity = activity;
      this.agentInfo = agentInfo;
   }
}
