// Stand-in for the TinkerPatch SDK's TinkerPatch (hot-patch service client). The patch server
// cannot be had, so this keeps the settings the app gives it and never fetches or applies a
// patch: a patch check does nothing, and a dynamic-config request asked for at once fails with
// "no patch server" through the callback's onFail. init() replaces any earlier instance, so each
// new Application (e.g. one per Robolectric test) gets its own.
package com.tinkerpatch.sdk;

import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TinkerPatch {
    private static volatile TinkerPatch instance;

    private final ApplicationLike applicationLike;
    private final Map<String, String> patchConditions = new LinkedHashMap<>();
    private final Set<String> ignoredChannels = new HashSet<>();
    private String appChannel;
    private boolean reflectPatchLibrary;
    private boolean fetchPatchUpdate;
    private int fetchPatchIntervalHours;
    private int fetchConfigIntervalHours;
    private ConfigRequestCallback configCallback;
    private boolean restartOnScreenOff;
    private boolean rollbackOnScreenOff;
    private ResultCallBack resultCallback;
    private RollbackCallBack rollbackCallback;

    private TinkerPatch(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static synchronized TinkerPatch init(ApplicationLike applicationLike) {
        instance = new TinkerPatch(applicationLike);
        return instance;
    }

    public static TinkerPatch with() {
        TinkerPatch patch = instance;
        if (patch == null) throw new IllegalStateException("TinkerPatch.init(applicationLike) was not called");
        return patch;
    }

    public TinkerPatch reflectPatchLibrary() {
        reflectPatchLibrary = true;
        return this;
    }

    /** Asks for a patch check; with no patch server there is never a patch to fetch. */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        fetchPatchUpdate = true;
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        fetchPatchIntervalHours = hours;
        return this;
    }

    public TinkerPatch fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        configCallback = callback;
        if (immediately && callback != null) {
            callback.onFail(new IllegalStateException("no patch server"));
        }
        return this;
    }

    public TinkerPatch setFetchDynamicConfigIntervalByHours(int hours) {
        fetchConfigIntervalHours = hours;
        return this;
    }

    public TinkerPatch setAppChannel(String channel) {
        appChannel = channel;
        return this;
    }

    public TinkerPatch addIgnoreAppChannel(String channel) {
        ignoredChannels.add(channel);
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        patchConditions.put(key, value);
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        restartOnScreenOff = restart;
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack callback) {
        resultCallback = callback;
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        rollbackOnScreenOff = rollback;
        return this;
    }

    public TinkerPatch setPatchRollBackCallback(RollbackCallBack callback) {
        rollbackCallback = callback;
        return this;
    }
}
