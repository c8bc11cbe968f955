package com.didi.nav.sdk.common.widget.skin;

/**
 * The night skin: each key first resolves to its resource with the suffix "_night", else to the day resource.
 */
public class NightSkin extends SkinResources {
    private static final NightSkin INSTANCE = new NightSkin();

    public static NightSkin getInstance() {
        return INSTANCE;
    }

    public static SkinResources getSkin() {
        return INSTANCE;
    }

    @Override
    protected String getSuffix() {
        return "_night";
    }
}
