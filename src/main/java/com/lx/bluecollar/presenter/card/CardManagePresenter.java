/*
 * Asks the server to unbind a card by its id and tells CardManageActivity whether it worked. The
 * screen comes in through the constructor and is dropped on detach, which also cancels the
 * request.
 */
package com.lx.bluecollar.presenter.card;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.card.CardManageActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Unbinds the card that card management shows. */
public final class CardManagePresenter extends BasePresenter {

    private CardManageActivity screen;

    public CardManagePresenter(CardManageActivity screen) {
        this.screen = screen;
    }

    public void unbindBankCard(String id) {
        addSubscription(ApiClient.Companion.initialize(screen.getApplication()).getApiManager().unbindBankCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>(screen, true) {
                    @Override
                    public void onSuccess(BaseResponseInfo<Boolean> ret) {
                        if (screen == null) {
                            return;
                        }
                        // Only isSuccess is checked and the Boolean content is not read, so any
                        // successful answer counts as unbound.
                        if (ret.isSuccess()) {
                            screen.onBankCardUnbindSuccess();
                        } else {
                            screen.onBankCardUnbindFailure(getErrorMsg(ret));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Refused answers and thrown errors both end in onBankCardUnbindFailure.
                        if (screen != null) {
                            screen.onBankCardUnbindFailure(getErrorMsg(throwable));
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
