/*
 * Submits supplementary user information and hands the server's Token response to a
 * SupplementSubmitCallback bound to this presenter. The activity field supplies the application
 * for ApiClient and is read back by the callback through getActivity. detach sets it to null and
 * then calls unsubscribe.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.SupplementBody;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.SupplementDetailActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
        activity = null;
        unsubscribe();
    }

    /**
     * 提交用户资料补充资料.
     * @param body 资料补充信息.
     */
    public final void submitSupplement(@NotNull SupplementBody body) {
        // Rejects a null body with a Kotlin runtime exception before any request is built.
        Intrinsics.checkParameterIsNotNull(body, "body");
        // Copying the field into a local means the null check and both later uses see one
        // reference. A null activity throws NullPointerException through Intrinsics.throwNpe. The
        // throw null after it ends the branch for the compiler, which cannot tell that throwNpe
        // never returns.
        SupplementDetailActivity target = activity;
        if (target == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable<BaseResponseInfo<Token>> requestInfo =
                ApiClient.Companion.initialize(target.getApplication()).getApiManager().submitSupplement(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        SupplementSubmitCallback callback = new SupplementSubmitCallback(this, target);
        addSubscription(requestInfo.subscribe(callback));
    }

}
