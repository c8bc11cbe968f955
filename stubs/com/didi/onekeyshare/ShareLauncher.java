/*
 * Stand-in for the one-key share SDK (outside SDK, WeChat sharing): a share with one platform goes to it at once;
 * with several, the menu view of ShareConfig shows them and the chosen one is shared.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

public final class ShareLauncher {
    private ShareLauncher() {
    }

    public static void launch(FragmentActivity activity, final ShareInfo shareInfo, Object menuCallback,
                              final ICallback.IPlatformShareCallback callback, Object extra) {
        if (shareInfo == null) {
            return;
        }
        if (shareInfo.platforms != null && shareInfo.platforms.size() == 1) {
            share(shareInfo.platforms.get(0), shareInfo, callback);
            return;
        }
        ICallback.IShareViewCallback view = ShareConfig.getInstance().getCallback();
        if (view != null) {
            view.showShareView(activity, shareInfo, new ICallback.OnPlatformChosen() {
                @Override
                public void onChosen(SharePlatform platform) {
                    share(platform, shareInfo, callback);
                }
            });
        }
    }

    static void share(SharePlatform platform, ShareInfo info, ICallback.IPlatformShareCallback callback) {
        boolean sent = WeChatApi.send(platform, info);
        if (callback != null) {
            if (sent) {
                callback.onComplete(platform);
            } else {
                callback.onError(platform);
            }
        }
    }
}
