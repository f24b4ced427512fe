/*
 * Drives the first step of card binding for BindCardStep1Activity. Three requests (user info, bank
 * list, card details) share one generic helper, each with a Result that hands its content to the
 * screen. The helper alone decides between delivery and an error message, so every request follows
 * the same rules. attach must come before any request, since the screen supplies the application.
 * detach nulls the screen and cancels whatever is still running.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.activity.user.BindCardStep1Activity;
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.bean.common.BankInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Step 1 of binding a card: the owner (the user's real name and ID number), the banks to pick
 * from, and the card's details sent to the server, which sends the SMS code for step 2.
 */
public final class BindCardPresenter extends BasePresenter {

    private BindCardStep1Activity screen;

    public void attach(BindCardStep1Activity screen) {
        this.screen = screen;
    }

    public void requestUserInfo() {
        request(api().getUserInfo(), new Result<UserInfo>() {
            @Override
            public void deliver(UserInfo info) {
                screen.setUserInfo(info);
            }
        });
    }

    public void requestBankList() {
        request(api().getBankList(), new Result<ArrayList<BankInfo>>() {
            @Override
            public void deliver(ArrayList<BankInfo> banks) {
                screen.setBankList(banks);
            }
        });
    }

    public void submitCardInfo(BankCardPostInfo info) {
        request(api().requestBindCardCode(info), new Result<Boolean>() {
            @Override
            public void deliver(Boolean sent) {
                // The Boolean itself is not read here. The helper only delivers a non-null value
                // that is not FALSE, so reaching this point means TRUE.
                screen.goToStep2();
            }
        });
    }

    private ApiService api() {
        return ApiClient.Companion.initialize(screen.getApplication()).getApiManager();
    }

    /**
     * There is one Result per request. It runs on the main thread, and only after the screen has
     * been checked to be non-null.
     */
    private interface Result<T> {
        void deliver(T content);
    }

    /** A successful answer's content goes to the result; a failure's (or a false result's) message to the screen. */
    private <T> void request(Observable<BaseResponseInfo<T>> call, final Result<T> result) {
        addSubscription(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>(screen, false) {
                    @Override
                    public void onSuccess(BaseResponseInfo<T> ret) {
                        if (screen == null) {
                            return;
                        }
                        // Three conditions decide delivery: a successful answer, non-null content,
                        // and content not equal to FALSE. A successful answer with an empty bank
                        // list is still delivered, while one carrying FALSE shows getErrorMsg(ret)
                        // instead.
                        if (ret.isSuccess() && ret.getContent() != null && !Boolean.FALSE.equals(ret.getContent())) {
                            result.deliver(ret.getContent());
                        } else {
                            screen.showErrorMessage(getErrorMsg(ret));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (screen != null) {
                            screen.showErrorMessage(getErrorMsg(throwable));
                        }
                    }
                }));
    }

    @Override
    public void detach() {
        screen = null;
        super.detach();
    }
}
