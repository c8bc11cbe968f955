/* Stand-in for the one-key share SDK (outside SDK, WeChat sharing): share results and the share menu view. */
package com.didi.onekeyshare.callback;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

public interface ICallback {

    interface IPlatformShareCallback extends ICallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** Shows the menu of platforms of a share; the chosen one is handed to the listener. */
    interface IShareViewCallback extends ICallback {
        void showShareView(FragmentActivity activity, ShareInfo shareInfo, OnPlatformChosen listener);
    }

    interface OnPlatformChosen {
        void onChosen(SharePlatform platform);
    }
}
