/*
 * Supplies SalaryCardActivity with the current user's UserInfo, the single bank card, the bank
 * card list and the verification result for a card id. Each public loader follows the same order:
 * read the attached activity, take its Application to initialize ApiClient and build the API call.
 * The call then runs on the io scheduler and is observed on the Android main thread. Last, the
 * loader subscribes a dedicated callback and hands the subscription to addSubscription.
 * SalaryUserInfoCallback, BankCardCallback, BankCardListCallback and BankCardVerifyCallback read
 * back getActivity and getErrorMsg, so the activity field is the state they share until detach
 * clears it.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 提现卡
 */
public final class SalaryCardPresenter extends BasePresenter {
    /**
     * Nullable so that detach can drop the screen; each loader treats null as an error and throws
     * NullPointerException.
     */
    @org.jetbrains.annotations.Nullable
    private SalaryCardActivity activity;

    public SalaryCardPresenter(@org.jetbrains.annotations.Nullable SalaryCardActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.Nullable
    public final SalaryCardActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable SalaryCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载用户信息
     */
    @Override
    public void loadUserInfo() {
        // Overrides BasePresenter. Results go to SalaryUserInfoCallback, which reports failures
        // through showErrorMessage rather than showError.
        ApiClient.Companion companion = ApiClient.Companion;
        // The field is read twice, once for the Application and again for the callback, and a null
        // at either read throws NullPointerException via throwNpe. These methods therefore must
        // not be called after detach.
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = salaryCardActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        rx.Observable<BaseResponseInfo<UserInfo>> observable = companion.initialize(application).getApiManager().getUserInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity2 = this.activity;
        if (salaryCardActivity2 != null) {
            addSubscription(observable.subscribe(new SalaryUserInfoCallback(this, salaryCardActivity2)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 加载银行卡
     */
    public final void loadBankCard() {
        ApiClient.Companion companion = ApiClient.Companion;
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = salaryCardActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // getBankCard yields one BankCardInfo; BankCardCallback sends it to showBankCard, or sends
        // the error text to showError.
        rx.Observable<BaseResponseInfo<BankCardInfo>> observable = companion.initialize(application).getApiManager().getBankCard().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity2 = this.activity;
        if (salaryCardActivity2 != null) {
            addSubscription(observable.subscribe(new BankCardCallback(this, salaryCardActivity2)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 加载银行卡列表
     */
    public final void loadBankCards() {
        ApiClient.Companion companion = ApiClient.Companion;
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = salaryCardActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // This follows the same path as loadBankCard, but the response content is an ArrayList of
        // BankCardInfo and BankCardListCallback handles it.
        rx.Observable<BaseResponseInfo<ArrayList<BankCardInfo>>> observable = companion.initialize(application).getApiManager().getBankCards().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity2 = this.activity;
        if (salaryCardActivity2 != null) {
            addSubscription(observable.subscribe(new BankCardListCallback(this, salaryCardActivity2)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 银行卡鉴权
     */
    public final void checkBankCard(@org.jetbrains.annotations.NotNull String bankCardId) {
        // A null bankCardId is rejected with an exception. Otherwise the id is sent unchanged to
        // checkBankCard, and BankCardVerifyCallback passes the Boolean result to
        // showBankCardVerifyResult.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bankCardId, "bankCardId");
        ApiClient.Companion companion = ApiClient.Companion;
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = salaryCardActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        rx.Observable<BaseResponseInfo<Boolean>> observable = companion.initialize(application).getApiManager().checkBankCard(bankCardId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity2 = this.activity;
        if (salaryCardActivity2 != null) {
            addSubscription(observable.subscribe(new BankCardVerifyCallback(this, salaryCardActivity2)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 界面销毁
     */
    @Override
    public void detach() {
        // Clears the activity reference first and then calls BasePresenter's unsubscribe.
        this.activity = null;
        unsubscribe();
    }
}
