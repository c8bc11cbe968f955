package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.navigation.DefaultNavigationView;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.NavigationView;
import com.didi.nav.sdk.common.pb.reporting.YawFeedbackReporter;
import com.didi.nav.sdk.common.utils.AnimationHelper;
import com.didi.nav.sdk.common.utils.AnimationUtils;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionBar;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.nav.sdk.common.widget.skin.SkinFrameLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.EventInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-view navigation panel that DefaultNavigationView drives: the guidance card (turn icon, instruction,
 * status and speed), the road-condition bar, the enlarged-junction (big view) picture, the dynamic-route and MJO
 * layers, and the windows it opens in the page's containers (the off-route reason window).
 */
public class NavFullView extends SkinFrameLayout implements NavigationView {
    private static final String TAG = "NavFullView ";
    private static final int YAW_CHOICE_SURE = 1;
    private static final int YAW_CHOICE_CANCEL = 2;

    protected final float scale;
    protected final boolean useOverlay;

    private final LinearLayout topBar;
    private final LinearLayout normalCard;
    private final ImageView turnIcon;
    private final ImageView laneIcon;
    private final LinearLayout continueTurn;
    private final ImageView continueIcon;
    private final TextView continueText;
    private final TextView guidanceText;
    private final TextView subText;
    private final TextView directionText;
    private final TextView etaEdaText;
    private final TextView statusText;
    private final TextView speedText;
    private final TextView tipText;
    private final ImageView bigView;
    private final FrameLayout dynamicLayout;
    private final FrameLayout dolphinLayout;
    private final FrameLayout mjoLayout;
    private final FrameLayout customContainer;
    private final RoadConditionHolder roadConditionHolder;

    private YawReasonBase yawReasonView;

    private DiDiNavigationContract.NavigationContract contractListener;
    private DiDiNavigationContract.NavigationPresenter.ViewListener clickListener;
    private AnimationHelper.AnimationEndListener animationListener;
    private AnimationHelper.AnimationEndListener utilCallback;
    private LogoAndScalePresenter logoAndScalePresenter;
    private NavCloseCallback navCloseCallback;
    private DefaultNavigationView.Options options;

    private BigViewProgressData bigViewProgress;
    private NavSpeedInfo speedInfo;
    private boolean speedVisible;
    private TrafficCauseInfo trafficCause;
    private ArrayList<NavHighwayFacility> highwayFacilities;
    private List<RouteIdInfo> trafficLightRoutes;
    private String etaText = "";
    private String edaText = "";
    private int etaMinutes;
    private int bigmodeTopMargin;
    private int progress;
    private int navStatus = -1;
    private int exitMode;
    private int lightMode;
    private int displayMode = 1;
    private int speed;
    private boolean showing;
    private boolean expanded;
    private boolean entered;
    private boolean attached;
    private boolean fullScreen;
    private boolean lightEnabled;
    private boolean layoutEnabled = true;
    private boolean exitEnabled;
    private boolean navEnabled = true;
    private boolean autoHide;
    private boolean blinking;
    private boolean allowOverspeedAnim;
    private boolean allowVoiceAssist;
    private boolean animating;

