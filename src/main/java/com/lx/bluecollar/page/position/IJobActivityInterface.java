/*
 * Declares the callbacks the job detail screen implements, so its presenter can report three
 * requests, each as a success and failure pair.
 */
package com.lx.bluecollar.page.position;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.job.JobDetailInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the job screens show of their requests.
 */
public interface IJobActivityInterface {

    /** The job detail screen: the job, its favourite state and its share info. */
    interface JobDetail {
        void onDetailGetSuccess(@Nullable JobDetailInfo detail);

        void onDetailGetFailure(@Nullable String msg);

        void isFavoriteRetGetSuccess(boolean favorite);

        void isFavoriteRetGetFailure(@Nullable String msg);

        /**
         * Share info is the only result declared non-null; the other results and all failure
         * messages may be null.
         */
        void onShareInfoGetSuccess(@NotNull ShareInfo shareInfo);

        void onShareInfoGetFailure(@Nullable String msg);
    }
}
