/*
 * Result callback for the user centre. A failure shows its message as a toast. A non-empty success
 * value is shown in a notice dialog, whose confirm action is a TagClickListener built with this
 * callback and that same value.
 */
package com.lx.bluecollar.fragment;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class UserCenterLoginCallback
      implements BasePresenter.PaymentResultCallback {

  final UserCenterFragment fragment;

  UserCenterLoginCallback(UserCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(@Nullable String code, @Nullable String msg) {
    BaseFragment baseFragment = this.fragment;
    // A null message throws NullPointerException rather than showing a toast.
    if (msg != null) {
      baseFragment.showToast(msg);
    } else {
      Intrinsics.throwNpe();
    }
  }

  @Override
  public void onSuccess(@Nullable String value) {
    // An empty or null value shows nothing.
    if(!StringUtils.INSTANCE.isEmpty(value)) {
      BaseActivity activity = this.fragment.getBaseActivity();
      if(value != null) {
        // Mask 10 leaves the second and fourth parameters at their defaults, so the nulls here are
        // not used; the confirm label is passed explicitly.
        BaseActivity.showNoticeDialogWithCancelConfirm$default(activity, value, null, "呼叫", null, new TagClickListener(this, value), 10, null);
      } else {
        Intrinsics.throwNpe();
      }
    }

  }

}
