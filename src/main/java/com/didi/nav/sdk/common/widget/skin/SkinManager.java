package com.didi.nav.sdk.common.widget.skin;

/**
 * The day skin, and the choice between it and the night skin: the current skin is the night one while night
 * mode is on and skins are enabled.
 */
public class SkinManager extends SkinResources {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public static SkinResources getDaySkin() {
        return INSTANCE;
    }

    public static SkinResources getDefaultSkin() {
        return INSTANCE;
    }

    public static SkinResources getCurrentSkin() {
        return INSTANCE.nightMode && INSTANCE.enabled ? NightSkin.getInstance() : INSTANCE;
    }

    public static SkinResources getSkinResources() {
        return getCurrentSkin();
    }

    public static SkinResources getSkin() {
        return getCurrentSkin();
    }
}
