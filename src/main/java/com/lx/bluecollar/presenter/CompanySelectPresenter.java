/*
 * Loads the list that CompanySelectActivity shows: it calls getApplyDetailList on the API and
 * delivers the result through CompanySelectSubscriber. The activity comes from the constructor or
 * setActivity and is cleared by detach(), which also cancels the pending request registered with
 * addSubscription. loadCompanyList needs an attached activity because it takes the Application
 * from it to initialize ApiClient.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.CompanySelectActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

public final class CompanySelectPresenter extends BasePresenter {
    @Nullable
    private CompanySelectActivity activity;

    public CompanySelectPresenter(@Nullable CompanySelectActivity companySelectActivity) {
        this.activity = companySelectActivity;
    }

    public final void setActivity(@Nullable CompanySelectActivity companySelectActivity) {
        this.activity = companySelectActivity;
    }

    @Nullable
    public final CompanySelectActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadCompanyList() {
        ApiClient.Companion companion = ApiClient.Companion;
        CompanySelectActivity companySelectActivity = this.activity;
        // Calling loadCompanyList after detach() throws here, before any request is built.
        if (companySelectActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = companySelectActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getApplyDetailList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompanySelectSubscriber(this, companySelectActivity)));
    }
}
