// Stand-in for the ShareSDK share framework's PlatformActionListener: told the result of a share
// (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Unlike ShareSDK's own PlatformActionListener, this one has no onCancel, so a share the user
 * backs out of is never reported as cancelled.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);
}
