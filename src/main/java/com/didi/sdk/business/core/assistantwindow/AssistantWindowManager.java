package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.api.callback.WindowCallback;
import com.didi.sdk.business.core.assistantwindow.api.event.AssistantEventListener;
import com.didi.sdk.business.core.assistantwindow.ui.FloatWindowBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assistant's floating window: shown on the app's pages while the driver is online or serving, hidden when
 * offline or on an activity page ({@link AssistantStateController}); its text follows the peak-hour sub-state.
 */
public final class AssistantWindowManager implements AssistantStateController.StateListener {
    private static final AssistantWindowManager INSTANCE = new AssistantWindowManager();

    private final List<AssistantWindow.StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<AssistantEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private AssistantStateController controller;
    private FloatWindowBinding binding;
    private Activity host;
    private boolean showing;
    private boolean expanded;
    private int state = AssistantStateController.StateListener.State.STATE_IDLE;
    private int subState = -1;

    public static AssistantWindowManager getInstance() {
        return INSTANCE;
    }

    private AssistantWindowManager() {
        ActivityTracker.getInstance().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (showing) {
                    attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == host) {
                    detach();
                }
            }
        });
        controller = new AssistantStateController(this);
    }

    @Override
    public void onStateChanged(int state, int subState) {
        this.state = state;
        this.subState = subState;
        if (state == State.STATE_NORMAL || state == State.STATE_ORDER) {
            show();
        } else {
            hide();
        }
        refreshText();
    }

    public int getState() {
        return state;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isVisible() {
        return binding != null && binding.getRoot().isShown();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** The quick-service panel is the expanded window. */
    public boolean isKfShowing() {
        return showing && expanded;
    }

    public void expand() {
        setExpanded(true, AssistantEventListener.EVENT_EXPAND);
    }

    public void collapse() {
        setExpanded(false, AssistantEventListener.EVENT_COLLAPSE);
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top != null) {
            attach(top);
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        detach();
    }

    public void addListener(AssistantWindow.StateListener listener) {
        addStateListener(listener);
    }

    public void addListener(AssistantEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void addStateListener(AssistantWindow.StateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(AssistantWindow.StateListener listener) {
        stateListeners.remove(listener);
    }

    public void setWindowCallback(WindowCallback callback) {
        controller.setWindowCallback(callback);
    }

    private void setExpanded(boolean expand, int event) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        refreshText();
        for (AssistantEventListener listener : eventListeners) {
            listener.onAssistantEvent(event);
        }
    }

    private void attach(Activity activity) {
        if (host == activity) {
            return;
        }
        detach();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        binding = FloatWindowBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
        content.addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        host = activity;
        refreshText();
        AssistantWindowOmegaUtil.trackDockSwitch(activity.getClass().getSimpleName(), String.valueOf(state),
                String.valueOf(subState));
        for (AssistantWindow.StateListener listener : stateListeners) {
            listener.onActivityShow(activity);
        }
    }

    private void detach() {
        if (host == null) {
            return;
        }
        Activity activity = host;
        View root = binding.getRoot();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        host = null;
        binding = null;
        for (AssistantWindow.StateListener listener : stateListeners) {
            listener.onActivityHide(activity);
        }
    }

    private void refreshText() {
        if (binding == null) {
            return;
        }
        android.content.res.Resources res = binding.getRoot().getResources();
        binding.tvTitle.setText(state == State.STATE_ORDER ? R.string.hh_assistant_window_serving
                : R.string.hh_assistant_window_online);
        binding.tvMsg.setText(subState == 1 ? res.getString(R.string.hh_assistant_window_boom_on)
                : subState == 0 ? res.getString(R.string.hh_assistant_window_boom_soon) : "");
        binding.tvMsg.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
