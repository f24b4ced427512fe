/*
 * Click handler that closes the cancel/confirm dialog of the UserBalanceActivity it was built
 * with; it ignores the clicked view, so null is fine.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class UserBalanceListener
  implements View.OnClickListener
{
  final UserBalanceActivity activity;
  
  UserBalanceListener(UserBalanceActivity paramUserBalanceActivity)
  {
    activity = paramUserBalanceActivity;
  }
  
  @Override
  public void onClick(@Nullable View v)
  {
    activity.dismissCancelConfirmDialog();
  }
}
