/*
 * Displays up to two upcoming highway facilities, each a service area or a charging station, in a
 * top and a bottom slot of an inflated layout. showHighwayFacility builds one view per slot from
 * the list. adjustItemsVisibility then picks a fixed dp height for that combination and hides
 * slots that do not fit under maxHeight, which setMaxHeight keeps current. updateHighwayFacility
 * later refreshes only distances on the existing views, and hideHighwayFacility clears them. The
 * container is visible only while the external flag is set, it is not suspended and data is
 * loaded.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.LayoutUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.StatisticsUtils;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.sdk.util.CommonUtils.ListUtils;

import java.util.ArrayList;

public class HighSpeedServiceChargeContainer extends RelativeLayout {

    private static final String TAG = "HighSpeedServiceChargeContainer";

    //服务区+服务区
    public static final float SERVICE_SERVICE_TOP_HEIGHT = 150.5f + 0.5f;

    //充电站+充电站
    public static final float CHARGE_CHARGE_BOTTOM_HEIGHT = 64.5f + 0.5f;
    /**
     * Top heights are the combined dp height when both slots show and are passed first to
     * resolveHeight; for example, two charging stations need 97.5 + 0.5 = 98 dp.
     */
    public static final float CHARGE_CHARGE_TOP_HEIGHT = 97.5f + 0.5f;

    //单个
    public static final float SERVICE_BOTTOM_HEIGHT = 89f;
    public static final float DEFAULT_BOTTOM_HEIGHT = 41f;


    //充电站+服务区
    public static final float CHARGE_SERVICE_TOP_HEIGHT = 126.5f + 0.5f;
    //服务区+充电站
    public static final float SERVICE_CHARGE_TOP_HEIGHT = 121.5f + 0.5f;

    public static final float PADDING_HEIGHT = 70f;
    public static final float MAX_HEIGHT = Float.MAX_VALUE;
    /**
     * Starts unbounded, so before any setMaxHeight call no slot is hidden for lack of space.
     */
    private float maxHeight = MAX_HEIGHT;

    private Context context;

    /**
     * Its layout height is overwritten with the computed dp height on every adjustItemsVisibility
     * pass.
     */
    private ViewGroup rootView;
    private ViewGroup topLayout;
    private ViewGroup bottomLayout;

    /**
     * Null when its slot holds no facility; the concrete subclass selects which height pair and
     * board code apply.
     */
    private BaseHighSpeedView topView;
    private BaseHighSpeedView bottomView;


    private boolean visibleFlag;         // Set from outside via setVisibleFlag(visible)
    private boolean suspended;           // Set via setSuspended(suspended); hides the view while true
    /**
     * True only between a non-empty showHighwayFacility and the next hide or empty show; it gates
     * both re-layout and visibility.
     */
    private boolean hasData;

    // 1 = service, 2 = charge; two digits describe the top and bottom views
    private int boardType = 0;
    /**
     * Single-slot codes stored in boardType; both 2-valued constants produce the same code.
     */
    private static final int TYPE_ONE = 1;
    private static final int GAS_TYPE_TWO = 2;
    private static final int CHARGING_TYPE_TWO = 2;
    /**
     * Reset by each showHighwayFacility, so the board type is reported at most once per shown
     * facility set.
     */
    private boolean reported = false;

    private String source;
    private int sourceType;


    public HighSpeedServiceChargeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HighSpeedServiceChargeContainer(Context context) {
        this(context, null);
    }

    public HighSpeedServiceChargeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // With a null context nothing is inflated, and the layout fields stay null.
        if(context == null) {
            return;
        }
        this.context = context;
        inflate(context, R.layout.didi_driver_navi_full_high_speed_service_charge_container, this);
        rootView = findViewById(R.id.root_view);
        topLayout = findViewById(R.id.high_speed_top_layout);
        bottomLayout = findViewById(R.id.high_speed_bottom_layout);
    }

    /**
     * Set the maximum height of the view
     *
     * @param maxHeight the available height, before margins are subtracted
     */
    public void setMaxHeight(String source, float maxHeight) {
        // getPaddingHeight returns 0, so only the margins below reduce the incoming height.
        maxHeight -= getPaddingHeight();
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            //The margins count against the available height
            maxHeight -= LayoutUtils.getVerticalOffset(getContext(), layoutParams.topMargin + layoutParams.bottomMargin);
        }
        // Re-layout happens only when the value actually changes and data is present; otherwise
        // the new limit is just stored for the next show.
        if (Float.compare(this.maxHeight, maxHeight) != 0) {
            this.maxHeight = maxHeight;
            if (hasData) {
                adjustItemsVisibility(true, source + "-" + "setMaxHeight");
            }
        }
    }

    /**
     * Get the fixed height
     */
    private float getPaddingHeight() {
        return 0;
    }

    /**
     * Shows or hides the top and bottom layouts so that they fit into the maximum height
     */
    private void adjustItemsVisibility(boolean log, String source) {
        // Cleared first so that any branch that hides everything leaves code 0, which suppresses
        // the statistics report.
        boardType = 0;
        float height = 0;
        //Both are available
        if (topView != null && bottomView != null) {
            // boardType encodes top then bottom with 1 = service and 2 = charge, e.g. service over
            // charge gives 12.
            if (topView instanceof HighSpeedServiceView && bottomView instanceof HighSpeedServiceView) {
                boardType = 11;
                height = resolveHeight(SERVICE_SERVICE_TOP_HEIGHT, SERVICE_BOTTOM_HEIGHT);
            } else if (topView instanceof HighSpeedChargeView && bottomView instanceof HighSpeedChargeView) {
                boardType = 22;
                height = resolveHeight(CHARGE_CHARGE_TOP_HEIGHT, CHARGE_CHARGE_BOTTOM_HEIGHT);
            } else if (topView instanceof HighSpeedServiceView && bottomView instanceof HighSpeedChargeView) {
                boardType = 12;
                height = resolveHeight(SERVICE_CHARGE_TOP_HEIGHT, SERVICE_BOTTOM_HEIGHT);
            } else if (topView instanceof HighSpeedChargeView && bottomView instanceof HighSpeedServiceView) {
                boardType = 21;
                height = resolveHeight(CHARGE_SERVICE_TOP_HEIGHT, CHARGE_CHARGE_BOTTOM_HEIGHT);
            }
        } else if (topView == null && bottomView == null) {
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
        } else if (bottomView == null) {
            // A top view with no bottom view is hidden too; showHighwayFacility puts a lone
            // facility in the bottom slot.
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
        } else {
            //Only the bottom layout is available
            topLayout.setVisibility(GONE);
            // With a single view, boardType holds the one-digit code instead of a pair.
            if (bottomView instanceof HighSpeedServiceView) {
                boardType = TYPE_ONE;
                height = SERVICE_BOTTOM_HEIGHT;

            } else if (bottomView instanceof HighSpeedChargeView) {
                boardType = CHARGING_TYPE_TWO;
                height = CHARGE_CHARGE_BOTTOM_HEIGHT;
            }

            // Example: with maxHeight 80 a lone service view needs 89 dp, so the slot is hidden
            // and the root collapses to 0 dp.
            if (height != 0 && (height > maxHeight)) {
                bottomLayout.setVisibility(GONE);
                boardType = 0;
                height = 0;
            } else {
                bottomLayout.setVisibility(VISIBLE);
            }
        }

        // dp2px converts the chosen dp height for the root layout parameters; a height of 0
        // collapses the board.
        if (height >= 0) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();
            layoutParams.height = DisplayUtils2.dp2px(context, height);
            rootView.setLayoutParams(layoutParams);
        }

        // A zero boardType means nothing is shown, so no report is sent and a later pass can still
        // report.
        if (!reported && boardType != 0) {
            StatisticsUtils.reportBoardType(source, sourceType, boardType);
            reported = true;
        }

        if (log) {
            LogUtils.log(TAG, "adjustItemsVisibility  source:" + source + ", height:" + height + ", maxHeight:" + maxHeight + ", topView:" + (topView != null ? topView.getClass().getSimpleName() : "null") + ", bottomView:" + (bottomView != null ? bottomView.getClass().getSimpleName() : "null") + ", boardType:" + boardType);
        }

    }

    /**
     * Returns the dp height for a two-view board and sets slot visibility. It falls back to a
     * single slot using bottomViewHeight when the combined height exceeds maxHeight. Example:
     * service+service with maxHeight 130 gives 151 > 130, so the bottom slot hides and 89 <= 130
     * keeps the top at 89 dp with boardType 1.
     */
    private float resolveHeight(float viewHeight, float bottomViewHeight) {
        float height;
        if (topLayout == null || bottomLayout == null) {
            height = 0;
            boardType = 0;
        } else {
            // When even the single-slot height does not fit, both slots hide and boardType becomes
            // 0 so nothing is reported.
            if (viewHeight > maxHeight) {
                bottomLayout.setVisibility(GONE);
                if (bottomViewHeight > maxHeight) {
                    topLayout.setVisibility(GONE);
                    height = 0;
                    boardType = 0;
                } else {
                    //Only the top view is displayed
                    topLayout.setVisibility(VISIBLE);
                    // The board shrinks to the single-slot height, and boardType is recomputed
                    // from the top view's type only.
                    height = bottomViewHeight;
                    if (topView instanceof HighSpeedServiceView){
                        boardType = TYPE_ONE;
                    } else if (topView instanceof HighSpeedChargeView){
                        boardType = GAS_TYPE_TWO;
                    }
                }
            } else {
                //Both top and bottom views are displayed
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                height = viewHeight;
            }
        }
        return height;
    }

    /**
     * Update the View display status according to the visible flag, the suspended state and the data
     */
    private void updateVisibility() {
        // All three conditions must hold; clearing any one of them hides the whole container.
        if (this.visibleFlag && !this.suspended && hasData) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    public void setVisibleFlag(boolean visible) {
        this.visibleFlag = visible;
        this.updateVisibility();
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        updateVisibility();
    }

    public void setSource(String source, int type) {
        this.source = source;
        // Only types 1 and 4 are mapped, to 1 and 2; any other type leaves the previous sourceType
        // unchanged.
        if (type == 1) {
            sourceType = 1;
        } else if (type == 4) {
            sourceType = 2;
        }
    }

    public void showHighwayFacility(ArrayList<NavHighwayFacility> navHighwayFacilities) {
        LogUtils.log(TAG, "onShowHighwayFacility");
        // An empty list hides the container but keeps the previous child views attached.
        if (ListUtils.isEmpty(navHighwayFacilities) || context == null) {
            hasData = false;
            updateVisibility();
            LogUtils.log(TAG, "show data is null");
            return;
        }

        // Old views are removed and references cleared before rebuilding, so stale views never mix
        // with the new set.
        topLayout.removeAllViews();
        bottomLayout.removeAllViews();

        topView = null;
        bottomView = null;

        // Re-enables the one-time statistics report for this new facility set.
        reported = false;

        hasData = true;
        updateVisibility();

        // Only the first two entries are used; further entries are ignored.
        if (navHighwayFacilities.size() >= 2) {
            NavHighwayFacility topFacility = navHighwayFacilities.get(0);
            NavHighwayFacility bottomFacility = navHighwayFacilities.get(1);
            if (topFacility != null && topFacility.getKind() > 0) {
                // Kind 1 builds a service view and any other positive kind a charging view;
                // non-positive kinds leave the slot empty.
                topView = topFacility.getKind() == 1 ? new HighSpeedServiceView(context) : new HighSpeedChargeView(context);
                topView.updateFacility(topFacility, true);
                topLayout.addView(topView);
            }

            if (bottomFacility != null && bottomFacility.getKind() > 0) {
                bottomView = bottomFacility.getKind() == 1 ? new HighSpeedServiceView(context) : new HighSpeedChargeView(context);
                bottomView.updateFacility(bottomFacility, false);
                bottomLayout.addView(bottomView);
            }
        } else {
            // A single facility goes to the bottom slot, and true is passed as for the top
            // facility in the two-item case.
            NavHighwayFacility bottomFacility = navHighwayFacilities.get(0);
            if (bottomFacility != null && bottomFacility.getKind() > 0) {
                bottomView = bottomFacility.getKind() == 1 ? new HighSpeedServiceView(context) : new HighSpeedChargeView(context);
                bottomView.updateFacility(bottomFacility, true);
                bottomLayout.addView(bottomView);
            }
        }

        adjustItemsVisibility(true, "onShowHighwayFacility");
    }

    public void updateHighwayFacility(ArrayList<NavHighwayFacility> navHighwayFacilities) {
        LogUtils.log(TAG, "onUpdateHighwayFacility");
        // Unlike showHighwayFacility, an empty list here leaves the current state and views
        // untouched.
        if (ListUtils.isEmpty(navHighwayFacilities)) {
            LogUtils.log(TAG, "update data is null");
            return;
        }

        updateVisibility();

        // Assumes the same order as the last show call, so index 0 maps to the top view and index
        // 1 to the bottom view.
        if (navHighwayFacilities.size() >= 2) {
            NavHighwayFacility topFacility = navHighwayFacilities.get(0);
            NavHighwayFacility bottomFacility = navHighwayFacilities.get(1);
            if (topFacility != null && topView != null) {
                // The cast truncates any fractional remaining distance.
                topView.setDistance((int) topFacility.getRemanenDistance());
            }
            if (bottomFacility != null && bottomView != null) {
                bottomView.setDistance((int) bottomFacility.getRemanenDistance());
            }
        } else {
            NavHighwayFacility bottomFacility = navHighwayFacilities.get(0);
            if (bottomFacility != null && bottomView != null) {
                bottomView.setDistance((int) bottomFacility.getRemanenDistance());
            }
        }
    }

    public void hideHighwayFacility() {
        LogUtils.log(TAG, "onHideHighwayFacility");

        topLayout.removeAllViews();
        bottomLayout.removeAllViews();

        topView = null;
        bottomView = null;
        hasData = false;
        // Visibility is set directly, but hasData is now false, so later visibility updates keep
        // the container hidden until new data is shown.
        setVisibility(GONE);
    }

}
