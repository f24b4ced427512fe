/*
 * Turns a payment-result string into the home fragment's pending-payment flag. A failure result is
 * ignored and leaves the flag unchanged.
 */
package com.lx.bluecollar.fragment;

import com.channey.utils.common.StringUtils;
import com.lx.bluecollar.presenter.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class HomeSuccessCallback implements BasePresenter.PaymentResultCallback {
    final HomeFragment homeFragment;

    @Override
    public void onSuccess(@Nullable String str) {
        // The flag is true only when StringUtils finds the string non-empty and it is not "0": "2"
        // sets the flag, "0" clears it.
        HomeFragment.setHasPendingPayment(this.homeFragment, !StringUtils.isEmpty(str) && !Intrinsics.areEqual((Object) str, (Object) "0"));
    }

    @Override
    public void onFailure(@Nullable String str, @Nullable String str2) {
    }

    HomeSuccessCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
