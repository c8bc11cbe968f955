/* Stand-in for the one-key share SDK (outside SDK, WeChat sharing): shares to the info's platform without a menu. */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

public final class OneKeyShare {
    private OneKeyShare() {
    }

    public static void shareDirectly(FragmentActivity activity, OneKeyShareInfo info,
                                     ICallback.IPlatformShareCallback callback) {
        SharePlatform platform = info.platform != null ? info.platform : SharePlatform.WXCHAT_PLATFORM;
        ShareLauncher.share(platform, info, callback);
    }
}
