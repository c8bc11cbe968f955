/* Stand-in for the one-key share SDK (outside SDK, WeChat sharing): holds the view that shows the share menu. */
package com.didi.onekeyshare;

import com.didi.onekeyshare.callback.ICallback;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private ICallback.IShareViewCallback callback;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setCallback(ICallback.IShareViewCallback callback) {
        this.callback = callback;
    }

    public ICallback.IShareViewCallback getCallback() {
        return callback;
    }
}
