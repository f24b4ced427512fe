/*
 * Delivers the store list requested by StoreListPresenter.loadStores to StoreListActivity. The
 * ArrayList of StoreInfo from a successful response goes to onStoreListGetSuccess. A failed
 * response or an error from the observable is converted by the presenter's getErrorMsg and shown
 * with showToast.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.store.StoreInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.store.StoreListActivity;

import java.util.ArrayList;

/**
 * 门店回调
 */
public final class StoreListCallback extends BaseSubscriber<ArrayList<StoreInfo>> {
    /**
     * The activity is read from this presenter when the result arrives, so it follows setActivity
     * and detach.
     */
    final StoreListPresenter presenter;

    /**
     * StoreListPresenter passes false for showLoading; the value is forwarded to BaseSubscriber
     * unchanged.
     */
    StoreListCallback(StoreListPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<StoreInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // Only isSuccess decides success; the content, which may be an empty list, is forwarded
        // without inspection.
        if (ret.isSuccess()) {
            // After detach the activity is null, and throwNpe throws NullPointerException instead
            // of ignoring the result.
            StoreListActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onStoreListGetSuccess(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            StoreListActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                String errorMsg = this.presenter.getErrorMsg(ret);
                // showToast needs a non-null message; this check throws if getErrorMsg returned
                // null.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
                activity2.showToast(errorMsg);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        StoreListActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            // Transport errors use the same showToast path as failed responses.
            activity.showToast(errorMsg);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
