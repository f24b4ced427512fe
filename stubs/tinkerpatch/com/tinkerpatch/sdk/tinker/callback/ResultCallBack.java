// Stand-in for the TinkerPatch SDK's ResultCallBack: told the result of applying a patch
// (PatchResult comes from the real Tinker library).
package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

public interface ResultCallBack {
    void onPatchResult(PatchResult result);
}
