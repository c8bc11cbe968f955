/*
 * Declares the assistant floating window API: callers query whether the window is showing,
 * visible, expanded or the kf view is showing, drive expand, collapse, show and hide, and register
 * listeners. The @Provided annotation marks it as a type that ProviderLoader can resolve to an
 * implementation.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

import com.didi.sdk.business.core.assistantwindow.api.event.AssistantEventListener;
import com.didichuxing.foundation.provider.annotation.Provided;

/**
 * 小助悬浮窗口相关API: 展开，收起，显示，隐藏，
 * 状态：是否显示窗口，是否展开窗口，快服是否正在显示
 * 提供对外监听：
 * 1. {@link AssistantEventListener}
 * 2. {@link StateListener} 窗口显示/隐藏事件
 */
@Provided
public interface AssistantWindow {

    /**
     * 窗口是否显示
     */
    boolean isShowing();

    /**
     * 窗口是否显示
     */
    boolean isVisible();

    /**
     * 窗口是否展开
     */
    boolean isExpanded();

    /**
     * 快服是否正在显示
     */
    boolean isKfShowing();

    /**
     * 展开小助窗口
     */
    void expand();

    /**
     * 收起小助窗口
     */
    void collapse();

    /**
     * 显示小助窗口
     */
    void show();

    /**
     * 隐藏小助窗口
     */
    void hide();

    /**
     * Registers an event listener; unlike state listeners, no matching removal method is declared.
     */
    void addListener(AssistantEventListener listener);

    /**
     * 添加窗口状态监听器
     */
    void addListener(StateListener listener);

    /**
     * 添加窗口状态监听器
     */
    void addStateListener(StateListener listener);

    /**
     * 移除窗口状态监听器
     */
    void removeStateListener(StateListener listener);

    /**
     * Both callbacks receive the Activity hosting the window, so listeners can tell which screen
     * gained or lost it.
     */
    interface StateListener {
        /**
         * 窗口可见状态回调
         *
         * @param activity 当前窗口所在的Activity
         */
        void onActivityShow(Activity activity);

        /**
         * Counterpart of onActivityShow for the hidden state.
         */
        void onActivityHide(Activity activity);
    }
}
