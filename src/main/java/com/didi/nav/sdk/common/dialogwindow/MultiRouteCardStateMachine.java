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

    private boolean landscape;

    /** The enlarged junction (big view) is up. */
    public boolean isBigPictureShowing() {
        return getState() == 1;
    }

    /** The navigation-end big picture is up. */
    public boolean isNavEndBigPictureShowing() {
        return isNavEnd();
    }

    public boolean hasLeftCard() {
        return isBigPictureShowing();
    }

    public boolean hasRightCard() {
        return isNavEndBigPictureShowing();
    }

    public boolean isAllCardsCollapsed() {
        return getState() == 0;
    }

    public boolean isDetailCardShow() {
        return current.hasRouteDetail();
    }

    public boolean isTipsCardShow() {
        return current.hasEvent();
    }

    public boolean isMissionEnabled() {
        return current.hasNavInfo() && !isNavEnd();
    }

    public boolean allowShowMissionWindow() {
        return isAvailable() && !isNavEnd();
    }

    public boolean isCardVisible() {
        return current.hasTraffic();
    }

    public boolean isTrafficShowing() {
        return current.hasTraffic();
    }

    public boolean isCardShowing() {
        return current.hasNavInfo();
    }

    public boolean isRouteCardShowing() {
        return current.hasRoute() && !current.isRouteHidden();
    }

    public boolean isCardExpanded() {
        return current.hasRouteDetail();
    }

    public boolean isCardSelected() {
        return current.hasSegment();
    }

    public boolean isCardShown() {
        return current.hasNavInfo();
    }

    public boolean isMjoAllowed() {
        return !isInMjo() && !isNavEnd() && isAvailable();
    }

    public boolean isDialogBlocking() {
        return isVoiceAssist() && getState() != 0;
    }

    public boolean isSettingShowing() {
        return getState() == 4 || getState() == 5;
    }

    /** Modifying the destination with the voice assistant on (PoiAndAssistState) or without (PoiSelectState). */
    public boolean isDestModifiable() {
        return getState() == 3;
    }

    public boolean isDismissed() {
        return getState() == 0;
    }

    public boolean isReadyToShow() {
        return isReady() && !isNavEnd();
    }

    public boolean isButtonEffectAllowed() {
        return !isNavEnd();
    }

    public boolean isRoadYawWindowAllowed() {
        return !isNavEnd() && !isInMjo();
    }

    public boolean isAllowChangeToBigView() {
        return (getState() == 0 || getState() == 1) && isAvailable();
    }

    public boolean canShowEventReport(boolean isAuto) {
        return current.hasEvent() && !isNavEnd();
    }

    public boolean isNavStatusAllowed() {
        return !isNavEnd();
    }

    public boolean isChangeToNavEndAllowed() {
        return isAvailable() && current.allowTransition(false);
    }

    public boolean isDestinationReached() {
        return isNavEnd();
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
