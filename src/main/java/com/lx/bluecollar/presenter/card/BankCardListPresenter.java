/*
 * Fetches the bound bank cards for BankCardListActivity. attach must run first, because the
 * request takes the application from the screen. detach nulls the screen and cancels the request.
 * A successful answer always hands the screen a list, and failures become a toast.
 */
package com.lx.bluecollar.presenter.card;

import android.app.Activity;
import android.content.Context;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.card.BankCardListActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads the user's bank cards for the card list; failures show as a toast. */
public final class BankCardListPresenter extends BasePresenter {

    private BankCardListActivity screen;

    public void attach(Context context) {
        // The context must be a BankCardListActivity, or the cast throws ClassCastException.
        this.screen = (BankCardListActivity) context;
    }

    public void loadBankCards() {
        addSubscription(ApiClient.Companion.initialize(screen.getApplication()).getApiManager().getBankCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<BankCardInfo>>(screen, false) {
                    @Override
                    public void onSuccess(BaseResponseInfo<ArrayList<BankCardInfo>> ret) {
                        // A result that arrives after detach has nulled the screen is dropped.
                        if (screen == null) {
                            return;
                        }
                        if (ret.isSuccess()) {
                            // Null content becomes an empty list, so showCards never receives
                            // null.
                            screen.showCards(ret.getContent() == null ? new ArrayList<BankCardInfo>() : ret.getContent());
                        } else {
                            screen.showToast(getErrorMsg(ret));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (screen != null) {
                            screen.showToast(getErrorMsg(throwable));
                        }
                    }
                }));
    }

    /** Records a tracked event of the screen. */
    public void reportEvent(Activity activity, String event) {
        trackEvent(activity, event);
    }

    @Override
    public void detach() {
        // The screen reference is dropped before the base class clears the subscriptions, so this
        // presenter no longer holds the activity.
        screen = null;
        super.detach();
    }
}
