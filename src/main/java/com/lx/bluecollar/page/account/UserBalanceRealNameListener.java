/*
 * Click handler for a UserBalanceActivity's cancel/confirm dialog that closes the dialog, then
 * opens RealNameIdentityActivity passing 38.
 */
package com.lx.bluecollar.page.account;

import com.lx.bluecollar.page.user.RealNameIdentityActivity;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class UserBalanceRealNameListener
  implements View.OnClickListener
{
  final UserBalanceActivity activity;
  
  UserBalanceRealNameListener(UserBalanceActivity paramUserBalanceActivity)
  {
    activity = paramUserBalanceActivity;
  }
  
  @Override
  public void onClick(@Nullable View v)
  {
    activity.dismissCancelConfirmDialog();
    // The context comes from UserBalanceActivity.getActivity, not from v, so a null view still
    // works.
    RealNameIdentityActivity.start(UserBalanceActivity.getActivity(activity), 38);
  }
}
