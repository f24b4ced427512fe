// Stand-in for the ShareSDK share framework's entry class (cn.sharesdk.framework.ShareSDK): it
// hands out the platform a share goes to. See Platform for what a share does here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The platform of this name (the app's names: "wechat", "qq", ...), sharing from the context. */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