    public NavFullView(Context context, AttributeSet attrs, int defStyleAttr, SkinResources skin, float scale,
                       boolean useOverlay) {
        super(context, attrs, defStyleAttr < 0 ? 0 : defStyleAttr);
        this.scale = scale;
        this.useOverlay = useOverlay;

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.VERTICAL);
        normalCard = new LinearLayout(context);
        normalCard.setOrientation(LinearLayout.HORIZONTAL);
        turnIcon = new ImageView(context);
        laneIcon = new ImageView(context);
        laneIcon.setVisibility(GONE);
        guidanceText = new TextView(context);
        subText = new TextView(context);
        directionText = new TextView(context);
        etaEdaText = new TextView(context);
        normalCard.addView(turnIcon);
        normalCard.addView(directionText);
        normalCard.addView(guidanceText);
        normalCard.addView(subText);
        normalCard.addView(etaEdaText);
        topBar.addView(normalCard);
        topBar.addView(laneIcon);
        continueTurn = new LinearLayout(context);
        continueTurn.setOrientation(LinearLayout.HORIZONTAL);
        continueIcon = new ImageView(context);
        continueText = new TextView(context);
        continueTurn.addView(continueIcon);
        continueTurn.addView(continueText);
        continueTurn.setVisibility(GONE);
        topBar.addView(continueTurn);
        statusText = new TextView(context);
        statusText.setVisibility(GONE);
        topBar.addView(statusText);
        tipText = new TextView(context);
        tipText.setVisibility(GONE);
        topBar.addView(tipText);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bigView = new ImageView(context);
        bigView.setVisibility(GONE);
        addView(bigView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        speedText = new TextView(context);
        speedText.setVisibility(GONE);
        addView(speedText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        RoadConditionBar bar = new RoadConditionBar(context);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        roadConditionHolder = new RoadConditionHolder(bar);

        dynamicLayout = newLayer(context);
        dolphinLayout = newLayer(context);
        mjoLayout = newLayer(context);
        customContainer = newLayer(context);

        applySkin(skin != null ? skin : SkinManager.getInstance());
    }

    private FrameLayout newLayer(Context context) {
        FrameLayout layer = new FrameLayout(context);
        layer.setVisibility(GONE);
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return layer;
    }

    private static void setShown(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private void attachTo(ViewGroup container) {
        if (container != null && getParent() == null) {
            container.addView(this);
        }
        setVisibility(VISIBLE);
        showing = true;
    }

    // The windows the presenter opens in the page's containers.

    /** The dynamic-route window: the panel shows its dynamic layer in the container. */
    @Override
    public void showNavigation(ViewGroup container, long routeId, String picUrl, int dialogType, int subType,
                               DiDiNavigationContract.NavigationContract listener, boolean trafficEnabled,
                               int colorType, boolean trafficBarShown, boolean alternateRouteShown,
                               boolean defaultViewMode, DynamicRouteListener.TextParam textParam,
                               boolean multiRoute, boolean fromVoice) {
        setContractListener(listener);
        attachTo(container);
        setDynamicViewVisible(true, dialogType);
        NavLog.d(TAG, "showNavigation dynamic route:" + routeId + ", type:" + dialogType + "/" + subType);
    }

    /** The parallel-road (road yaw) window. */
    @Override
    public void showNavigationWithRoute(ViewGroup container, NavRouteInfo.RouteCounters routeCounters,
                                        boolean trafficEnabled, int viewMode, String routeId, String adapterId,
                                        String adapterName, long time,
                                        DiDiNavigationContract.NavigationContract listener, boolean bigMode,
                                        int topMargin) {
        setContractListener(listener);
        attachTo(container);
        if (bigMode) {
            bigmodeTopMargin = topMargin;
        }
        setDolphinVisible(true, viewMode);
        NavLog.d(TAG, "showNavigationWithRoute road yaw, route:" + routeId + ", topMargin:" + topMargin);
    }

    /**
     * The off-route reason window: asks the driver why the route was left (the title is the reason's toast text),
     * in the container, and closes by itself when its countdown runs out or the driver answers.
     */
    @Override
    public void showNavigationWithTimes(ViewGroup container, boolean trafficEnabled, int yawReasonType,
                                        String routeId, String adapterId, long linkId, String extraData,
                                        String toastText, DiDiNavigationContract.NavigationContract listener,
                                        boolean bigMode) {
        setContractListener(listener);
        if (container == null) {
            NavLog.d(TAG, "showYawReason, no container");
            return;
        }
        if (yawReasonView != null) {
            yawReasonView.hide("replaced");
            ViewGroup old = (ViewGroup) yawReasonView.getRealView().getParent();
            if (old != null) {
                old.removeView(yawReasonView.getRealView());
            }
        }
        final NavYawReasonView reasonView = new NavYawReasonView(getContext());
        reasonView.setTitle(skinResources != null && skinResources.isNightMode(), toastText);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonView.hide("click");
            }
        };
        reasonView.setSureClickListener(answer(reasonView, extraData, YAW_CHOICE_SURE));
        reasonView.setCancelClickListener(answer(reasonView, extraData, YAW_CHOICE_CANCEL));
        reasonView.setCloseClickListener(close);
        reasonView.setCountDownClickListener(close);
        container.addView(reasonView);
        reasonView.show(new YawReasonBase.Callback() {
            @Override
            public void onCountDownFinished() {
                reasonView.hide("countdown");
            }
        });
        yawReasonView = reasonView;
        NavLog.d(TAG, "showYawReason type:" + yawReasonType + ", route:" + routeId + ", link:" + linkId);
    }

