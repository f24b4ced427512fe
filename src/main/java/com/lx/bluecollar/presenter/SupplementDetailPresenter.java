package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.SupplementBody;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.SupplementDetailActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import k.h.c_2;
import k.na;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 资料补充数据加载.
 */
public final class SupplementDetailPresenter extends BasePresenter {

    /**
     * 显示的Activity.
     */
    @Nullable
    private SupplementDetailActivity activity;

    /**
     * 构造函数.
     */
    public SupplementDetailPresenter(@Nullable SupplementDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 设置activity.
     * @param activity activity
     */
    public final void setActivity(@Nullable SupplementDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取activity.
     * @return activity
     */
    @Nullable
    public final SupplementDetailActivity getActivity() {
        return activity;
    }

    /**
     * Presenter释放.
     */
    @Override
    public void detach() {
        // Drops the activity reference before cancelling subscriptions. Any callback that runs
        // later reads null through getActivity.
        activity = null;
        super.unsubscribeAll();
    }

    /**
     * 提交用户资料补充资料.
     * @param body 资料补充信息.
     */
    public final void submitSupplement(@NotNull SupplementBody body) {
        // The activity must be set before this call, because its application initialises the API
        // client. The body is sent as given.
        ApiClient.Companion companion = ApiClient.companion;
        //noinspection ConstantConditions
        na<BaseResponseInfo<Token>> requestInfo =
                companion.initialize(activity.getApplication()).getApiManager().submitSupplement(body)
                        .d(c_2.c())
                        .a(AndroidSchedulers.mainThread());
        // The callback keeps this presenter and reports to its current activity. Adding the
        // subscription lets detach cancel the submit.
        SupplementSubmitCallback callback = new SupplementSubmitCallback(this, activity);
        addSubscription(requestInfo.a(callback));
    }

}
