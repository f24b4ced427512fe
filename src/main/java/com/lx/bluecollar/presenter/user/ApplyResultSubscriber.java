/*
 * Turns the answer of WorkExperiencePresenter.submitApply into a call on the
 * AddWorkExperienceActivity the presenter currently holds. A response that reports success calls
 * onApplySuccess with the returned flag; a response that does not, or a thrown error, calls
 * showApplyError with the presenter's message.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.AddWorkExperienceActivity;

import org.jetbrains.annotations.NotNull;

public final class ApplyResultSubscriber extends BaseSubscriber<Boolean> {

    final WorkExperiencePresenter presenter;

    ApplyResultSubscriber(WorkExperiencePresenter presenter, BaseActivity activity) {
        // uses the default value of the second constructor argument
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            AddWorkExperienceActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The Boolean content is unboxed, so a successful response must carry a non-null value
            // or this throws NullPointerException. Both true and false count as success at this
            // point and are passed on as they are.
            activity.onApplySuccess(ret.getContent().booleanValue());
            return;
        }
        AddWorkExperienceActivity activity2 = this.presenter.getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        activity2.showApplyError(this.presenter.getErrorMsg(ret));
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        AddWorkExperienceActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.showApplyError(this.presenter.getErrorMsg(throwable));
    }
}
