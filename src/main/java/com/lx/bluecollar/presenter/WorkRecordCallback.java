/*
 * Delivers the list of work records to WorkRecordsActivity through MyWorkExperiencePresenter. A
 * response flagged successful passes its list to showWorkRecords. An unsuccessful response or a
 * thrown error is worded by getErrorMsg and shown via showWorkRecordsError. The activity is looked
 * up on each delivery, and a null one raises NullPointerException.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.WorkRecordInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.user.WorkRecordsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Callback, work records for the work experience page
 */
public final class WorkRecordCallback extends BaseSubscriber<ArrayList<WorkRecordInfo>> {

    final MyWorkExperiencePresenter presenter;

    /**
     * Unlike WorkExperienceUpdateCallback, the caller chooses showToast here, and it goes straight
     * to BaseSubscriber.
     */
    WorkRecordCallback(MyWorkExperiencePresenter myWorkExperiencePresenter, BaseActivity baseActivity, boolean showToast) {
        super(baseActivity, showToast);
        this.presenter = myWorkExperiencePresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<WorkRecordInfo>> ret) {
        if (ret.isSuccess()) {
            WorkRecordsActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The list is forwarded as returned, so an empty list is shown as records, not as an
            // error.
            activity.showWorkRecords(ret.getContent());
        } else {
            WorkRecordsActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            activity2.showWorkRecordsError(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        WorkRecordsActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.showWorkRecordsError(this.presenter.getErrorMsg(throwable));
    }
}
