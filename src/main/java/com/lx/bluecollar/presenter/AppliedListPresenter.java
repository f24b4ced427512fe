/*
 * Fetches one page of the user's applications and routes the result to AppliedListActivity. A
 * successful answer's content is appended. A refused answer or a transport error becomes a message
 * through the base class's getErrorMsg. The request runs on the io scheduler and its callbacks on
 * the main thread. The subscription is held by BasePresenter, so detach cancels it and later
 * results no longer reach this subscriber.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.activity.user.AppliedListActivity;
import com.lx.bluecollar.bean.job.ApplyDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.BaseSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads the user's job applications page by page for the applied list. */
public final class AppliedListPresenter extends BasePresenter {

    private final AppliedListActivity appliedList;

    public AppliedListPresenter(AppliedListActivity activity) {
        this.appliedList = activity;
    }

    /** One page of 20 applications: appended to the list, or the error shown. */
    public final void loadApplies(int page) {
        // The page number goes to the server as given, with a fixed size of 20. The false passed
        // to BaseSubscriber is its showLoading flag, left off here.
        addSubscription(ApiClient.Companion.initialize(appliedList.getApplication()).getApiManager()
                .getApplyDetailList(page, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<ApplyDetailInfo>>(appliedList, false) {
                    @Override
                    public void onSuccess(BaseResponseInfo<ArrayList<ApplyDetailInfo>> ret) {
                        if (ret.isSuccess()) {
                            appliedList.appendApplies(ret.getContent());
                        } else {
                            appliedList.showError(getErrorMsg(ret));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        appliedList.showError(getErrorMsg(throwable));
                    }
                }));
    }
}
