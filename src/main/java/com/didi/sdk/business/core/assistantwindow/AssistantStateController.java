/*
 * Works out which of four states an assistant window should reflect and reports each change, with
 * a sub-state, to one StateListener. The state is set by online start and end callbacks, by
 * app-wide create and destroy callbacks for matched pages, and by refreshState, which recomputes
 * it. The sub-state comes only from the OrderBoomManager, through setSubState. A null listener
 * leaves the controller inert: nothing is registered and no window is made.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.PageMatcher;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.assistantwindow.api.callback.WindowCallback;
import com.didi.sdk.business.core.assistantwindow.business.OrderBoomManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AssistantStateController implements OnlineStateBusinessServiceProvider.OnStartOffListener, OnlineStateBusinessServiceProvider.OnEndOffListener {
    /**
     * Stays -1 until the window first reports a sub-state; every report sends the latest value.
     */
    private int subState = -1;
    private OrderBoomManager window;

    public interface StateListener {
        @Retention(RetentionPolicy.RUNTIME)
        @interface State {
            int STATE_IDLE = 0;
            int STATE_NORMAL = 1;
            int STATE_ORDER = 3;
            int STATE_ACTIVITY = 2;
        }

        void onStateChanged(@State int state, int subState);
    }

    @StateListener.State
    private int currentState = StateListener.State.STATE_IDLE;
    private final StateListener listener;

    /**
     * refreshState runs before any registration, so the listener gets its first onStateChanged
     * inside this constructor and must be ready for it.
     */
    public AssistantStateController(StateListener listener) {
        this.listener = listener;
        if (listener != null) {
            refreshState();
            OnlineStateManager.getInstance().registerListener(this);
            registerLifecycleCallbacks();
            window = new OrderBoomManager(this::setSubState);
        }
    }

    @Override
    public void onStartOff(boolean active, Bundle reason) {
        setState(StateListener.State.STATE_NORMAL);
    }

    @Override
    public void onEndOff(boolean inactive, Bundle reason) {
        setState(StateListener.State.STATE_IDLE);
    }

    @StateListener.State
    public int getState() {
        return currentState;
    }

    /**
     * A current order wins, then an activity page on top, then online status. For example, no
     * order, a top page that is not an activity page, and offline gives IDLE; online gives NORMAL.
     */
    public void refreshState() {
        if (ServingManager.getInstance().getOrderManager().getCurrentOrder() != null) {
            setState(StateListener.State.STATE_ORDER);
        } else if (!PageMatcher.getInstance().isActivityPage(ActivityTracker.getInstance().getTopActivity())) {
            if (!OnlineStateManager.getInstance().isOnline()) {
                setState(StateListener.State.STATE_IDLE);
            } else {
                setState(StateListener.State.STATE_NORMAL);
            }
        } else {
            setState(StateListener.State.STATE_ACTIVITY);
        }
    }

    public void setWindowCallback(WindowCallback defaultConfig) {
        // Without a listener no window exists, so this does nothing.
        if (window != null) {
            window.refreshConfig(defaultConfig.getOrderBoomConf());
        }
    }

    /**
     * Reports every call, even when the state is unchanged, so listeners may see repeats.
     */
    private void setState(@StateListener.State int state) {
        currentState = state;
        if (listener != null) {
            listener.onStateChanged(currentState, subState);
        }
    }

    /**
     * Keeps the current state and reports it together with the new sub-state.
     */
    private void setSubState(int subState) {
        this.subState = subState;
        if (listener != null) {
            listener.onStateChanged(currentState, subState);
        }
    }


    private void registerLifecycleCallbacks() {
        ActivityTracker.getInstance().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The activity-page check comes first, so a page matching both kinds yields
                // ACTIVITY; pages matching neither leave the state alone.
                if (PageMatcher.getInstance().isActivityPage(activity)) {
                    setState(StateListener.State.STATE_ACTIVITY);
                } else if (PageMatcher.getInstance().isServingPage(activity)) {
                    setState(StateListener.State.STATE_ORDER);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PageMatcher.getInstance().isActivityPage(activity)
                        || PageMatcher.getInstance().isServingPage(activity)) {
                    refreshState();
                }
            }
        });
    }
}
