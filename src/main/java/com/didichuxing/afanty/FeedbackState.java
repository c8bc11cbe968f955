/*
 * Holds global feedback settings as static state: an enabled flag and a user tag with a fixed
 * default. applyLanguageProvider installs a new language provider and rebuilds the floating
 * feedback view's menu. It assigns the provider first, then tears the view down, clears the
 * dynamic menu items and reloads the menu from the application.
 */
package com.didichuxing.afanty;

import com.didichuxing.afanty.feedback.LanguageConfig;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class FeedbackState {
    private static boolean enabled;
    private static String userTag = "liaoyuan";

    public static boolean getEnabled() {
        return enabled;
    }

    // 控制是否启用
    public static void setEnabled(boolean enabled) {
        FeedbackState.enabled = enabled;
    }

    public static String getUserTag() {
        return userTag;
    }

    public static void setUserTag(String userTag) {
        FeedbackState.userTag = userTag;
    }

    /**
     * 应用语言提供者并重新加载浮窗菜单
     * <p>
     * 将外部传入的 {@link LanguageConfig.LanguageProvider} 赋值给
     * {@link LanguageConfig#provider}, 然后重置悬浮窗并重新加载动态菜单
     *
     * @param provider 语言提供者实现
     */
    public static void applyLanguageProvider(LanguageConfig.LanguageProvider provider) {
        LanguageConfig.provider = provider;
        // The floating view is uninitialised before its dynamic items are cleared and the menu is
        // reloaded.
        FloatingViewApi.uninit();
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }
}
