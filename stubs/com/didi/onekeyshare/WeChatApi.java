/*
 * Stand-in for the WeChat open SDK behind the one-key share SDK (outside SDK): a share request is the message the
 * WeChat app would get. No WeChat app is on this device: each request is kept in the outbox (newest last) and
 * answered as not sent (onError), as the SDK does when WeChat is not installed.
 */
package com.didi.onekeyshare;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WeChatApi {
    /** One request to WeChat. */
    public static final class Request {
        public final SharePlatform platform;
        public final ShareInfo info;

        Request(SharePlatform platform, ShareInfo info) {
            this.platform = platform;
            this.info = info;
        }
    }

    private static final List<Request> OUTBOX = Collections.synchronizedList(new ArrayList<Request>());

    private WeChatApi() {
    }

    static boolean send(SharePlatform platform, ShareInfo info) {
        OUTBOX.add(new Request(platform, info));
        return isWeChatInstalled();
    }

    public static boolean isWeChatInstalled() {
        return false;
    }

    public static List<Request> outbox() {
        return OUTBOX;
    }
}
