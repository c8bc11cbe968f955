/* Stand-in for the one-key share SDK (outside SDK, WeChat sharing): the platforms a share can go to. */
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM("wechat"),
    WXMOMENTS_PLATFORM("moments");

    private final String platformName;

    SharePlatform(String platformName) {
        this.platformName = platformName;
    }

    public String platformName() {
        return platformName;
    }
}
