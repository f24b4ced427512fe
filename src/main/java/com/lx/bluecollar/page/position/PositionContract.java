/*
 * Callbacks for position screens. The detail callback receives job details, favorite state, share
 * info and messages, and the list callback receives a loaded job list or a failure message.
 */
package com.lx.bluecollar.page.position;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.job.JobDetailInfo;

import java.util.ArrayList;

public interface PositionContract {
   public interface DetailCallback {
      void setFavorite(boolean favorite);

      void showDetail(JobDetailInfo detail);

      void showError(String msg);

      void showMessage(String msg);

      void showNotice(String msg);

      void showShare(ShareInfo info);
   }

   public interface ListCallback {
      void onFailure(String msg);

      void onSuccess(ArrayList<JobDetailInfo> dataList);
   }
}