    /** The driver's answer closes the window and is uploaded as the off-route feedback of the order in service. */
    private View.OnClickListener answer(final NavYawReasonView reasonView, final String extraData, final int choice) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonView.hide("answer:" + choice);
                String reportData = extraData;
                try {
                    JSONObject json = TextUtils.isEmpty(extraData) ? new JSONObject() : new JSONObject(extraData);
                    json.put("choice", choice);
                    reportData = json.toString();
                } catch (JSONException e) {
                    NavLog.d(TAG, "yaw reason extraData is no JSON: " + extraData);
                }
                new YawFeedbackReporter(getContext()).upload(getContext(), NavConfig.getInstance().getTravelId(),
                        YawFeedbackReporter.STATUS_END, reportData);
            }
        };
    }

    @Override
    public void showTrafficLights(ViewGroup container, boolean isPassAnim, List<RouteIdInfo> routeIdInfo,
                                  String text) {
        attachTo(container);
        trafficLightRoutes = routeIdInfo;
    }

    @Override
    public void showAssistant(boolean visible, String sceneId, AssistantInfo appInfo, boolean isFullScreen,
                              AssistantCallback callback) {
        setShown(mjoLayout, visible);
        if (visible) {
            fullScreen = isFullScreen;
        }
    }

    @Override
    public void showHighwayInfo(int infoType, EventInfo eventInfo, String tag) {
        setShown(tipText, eventInfo != null);
        if (eventInfo != null && tag != null) {
            tipText.setText(tag);
        }
    }

    // The guidance card.

    @Override
    public void showText(String text) {
        guidanceText.setText(text);
    }

    @Override
    public void showTextPair(String text, String text2) {
        guidanceText.setText(text);
        subText.setText(text2);
    }

    @Override
    public void showTextWithFlag(String text, boolean flag) {
        guidanceText.setText(text);
        setShown(guidanceText, flag || !TextUtils.isEmpty(text));
    }

    @Override
    public boolean hasText(String txt) {
        return txt != null && txt.contentEquals(guidanceText.getText());
    }

    @Override
    public void showStatusText(boolean visible, String text, int roadType) {
        if (!TextUtils.isEmpty(text)) {
            statusText.setText(text);
        }
        setShown(statusText, visible);
    }

    @Override
    public void showStatusPair(boolean visible, String text, String text2) {
        statusText.setText(TextUtils.isEmpty(text2) ? text : text + " " + text2);
        setShown(statusText, visible);
    }

    @Override
    public void setStatusText(String text) {
        statusText.setText(text);
    }

    @Override
    public void showTip(String text, boolean visible) {
        tipText.setText(text);
        setShown(tipText, visible);
    }

    /** The turn's icon for the card, and its large form for the big mode (the card takes it when it has no other). */
    @Override
    public void setBitmaps(Bitmap turnBitmap, Bitmap bigTurnBitmap) {
        turnIcon.setImageBitmap(turnBitmap != null ? turnBitmap : bigTurnBitmap);
        setShown(turnIcon, turnBitmap != null || bigTurnBitmap != null);
    }

    @Override
    public void showLanePicture(boolean show, Bitmap laneBitmap) {
        if (show && laneBitmap != null) {
            laneIcon.setImageBitmap(laneBitmap);
        }
        setShown(laneIcon, show && laneIcon.getDrawable() != null);
    }

    /** The turn that follows at once: its icon, with the direction and road; no icon hides it. */
    @Override
    public void showContinueTurnIcon(Bitmap icon, String roadName, String directionText) {
        continueIcon.setImageBitmap(icon);
        String text = (directionText == null ? "" : directionText) + (roadName == null ? "" : roadName);
        continueText.setText(text);
        setShown(continueTurn, icon != null);
    }

    @Override
    public void showSpeedInfo(boolean visible, NavSpeedInfo navSpeedInfo) {
        speedVisible = visible;
        speedInfo = navSpeedInfo;
        refreshSpeedInfo();
    }

    @Override
    public void refreshSpeedInfo() {
        if (speedVisible && speedInfo != null) {
            speedText.setText(String.valueOf(speedInfo.getGpsSpeed()));
        }
        setShown(speedText, speedVisible && speedInfo != null);
    }

    @Override
    public void setSpeedText(String text) {
        speedText.setText(text);
    }

    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
        speedText.setText(String.valueOf(speed));
    }

    @Override
    public void showTrafficCause(TrafficCauseInfo causeInfo) {
        trafficCause = causeInfo;
        boolean show = causeInfo != null && causeInfo.isShow();
        setShown(tipText, show);
    }

    @Override
    public void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        highwayFacilities = facilities;
    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        highwayFacilities = facilities;
        setShown(dolphinLayout, facilities != null && !facilities.isEmpty());
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The time and distance left, as the card shows them ("25分钟", "12.3公里"); nothing left clears them. */
    @Override
    public void setDistanceTotalLeft(int minutes, int distance, int seconds) {
        if (distance <= 0 && seconds <= 0) {
            etaText = "";
            edaText = "";
            etaMinutes = 0;
        } else {
            etaMinutes = minutes;
            etaText = minutes < 60 ? minutes + DisplayUtils2.formatUnit(getContext(), minutes, true)
                    : DisplayUtils2.formatValue(minutes, false) + DisplayUtils2.formatUnit(getContext(), minutes, false)
                    + DisplayUtils2.formatValue(minutes, true) + DisplayUtils2.formatUnit(getContext(), minutes, true);
            edaText = DisplayUtils2.formatDistance(distance) + DisplayUtils2.formatDistanceUnit(distance);
        }
        etaEdaText.setText(TextUtils.isEmpty(etaText) ? "" : etaText + " " + edaText);
    }

    @Override
    public void setDirectionText(String text) {
        directionText.setText(text);
    }

    @Override
    public String getETAText() {
        return etaText;
    }

    @Override
    public String getEDAText() {
        return edaText;
    }

    @Override
    public String getFormatETAText() {
        return TextUtils.isEmpty(etaText) ? "" : DisplayUtils2.formatTime(etaMinutes, false);
    }

    @Override
    public void setFlags(boolean blinkingEnabled, boolean dolphinVisible, boolean dynamicViewVisible,
                         boolean statusTextVisible, boolean crossVisible) {
        blinking = blinkingEnabled && !crossVisible;
        setShown(dolphinLayout, dolphinVisible);
        setShown(dynamicLayout, dynamicViewVisible);
        setShown(statusText, statusTextVisible);
        setShown(normalCard, true);
    }

    // The enlarged junction (big view) and the navigation's end picture.

    @Override
    public void setBigViewData(BigViewData data) {
        boolean show = data != null && data.isBigView() && data.getDrawable() != null;
        if (show) {
            bigView.setImageDrawable(data.getDrawable());
        }
        setShown(bigView, show);
    }

    @Override
    public void setRouteStyle(NavEndData style) {
        if (style != null && style.getDrawable() != null) {
            bigView.setImageDrawable(style.getDrawable());
            setShown(bigView, true);
        }
    }

    @Override
    public void setCallback(BigViewProgressData callback) {
        bigViewProgress = callback;
    }

    @Override
    public void setBigViewProgress(BigViewProgressData progress) {
        bigViewProgress = progress;
    }

    @Override
    public boolean getBigViewVisible() {
        return bigView.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isBigViewShowing() {
        return getBigViewVisible();
    }

    @Override
    public void changeBigToNormal(AnimationHelper.AnimationEndListener listener) {
        setShown(bigView, false);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Override
    public void changeBigVoiceToNormal(AnimationHelper.AnimationEndListener listener) {
        setShown(mjoLayout, false);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Override
    public int getBigmodeTopMargin() {
        return bigmodeTopMargin;
    }

    @Override
    public void setBigmodeTopMargin(int margin) {
        bigmodeTopMargin = margin;
    }

    // Layers and visibility.

    @Override
    public boolean getNavDynamicViewVisible() {
        return dynamicLayout.getVisibility() == VISIBLE;
    }

    @Override
    public boolean getNavMjoLayoutVisible() {
        return mjoLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void setNavMjoLayoutVisible(boolean visible) {
        setShown(mjoLayout, visible);
    }

    @Override
    public void setDynamicViewVisible(boolean visible, int mode) {
        setShown(dynamicLayout, visible);
    }

    @Override
    public void setDolphinVisible(boolean visible, int mode) {
        setShown(dolphinLayout, visible);
    }

    @Override
    public void setNormalCardVisible(boolean visible, int mode) {
        setShown(normalCard, visible);
    }

    @Override
    public void setTopBarVisible(boolean visible, int mode) {
        setShown(topBar, visible);
    }

    @Override
    public void setShowTopBar(boolean show) {
        setShown(topBar, show);
    }

    @Override
    public void setViewVisible(boolean visible) {
        setShown(this, visible);
        showing = visible;
    }

    @Override
    public void setCardVisible(boolean visible) {
        setShown(normalCard, visible);
    }

    @Override
    public void setRouteVisible(boolean visible) {
        setShown(subText, visible);
    }

    @Override
    public void setMapLayerVisible(boolean visible) {
        setShown(customContainer, visible && customContainer.getChildCount() > 0);
    }

    @Override
    public void setVisible(boolean visible) {
        setShown(topBar, visible);
    }

    @Override
    public void setVisibleWithMode(boolean visible, int mode) {
        setShown(normalCard, visible);
    }

    @Override
    public void setVisibleWithModeAndFlag(boolean visible, int mode, boolean showExitLayout) {
        setShown(normalCard, visible);
        exitEnabled = showExitLayout;
    }

    @Override
    public void setExitEnabledWithMode(boolean visible, int type) {
        exitEnabled = visible;
    }

    @Override
    public void setExpandedWithMode(boolean expanded, int roadType) {
        setExpanded(expanded);
    }

    @Override
    public void setLightEnabledWithMode(boolean enabled, int roadType) {
        lightEnabled = enabled;
    }

    @Override
    public void setClearedWithMode(boolean cleared, int type) {
        setCleared(cleared);
    }

    @Override
    public void setBlinkingWithModeAndFlag(boolean blinking, int roadType, boolean flag) {
        this.blinking = blinking && flag;
    }

    @Override
    public void setBlinking(boolean blinking, int mode, boolean crossVisible) {
        this.blinking = blinking && !crossVisible;
    }

    @Override
    public void setBlinkState(boolean blink) {
        blinking = blink;
    }

    @Override
    public boolean isShowing() {
        return showing && getVisibility() == VISIBLE;
    }

    @Override
    public boolean isNavShowing() {
        return isShowing() && topBar.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isFullView() {
        return fullScreen;
    }

    @Override
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setShown(subText, expanded);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    // The road-condition bar.

    @Override
    public RoadConditionHolder getRoadConditionHolder() {
        return roadConditionHolder;
    }

    @Override
    public void clearRoadCondition() {
        roadConditionHolder.hide();
    }

    @Override
    public void updateLanes() {
        setShown(laneIcon, laneIcon.getDrawable() != null);
    }

    // Life and state.

    @Override
    public void onAttach() {
        attached = true;
    }

    @Override
    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public void onDetach() {
        attached = false;
    }

    @Override
    public void setDetached(boolean detached) {
        attached = !detached;
    }

    @Override
    public void onEnter() {
        entered = true;
        setShown(normalCard, true);
        setViewVisible(true);
    }

    @Override
    public void setEntered(boolean entered) {
        this.entered = entered;
    }

    @Override
    public boolean isEntered() {
        return entered;
    }

    @Override
    public void onExit() {
        entered = false;
        setViewVisible(false);
    }

    @Override
    public void onStop() {
        stopAnimation();
        if (yawReasonView != null) {
            yawReasonView.cancelCountDown();
        }
    }

    @Override
    public void onReset() {
        reset();
    }

    @Override
    public void reset() {
        guidanceText.setText("");
        subText.setText("");
        statusText.setText("");
        setShown(statusText, false);
        setShown(tipText, false);
        setShown(bigView, false);
        navStatus = -1;
    }

    @Override
    public void resetLayout() {
        updateLayout();
    }

    @Override
    public void setCleared(boolean cleared) {
        if (cleared) {
            reset();
        }
    }

    @Override
    public void clear() {
        reset();
        roadConditionHolder.hide();
    }

    @Override
    public void close() {
        setViewVisible(false);
        if (navCloseCallback != null) {
            navCloseCallback.onNavClose();
        }
    }

    @Override
    public void recycle() {
        release();
    }

    @Override
    public void release() {
        stopAnimation();
        if (yawReasonView != null) {
            yawReasonView.release();
            View real = yawReasonView.getRealView();
            if (real.getParent() instanceof ViewGroup) {
                ((ViewGroup) real.getParent()).removeView(real);
            }
            yawReasonView = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    @Override
    public void refresh() {
        requestLayout();
    }

    @Override
    public void refreshNavView() {
        refreshSpeedInfo();
        invalidate();
    }

    @Override
    public void updateLayout() {
        requestLayout();
    }

    @Override
    public boolean isLayoutReady() {
        return layoutEnabled && isAttachedToWindow();
    }

    @Override
    public void setLayoutEnabled(boolean enable) {
        layoutEnabled = enable;
    }

    @Override
    public void showNavErrorView(int navStatus) {
        this.navStatus = navStatus;
        showStatusText(true, null, navStatus);
    }

    @Override
    public void setNavStatus(int status) {
        navStatus = status;
    }

    @Override
    public void clearNavStatus() {
        navStatus = -1;
        setShown(statusText, false);
    }

    @Override
    public void clearNavState() {
        clearNavStatus();
        setShown(dynamicLayout, false);
        setShown(dolphinLayout, false);
    }

    @Override
    public void setNavEnabled(boolean enabled) {
        navEnabled = enabled;
    }

    @Override
    public boolean isNavigating() {
        return navEnabled && entered;
    }

    @Override
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    @Override
    public void setExitEnabled(boolean enabled) {
        exitEnabled = enabled;
    }

    @Override
    public void setExitMode(int mode) {
        exitMode = mode;
    }

    @Override
    public void setLightEnabled(boolean enable) {
        lightEnabled = enable;
    }

    @Override
    public void setLightMode(int navMode) {
        lightMode = navMode;
    }

    @Override
    public boolean isLightEnabled() {
        return lightEnabled;
    }

    @Override
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    // Animation.

    @Override
    public void setAnimationListener(AnimationUtils.AnimationEndListener listener) {
        animationListener = listener;
    }

    @Override
    public void setUtilCallback(AnimationUtils.AnimationEndListener callback) {
        utilCallback = callback;
    }

    @Override
    public void startAnimation() {
        animating = true;
    }

    @Override
    public void stopAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
        if (utilCallback != null) {
            utilCallback.onAnimationEnd();
        }
    }

    @Override
    public void animateScale(int scaleType, int scale, float duration) {
        float factor = scale / 100F;
        setScaleX(factor);
        setScaleY(factor);
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean allow) {
        allowOverspeedAnim = allow;
    }

    // Listeners, skin, options and content.

    @Override
    public void setContractListener(DiDiNavigationContract.NavigationContract listener) {
        if (listener != null) {
            contractListener = listener;
        }
    }

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ViewListener listener) {
        clickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    @Override
    public void setIsAllowVoiceAssist(boolean isAllowVoiceAssist) {
        allowVoiceAssist = isAllowVoiceAssist;
    }

    @Override
    public void setLogoAndScalePresenter(LogoAndScalePresenter logoAndScalePresenter) {
        this.logoAndScalePresenter = logoAndScalePresenter;
    }

    @Override
    public void updateMapScale(int level, int width, float scale) {
        if (logoAndScalePresenter != null) {
            logoAndScalePresenter.update(width, "scale:" + level);
        }
    }

    @Override
    public void setNavCloseCallback(NavCloseCallback navCloseCallback) {
        this.navCloseCallback = navCloseCallback;
    }

    @Override
    public void setSkinHolder(SkinResources skinResources) {
        applySkin(skinResources);
    }

    @Override
    public void resetSkin() {
        applySkin(SkinManager.getInstance());
    }

    @Override
    public void setOption(DefaultNavigationView.Options options) {
        this.options = options;
    }

    @Override
    public void setMargins(int width, int topMargin) {
        setPadding(getPaddingLeft(), topMargin, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public View getRealNavigationView() {
        return this;
    }

    @Override
    public View findViewById2(View view) {
        return view == null ? null : findViewById(view.getId());
    }

    @Override
    public void setCustomView(View customView) {
        customContainer.removeAllViews();
        if (customView != null) {
            customContainer.addView(customView);
        }
        setShown(customContainer, customView != null);
    }

    @Override
    public void resetCustomView() {
        customContainer.removeAllViews();
        setShown(customContainer, false);
    }

    @Override
    public View wrapView(View content) {
        setCustomView(content);
        return this;
    }
}
