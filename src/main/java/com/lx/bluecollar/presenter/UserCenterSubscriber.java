/*
 * Delivers the user agent info result to the UserCenterFragment held by UserCenterPresenter. A
 * successful response passes its content to onUserAgentInfoGetSuccess. Failures go to
 * onUserAgentInfoGetFailure with a code and the presenter's error message. The fragment is fetched
 * from the presenter each time a callback runs.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.fragment.UserCenterFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class UserCenterSubscriber extends BaseSubscriber<UserAgentInfo> {
    final UserCenterPresenter presenter;
    final kotlin.jvm.internal.Ref.ObjectRef host;

    UserCenterSubscriber(UserCenterPresenter userCenterPresenter,
                         kotlin.jvm.internal.Ref.ObjectRef host, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = userCenterPresenter;
        this.host = host;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserCenterFragment userCenterFragment = this.presenter.getUserCenterFragment();
        if (userCenterFragment != null) {
            // A thrown error carries no server code, so the fixed code "1" is passed. The
            // non-success branch below passes the response's own code.
            userCenterFragment.onUserAgentInfoGetFailure("1", this.presenter.getErrorMsg(throwable));
            return;
        }
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserAgentInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            UserCenterFragment userCenterFragment = this.presenter.getUserCenterFragment();
            if (userCenterFragment != null) {
                userCenterFragment.onUserAgentInfoGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        UserCenterFragment userCenterFragment2 = this.presenter.getUserCenterFragment();
        if (userCenterFragment2 != null) {
            // The server's code is passed unchanged next to the presenter's message for that
            // response.
            userCenterFragment2.onUserAgentInfoGetFailure(ret.getCode(), this.presenter.getErrorMsg(ret));
        } else {
            // Unlike the other branches, a missing fragment here ends in throwNpe rather than
            // throw null; both raise a null-pointer exception.
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
