/*
 * Reports the Boolean result of a work-experience update to WorkRecordsActivity, which it reads
 * from MyWorkExperiencePresenter on delivery. A response flagged successful passes its unboxed
 * content to showUpdateResult, so a false content still counts as a response and is left to the
 * activity. An unsuccessful response or a thrown error goes to showUpdateError with text from
 * getErrorMsg. Each path throws NullPointerException if the presenter holds no activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.user.WorkRecordsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Callback, work experience update
 */
public final class WorkExperienceUpdateCallback extends BaseSubscriber<Boolean> {

    final MyWorkExperiencePresenter presenter;

    WorkExperienceUpdateCallback(MyWorkExperiencePresenter myWorkExperiencePresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = myWorkExperiencePresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            WorkRecordsActivity workExperienceActivity = this.presenter.getActivity();
            if (workExperienceActivity != null) {
                // booleanValue() throws NullPointerException on null content, before
                // showUpdateResult is reached.
                workExperienceActivity.showUpdateResult(ret.getContent().booleanValue());
            } else {
                throw new NullPointerException();
            }
        } else {
            WorkRecordsActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            activity2.showUpdateError(errorMsg);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        WorkRecordsActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        BasePresenter basePresenter = this.presenter;
        String errorMsg = basePresenter.getErrorMsg(throwable);
        activity.showUpdateError(errorMsg);
    }
}
