/*
 * Hosts map cards above the main map and, when a toggle read once at construction allows it, turns
 * each child add or removal into a dialog-visibility notice plus a change to the host's best-view
 * and button bottom margins. Adding a child posts a "visible" notice and arms a 30-second
 * watchdog. Removing a child posts a "hidden" notice and cancels that watchdog. Notices run later
 * on the main looper, so they see the child count and measured height at that moment, not at the
 * add or removal. Presenter and host come from setters, and notices do nothing until a presenter
 * is set.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.driver.voice.DriverNavigationManagerHolder;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * 主地图上层的卡片弹窗容器
 */
public class MapCardContainerView extends RelativeLayout {
    private static final String TAG = "MapCardContainerView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapPage.MapPagePresenter mPresenter;
    private MapRouterView.Host mainView;

    /**
     * 外部配置的控制开关
     */
    private boolean isAllowNotify;

    public MapCardContainerView(Context context) {
        this(context, null);
    }

    public MapCardContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MapCardContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getId() is NO_ID (-1) when no id came from XML or a caller, so only an unset id is
        // replaced with the fixed resource id.
        if (getId() <= 0) {
            setId(R.id.didi_map_router_view_card_container_id);
        }
        Toggle toggle = ApolloSdk.getToggle("map_nav_dialog_notify_driver");
        // A missing toggle counts as off. The value is cached, so later toggle changes do not
        // affect this instance.
        this.isAllowNotify = toggle != null && toggle.allow();
        LogUtils.d(TAG, "init allowNotify = " + this.isAllowNotify);
    }

    public void setMapPresenter(MapPage.MapPagePresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setMapRouterView(MapRouterView.Host mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isAllowNotify()) {
            LogUtils.d(TAG, "onViewAdded child = " + child);
            notifyMapDialogVisibility(true);
            // Marks a "visible" notice as outstanding; the watchdog acts only while this is true.
            isNotifyMapDialogshow = true;
            // Each add queues another watchdog run. removeCallbacks on removal drops every queued
            // run at once.
            mainHandler.postDelayed(watchDogRunnable, WATCHDOG_TIME);
        }
    }

    private static final int WATCHDOG_TIME = 30 * 1000;
    private boolean isNotifyMapDialogshow = false;
    /**
     * If the container is still marked visible but has no children when this fires, it sends the
     * "hidden" notice itself so the margins are restored.
     */
    private final Runnable watchDogRunnable = new Runnable() {
        @Override
        public void run() {
            if (isNotifyMapDialogshow) {
                LogUtils.w(TAG, "watchDogRunnable isNotifyMapDialogshow is true");
                if (getChildCount() == 0) {
                    LogUtils.w(TAG, "watchDogRunnable isNotifyMapDialogshow is true but NO CHild View");
                    notifyMapDialogVisibility(false);
                    isNotifyMapDialogshow = false;
                }
            }
        }
    };

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (isAllowNotify()) {
            LogUtils.d(TAG, "onViewRemoved child = " + child);
            // Every removal restores the default margins, even when other cards remain.
            notifyMapDialogVisibility(false);
            isNotifyMapDialogshow = false;
            mainHandler.removeCallbacks(watchDogRunnable);
        }
    }

    /**
     * Work is posted to the main looper. It runs only when a presenter is set and it returns a
     * listener; margins change only when a host is also set. For a visible container that is not
     * navigating, the margin is the first child's measured height. While navigating it is a fixed
     * 176.5dp. Otherwise the host's outer margins are reapplied.
     */
    private void notifyMapDialogVisibility(final boolean isVisible) {
        LogUtils.d(TAG, "notifyMapDialogVisibility isVisible = " + isVisible + " mPresenter = " + mPresenter);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null && getContext() != null) {
                    MapPage.DialogVisibilityListener listener = mPresenter.getDialogVisibilityListener();
                    if (listener != null) {
                        LogUtils.d(TAG, "notifyMapDialogVisibility isVisible = " + isVisible + " mPresenter = " + mPresenter + "onDialogVisiblityChanged");
                        listener.onDialogVisibilityChanged(isVisible);
                        if (mainView != null) {
                            int bestViewBottomMargin = mainView.getOuterBestViewBottomMargin();
                            int outerButtonBottomMargin = mainView.getOuterButtonBottomMargin();
                            // A "visible" notice that runs after the last child is gone falls to
                            // the restore branch.
                            if (isVisible && getChildCount() > 0) { //dialog显示
                                // 非导航状态时按卡片高度设置底边距，导航状态时使用固定高度
                                if (!DriverNavigationManagerHolder.getInstance().isNavigating()) {
                                    View child = getChildAt(0);
                                    // Height is 0 if the card has not been measured when the post
                                    // runs, and then the margins stay as they are.
                                    int height = child.getMeasuredHeight();
                                    LogUtils.d(TAG, "notifyMapDialogV " + height + " bestViewBottomMargin=" + bestViewBottomMargin + " outerButtonBottomMargin=" + outerButtonBottomMargin);
                                    if (height > 0) {
                                        mainView.applyBestViewBottomMargin(height, false);
                                        mainView.applyButtonBottomMargin(height, false);
                                    }
                                } else {
                                    // At a density of 2.0 this gives 353 px.
                                    int height = DisplayUtils2.dip2px(getContext(), 176.5f);
                                    mainView.applyBestViewBottomMargin(height, false);
                                    mainView.applyButtonBottomMargin(height, false);
                                }
                            } else { //dialog消失
                                LogUtils.d(TAG, "notifyMapDialogG bestViewBottomMargin=" + bestViewBottomMargin + " outerButtonBottomMargin=" + outerButtonBottomMargin);

                                // Restores the host's own outer values, which were read above.
                                mainView.applyBestViewBottomMargin(bestViewBottomMargin, true);
                                mainView.applyButtonBottomMargin(outerButtonBottomMargin, true);
                            }
                        }
                    }
                }

            }
        });

    }


    private boolean isAllowNotify() {
        return isAllowNotify;
    }

    /**
     * Drops every pending post, including queued notices and watchdog runs, so a change queued
     * just before destroy never reaches the listener.
     */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
