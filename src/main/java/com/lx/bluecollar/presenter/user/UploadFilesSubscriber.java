/*
 * Hands the result of WorkExperiencePresenter.uploadFiles to the AddWorkExperienceActivity the
 * presenter holds when the answer arrives. A successful response passes its list of
 * UploadFileResponseData to onUploadFilesSuccess. A failed response and a thrown error both end in
 * showErrorToast with the presenter's message, while submitApply failures go through
 * showApplyError instead.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.AddWorkExperienceActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class UploadFilesSubscriber extends BaseSubscriber<ArrayList<UploadFileResponseData>> {

    final WorkExperiencePresenter presenter;

    UploadFilesSubscriber(WorkExperiencePresenter presenter, BaseActivity activity) {
        // uses the default value of the second constructor argument
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
        if (ret.isSuccess()) {
            // The screen is read from the presenter rather than kept from the constructor, so a
            // cleared presenter makes this throw NullPointerException.
            AddWorkExperienceActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.onUploadFilesSuccess(ret.getContent());
            return;
        }
        AddWorkExperienceActivity activity2 = this.presenter.getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        activity2.showErrorToast(this.presenter.getErrorMsg(ret));
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        AddWorkExperienceActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.showErrorToast(this.presenter.getErrorMsg(throwable));
    }
}
