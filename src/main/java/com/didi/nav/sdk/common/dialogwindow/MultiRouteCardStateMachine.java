package com.didi.nav.sdk.common.dialogwindow;

import com.didi.nav.sdk.common.state.BaseState;
import com.didi.nav.sdk.common.state.MjoState;
import com.didi.nav.sdk.common.state.NavEndState;
import com.didi.nav.sdk.common.state.NormalState;
import com.didi.nav.sdk.common.state.PoiAndAssistState;
import com.didi.nav.sdk.common.state.PoiSelectState;
import com.didi.nav.sdk.common.state.VoiceAssistState;
import com.didi.nav.sdk.common.utils.NavLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The navigation page's view states (normal, big view, MJO, voice assistant, POI selection, POI with assistant,
 * navigation end) and the one it is in: a state changes only when the current one gives way and is not locked.
 */
public class MultiRouteCardStateMachine {

    private static final String TAG = "MultiRouteCardStateMachine";

    private final Map<Integer, ViewState> states = new HashMap<>();
    private ViewState current;

    public MultiRouteCardStateMachine() {
        add(new NormalState());
        add(new BaseState());
        add(new MjoState());
        add(new VoiceAssistState());
        add(new PoiSelectState());
        add(new PoiAndAssistState());
        add(new NavEndState());
        current = states.get(0);
    }

    private void add(ViewState state) {
        states.put(state.getStateId(), state);
    }

    public int getState() {
        return current.getStateId();
    }

    public String getCurStateName() {
        return current.getStateName();
    }

    /** Moves to the state of the id, if there is one and the current state gives way; false otherwise. */
    public boolean transitionTo(int stateId, String from) {
        ViewState next = states.get(stateId);
        if (next == null) {
            NavLog.w(TAG, "no state " + stateId + " from " + from);
            return false;
        }
        if (next == current) {
            return true;
        }
        if (current.isLocked() || !current.allowTransition(false)) {
            NavLog.w(TAG, current.getStateName() + " keeps, " + next.getStateName() + " refused, from " + from);
            return false;
        }
        NavLog.d(TAG, current.getStateName() + " -> " + next.getStateName() + " from " + from);
        current = next;
        return true;
    }

    public boolean setState(int stateId, String from) {
        return transitionTo(stateId, from);
    }

    public boolean updateState(int stateId, String from) {
        return transitionTo(stateId, from);
    }

    public boolean setMjoState(int stateId, String from) {
        return transitionTo(stateId, from);
    }

    public boolean isReady() {
        return current != null;
    }

    public boolean isAvailable() {
        return current != null && !current.isLocked();
    }

    public boolean isBigMode() {
        return getState() == 1;
    }

    public boolean isInMjo() {
        return getState() == 2;
    }

    public boolean isMjoVisible() {
        return current.getStateId() == 2;
    }

    public boolean isVoiceAssist() {
        return current.hasVoiceAssist();
    }

    public boolean isNavEnd() {
        return getState() == 6;
    }

    public boolean isNavEndShowing() {
        return isNavEnd();
    }
}
