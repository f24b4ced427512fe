/*
 * Reports the upload result of RealNameIdentityPresenter.uploadFiles to RealNameIdentityActivity.
 * A response flagged successful passes its list of UploadFileResponseData to handleUploadResults.
 * A failed response and a thrown error both show the presenter's message through showWarning. The
 * activity is read through the presenter's static accessor because the field is private.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.RealNameIdentityActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFilesCallback extends BaseSubscriber<ArrayList<UploadFileResponseData>> {

   final RealNameIdentityPresenter presenter;

   UploadFilesCallback(RealNameIdentityPresenter presenter, BaseActivity activity) {
      super(activity, false, 2, null);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      RealNameIdentityActivity activity;
      // Only isSuccess chooses the branch; a failed response's content is not read.
      if(ret.isSuccess()) {
         activity = RealNameIdentityPresenter.getActivity(presenter);
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         activity.handleUploadResults(ret.getContent());
      } else {
         activity = RealNameIdentityPresenter.getActivity(presenter);
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The message comes from the failed response itself, not from a throwable.
         String msg = presenter.getErrorMsg(ret);
         activity.showWarning(msg);
      }

   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      // If detach has cleared the activity, this throws a NullPointerException instead of showing
      // the warning.
      RealNameIdentityActivity activity = RealNameIdentityPresenter.getActivity(presenter);
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         activity.showWarning(msg);
      }
   }
}
