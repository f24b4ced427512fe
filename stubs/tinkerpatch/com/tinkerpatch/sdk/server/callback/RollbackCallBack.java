// Stand-in for the TinkerPatch SDK's RollbackCallBack: told when an applied patch is rolled back.
package com.tinkerpatch.sdk.server.callback;

public interface RollbackCallBack {
    void onPatchRollback();
}
