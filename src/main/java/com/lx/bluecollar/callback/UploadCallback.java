/*
 * A two-method callback for an upload: success gets the stored files as a list, and failure gets a
 * message.
 */
package com.lx.bluecollar.callback;

import com.lx.bluecollar.bean.common.UploadFileResponseData;

import java.util.ArrayList;

/** Told the result of a file upload: the stored files (in the order sent) or the error message. */
public interface UploadCallback {
    void onUploadSuccess(ArrayList<UploadFileResponseData> list);

    void onUploadFailure(String msg);
}
