/*
 * Drives the second step of card binding for a BankCardView. Both actions share one request
 * helper, and the notice argument tells it which answer it is handling. The view must be attached
 * first. It must also be a BaseActivity, since it is cast to reach the application and to build
 * the subscriber.
 */
package com.lx.bluecollar.presenter.card;

import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.view.BankCardView;
import com.lx.bluecollar.presenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Step 2 of binding a card: sends the SMS code to the card's phone again, and binds the card with
 * the code typed.
 */
public final class BindCardPresenter extends BasePresenter {

    private BankCardView view;

    public void attachView(BankCardView view) {
        this.view = view;
    }

    public void requestCaptcha(BankCardPostInfo info) {
        request(api().requestBindCardCode(info), "验证码已发送");
    }

    public void bindCard(BankCardPostInfo info) {
        // onSubmitStart runs before the request is subscribed, so the view hears of the start
        // whatever the outcome.
        view.onSubmitStart();
        request(api().bindBankCard(info), null);
    }

    private com.lx.bluecollar.net.ApiService api() {
        return ApiClient.Companion.initialize(((BaseActivity) view).getApplication()).getApiManager();
    }

    /** A true answer is the bind (no notice given) or the code sent (the notice shown); else the error. */
    private void request(Observable<BaseResponseInfo<Boolean>> call, final String notice) {
        addSubscription(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>((BaseActivity) view, false) {
                    @Override
                    public void onSuccess(BaseResponseInfo<Boolean> ret) {
                        if (view == null) {
                            return;
                        }
                        // Only a successful answer whose content is TRUE counts. A successful
                        // answer with false or null content is shown as an error, with its msg or
                        // the fixed network text.
                        if (!ret.isSuccess() || !Boolean.TRUE.equals(ret.getContent())) {
                            view.onShowError(getErrorMsg(ret));
                        } else if (notice == null) {
                            view.onBindSuccess();
                        } else {
                            view.onShowMessage(notice);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.onShowError(getErrorMsg(throwable));
                        }
                    }
                }));
    }

    @Override
    public void detach() {
        view = null;
        super.detach();
    }
}
