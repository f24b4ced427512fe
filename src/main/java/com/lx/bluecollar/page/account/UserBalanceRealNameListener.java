package com.lx.bluecollar.page.account;

import android.content.Intent;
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
  public void onClick(@Nullable View paramView)
  {
    activity.dismissCancelConfirmDialog();
    // The dialog is dismissed first, then the real-name identity page opens with request code 38
    // from the activity's own context (not built yet: started by class name).
    UserBalanceActivity.getActivity(activity).startActivityForResult(new Intent().setClassName(activity,
            "com.lx.bluecollar.page.user.RealNameIdentityActivity"), 38);
  }
}
