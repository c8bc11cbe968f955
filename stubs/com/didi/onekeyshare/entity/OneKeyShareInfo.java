/* Stand-in for the one-key share SDK (outside SDK, WeChat sharing): a share to one platform, without the menu. */
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
    public SharePlatform platform;
}
