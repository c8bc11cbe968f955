/*
 * Shows the overview-mode top card: a highway entrance/exit hint, the road name, a direction image
 * and the distance, drawn over a rounded background that also serves as a progress bar. Every
 * constructor ends in initViews, which inflates the layout, caches the child views and builds the
 * background drawable from the current skin. Callers then push data through the setters and
 * updateProgress. onSkinChanged swaps in the new skin and recolors the card through updateColors.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.drawable.RoundProgressDrawable;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

/**
 * 全览态顶部大卡
 */
public class NavBigInfoViewV2 extends SkinRelativeLayout {
    private static final String TAG = "NavBigInfoView";
    private TextView highWayView = null;
    private TextView roadNameView = null;
    private ImageView directionImage = null;
    private TextView distanceNowView = null;
    private TextView distanceUnitView = null;
    private TextView distanceView = null;
    /**
     * Rounded background whose fill shows progress. It is created in initViews and afterwards
     * changed only through its setters, never replaced.
     */
    private RoundProgressDrawable bigPicBgDrawable;
    /**
     * Skin used for color lookups. It starts as the shared SkinManager instance and is replaced on
     * each onSkinChanged call.
     */
    private SkinResources skin = SkinManager.getInstance();
    /**
     * Last entrance/exit flag passed to updateHighWay, so that refreshHighWayText can pick the
     * same string again.
     */
    private boolean isEntrance;

    public NavBigInfoViewV2(Context context) {
        this(context, null);
    }

    public NavBigInfoViewV2(Context context, AttributeSet attrs) {
        // Delegates with null attributes and a defStyle of -1, so every construction path goes
        // through the three-argument constructor and runs initViews.
        this(context, attrs, -1);
    }


    public NavBigInfoViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void onSkinChanged(SkinResources skin) {
        super.onSkinChanged(skin);
        this.skin = skin;
        updateColors();
    }

    /**
     * Skin lookups return color resource ids, which resolveColor turns into color values. The
     * progress color always comes from a fixed resource, not the skin. Only the road-name and
     * distance texts are recolored; the highway hint keeps its layout color.
     */
    private void updateColors() {
        if (bigPicBgDrawable != null) {
            int id = skin.getColor("navBigCardBgColor");
            bigPicBgDrawable.setBackgroundColor(resolveColor(id));
            bigPicBgDrawable.setProgressColor(getContext().getResources().getColor(R.color.full_nav_card_big_pic_progress_forground_v2));
        }
        distanceView.setTextColor(resolveColor(skin.getColor("navNormalInfoTextColor")));
        distanceNowView.setTextColor(resolveColor(skin.getColor("navNormalInfoTextColor")));
        distanceUnitView.setTextColor(resolveColor(skin.getColor("navNormalInfoTextColor")));
        roadNameView.setTextColor(resolveColor(skin.getColor("navNormalInfoTextColor")));
    }

    /**
     * 设置高速入口/出口提示文字及其可见性
     */
    public void updateHighWay(boolean isBigView, int step, boolean isEnter) {
        highWayView.setText(getContext().getResources().getString(isEnter
                ? R.string.nav_high_way_entrance_text
                : R.string.nav_high_way_exit_text));
        // The hint is visible only in big-view mode, but its text is updated either way.
        highWayView.setVisibility(isBigView ? VISIBLE : GONE);
        isEntrance = isEnter;
    }

    /**
     * 按当前的入口/出口状态刷新提示文字
     */
    public void refreshHighWayText(int step) {
        // Hidden hints are left untouched, so their text stays whatever updateHighWay last set.
        if (highWayView.getVisibility() == VISIBLE) {
            highWayView.setText(getContext().getResources().getString(isEntrance
                    ? R.string.nav_high_way_entrance_text
                    : R.string.nav_high_way_exit_text));
        }
    }

    public void setRoadName(String roadName) {
        roadNameView.setText(roadName);
    }

    public void setDirectionImage(Bitmap bitmap) {
        directionImage.setImageBitmap(bitmap);
    }

    /**
     * Big-view mode shows only distanceNowView; otherwise the distance and unit are shown and
     * distanceNowView is hidden. Both texts are written in either mode.
     */
    public void setDistance(boolean isBigView, String distance, String unit) {
        distanceNowView.setVisibility(isBigView ? VISIBLE : GONE);
        distanceUnitView.setVisibility(isBigView ? GONE : VISIBLE);
        distanceView.setVisibility(isBigView? GONE : VISIBLE);
        distanceView.setText(distance);
        // Removes every 后 from the unit, e.g. 米后 becomes 米. unit must be non-null.
        distanceUnitView.setText(unit.replace("后", ""));
    }

    public void initViews() {
        inflate(getContext(), R.layout.nav_big_info_view_v2, this);
        highWayView = (TextView) findViewById(R.id.navBigHighWayView);
        roadNameView = (TextView) findViewById(R.id.navBigRoadNameTextView);
        directionImage = (ImageView) findViewById(R.id.navBigDirectionImage);
        distanceNowView = (TextView) findViewById(R.id.navBigDistanceNow);
        distanceUnitView = (TextView) findViewById(R.id.navBigDistanceUnit);
        distanceView = (TextView) findViewById(R.id.navBigDistance);
        // The highway hint stays hidden until updateHighWay is called in big-view mode.
        highWayView.setVisibility(GONE);

        int id = skin.getColor("navBigCardBgColor");
        // The corner radius comes from a dimension resource. The background and progress colors
        // match what updateColors applies later.
        bigPicBgDrawable = new RoundProgressDrawable(getContext().getResources().getDimension(R.dimen.didinavi_full_topcard_radius_v2), resolveColor(id), getContext().getResources().getColor(R.color.full_nav_card_big_pic_progress_forground_v2));
        setBackground(bigPicBgDrawable);
    }

    private int resolveColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * data must be non-null whenever the drawable exists, because its progress field is read
     * directly.
     */
    public void updateProgress(BigViewProgressData data) {
        NavLog.log(TAG, "updateBigViewProgress data=" + data + " bigPicBgDrawable=" + bigPicBgDrawable);
        if (null != bigPicBgDrawable) {
            bigPicBgDrawable.setProgress(data.progress);
        }
    }
}
