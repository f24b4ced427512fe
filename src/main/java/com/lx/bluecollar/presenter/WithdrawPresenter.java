/*
 * Issues the withdrawal page's network requests and routes each result back to the
 * WithdrawActivity it holds. Every request method follows one path. It takes the Application from
 * the held activity and builds the API manager through ApiClient.Companion.initialize. It runs the
 * call on the RxJava io scheduler, observes the result on the Android main thread, and registers
 * the subscription with addSubscription under a callback that reads the activity back through
 * getActivity. The activity must be set, by the constructor or setActivity, before any request.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.account.RewardWithdrawBody;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class WithdrawPresenter extends BasePresenter {

    /**
     * This field is read by every callback through getActivity. It is null after detachView or
     * when null was passed in, and then each request method throws NullPointerException before
     * contacting the API.
     */
    @Nullable
    private WithdrawActivity activity;

    public WithdrawPresenter(@Nullable WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    /**
     * Replaces the held activity; later requests, and callbacks that deliver after this, read the
     * new value because they fetch it on delivery.
     */
    public final void setActivity(@Nullable WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    /**
     * bankCardId and amount go to the API unchanged, as strings; nothing here parses or validates
     * them, and the Boolean result reaches WithdrawCallback.
     */
    public final void withdraw(@NotNull String bankCardId, @NotNull String amount) {
        ApiClient.Companion companion = ApiClient.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            Application application = activity.getApplication();
            // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread)
            // makes the callback run on the thread where the activity's views may be touched.
            rx.Observable<BaseResponseInfo<Boolean>> subscribeOn = companion.initialize(application).getApiManager().withdraw(bankCardId, amount).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            WithdrawActivity withdrawActivity = this.activity;
            if (withdrawActivity != null) {
                addSubscription(subscribeOn.subscribe(new WithdrawCallback(this, withdrawActivity)));
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Nullable
    public final WithdrawActivity getActivity() {
        return this.activity;
    }

    public final void loadBankCards() {
        ApiClient.Companion companion = ApiClient.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            Application application = activity.getApplication();
            rx.Observable<BaseResponseInfo<ArrayList<BankCardInfo>>> subscribeOn = companion.initialize(application).getApiManager().getBankCards().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            WithdrawActivity withdrawActivity = this.activity;
            if (withdrawActivity != null) {
                addSubscription(subscribeOn.subscribe(new WithdrawBankCardCallback(this, withdrawActivity)));
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * The activity is cleared before clearSubscriptions. The callbacks read getActivity on
     * delivery and throw NullPointerException when it is null, so any result still delivered after
     * this point would fail there.
     */
    @Override
    public void detachView() {
        this.activity = null;
        clearSubscriptions();
    }

    /**
     * The API call takes payId before bankCardId, the reverse of this method's parameter order.
     * The result is handled by WithdrawBalanceCallback.
     */
    public final void confirmPayment(@NotNull String bankCardId, @NotNull String payId) {
        ApiClient.Companion companion = ApiClient.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            Application application = activity.getApplication();
            rx.Observable<BaseResponseInfo<Boolean>> subscribeOn = companion.initialize(application).getApiManager().confirmPayment(payId, bankCardId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            WithdrawActivity withdrawActivity = this.activity;
            if (withdrawActivity != null) {
                addSubscription(subscribeOn.subscribe(new WithdrawBalanceCallback(this, withdrawActivity)));
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * The strings are packed into RewardWithdrawBody in the order bankCardId, rewardId, amount,
     * which differs from this method's parameter order. The result is handled by
     * WithdrawCheckCallback.
     */
    public final void withdrawReward(@NotNull String bankCardId, @NotNull String amount, @NotNull String rewardId) {
        ApiClient.Companion companion = ApiClient.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            Application application = activity.getApplication();
            rx.Observable<BaseResponseInfo<Boolean>> subscribeOn = companion.initialize(application).getApiManager().withdrawReward(new RewardWithdrawBody(bankCardId, rewardId, amount)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            WithdrawActivity withdrawActivity = this.activity;
            if (withdrawActivity != null) {
                addSubscription(subscribeOn.subscribe(new WithdrawCheckCallback(this, withdrawActivity)));
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
