/*
 * Shows the junction enlarged image or a sub-navigation picture inside a skinned frame. initViews
 * inflates three frame images, a round-cornered bitmap image and a lane view that starts hidden.
 * applySkin swaps the frame images for the given skin. setBitmapState and setBitmapResource choose
 * the bitmap's drawable and scale type, and updateLaneLine turns a state code into lane view
 * visibility and lane updates.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.widget.full.LaneLineView;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.outer.navigation.LaneInfo;

/**
 * 路口放大图和子导航
 */
public class NavBigBitmapViewV2 extends SkinRelativeLayout {


    /**
     * These frame pieces get their images only from applySkin.
     */
    private ImageView upImage, leftImage, rightImage;

    private SkinResources skinResource = SkinManager.getDefaultSkin();
    private LaneLineView laneLineView = null;
    private ImageView bitmapImage = null;
    /**
     * Both offsets are 10dp and are passed summed to initLanes.
     */
    private int laneLeftOffset;
    private int laneRightOffset;

    public NavBigBitmapViewV2(Context context) {
        this(context, null);
    }

    public NavBigBitmapViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavBigBitmapViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_big_bitmap_view_v2, this);
        upImage = findViewById(R.id.ful_nav_big_bg_up_img);
        leftImage = findViewById(R.id.ful_nav_big_bg_left_img);
        rightImage = findViewById(R.id.ful_nav_big_bg_right_img);
        laneLineView = findViewById(R.id.navBigLaneView);
        bitmapImage = findViewById(R.id.navBigBitmapImage);
        // The lane view stays hidden until updateLaneLine gets state 0 or 2 with a non-null route.
        laneLineView.setVisibility(View.GONE);

        final int cornerRadius = getResources().getDimensionPixelSize(R.dimen.nav_big_view_corner_radius);
        // The outline is computed from the view's current size, so the corners stay rounded after
        // resizing. setClipToOutline below is what actually clips the drawable to it.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        };
        bitmapImage.setOutlineProvider(viewOutlineProvider);
        bitmapImage.setClipToOutline(true);

        laneLeftOffset = DisplayUtils2.dip2px(getContext(), 10.0F);
        laneRightOffset = DisplayUtils2.dip2px(getContext(), 10.0F);
    }

    @Override
    public void applySkin(SkinResources skinResources) {
        super.applySkin(skinResources);
        this.skinResource = skinResources;
        upImage.setImageResource(skinResources.getResId("FUL_NAV_BIG_BG_UP_IMG"));
        leftImage.setImageResource(skinResources.getResId("FUL_NAV_BIG_BG_LEFT_IMG"));
        rightImage.setImageResource(skinResources.getResId("FUL_NAV_BIG_BG_RIGHT_IMG"));
    }

    public ImageView getNavBigBitmapImage() {
        return bitmapImage;
    }

    /**
     * 更新大图车道线
     *
     * @param state 0: 为大图开始绘制车道线 1:为大图结束隐藏车道线 2:更新大图车道线
     * @param route 车道线信息
     */
    public void updateLaneLine(int state, LaneInfo route, String debugLogTag) {

        // State 0 always re-inits the lanes. State 2 re-inits only when the view was not visible,
        // and otherwise just updates. A null route hides the view in both, and unknown states do
        // nothing.
        switch (state) {
            case 0: {
                // 大图自动显示，展示车道线
                if (route != null) {
                    laneLineView.setVisibility(VISIBLE);
                    laneLineView.initLanes(route, true, laneLeftOffset + laneRightOffset, 0);
                    laneLineView.updateLanes(route, true);
                } else {
                    laneLineView.setVisibility(GONE);
                }
            }
            break;
            case 1:
                // 大图隐藏
                laneLineView.setVisibility(GONE);
                break;

            case 2: {
                // 车道线更新
                if (route != null) {
                    if (laneLineView.getVisibility() != VISIBLE) {
                        laneLineView.setVisibility(VISIBLE);
                        laneLineView.initLanes(route, true, laneLeftOffset + laneRightOffset, 0);
                    }
                    laneLineView.updateLanes(route, true);
                } else {
                    // 当前没车道线，隐藏车道线
                    laneLineView.setVisibility(GONE);
                }
            }
            break;
            default:
        }
    }

    /**
     * 设置大图数据
     */
    public void setBitmapState(BigViewData bigViewData) {
        // FIT_XY is set before the branch, so it applies in both cases. A big-view state clears
        // the image and leaves a transparent background instead of showing a drawable.
        bitmapImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (bigViewData.isBigView()) {
            bitmapImage.setImageDrawable(null);
            bitmapImage.setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBitmapDrawable(bigViewData.getDrawable());
        }
    }

    /**
     * 设置子导航数据
     */
    public void setBitmapResource(NavEndData endData) {
        // Sub-navigation pictures are center-cropped, unlike the FIT_XY junction image.
        bitmapImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setBitmapDrawable(endData.getDrawable());
    }

    private void setBitmapDrawable(Drawable drawable) {
        bitmapImage.setImageDrawable(drawable);
    }

    /**
     * 清除大图车道线
     */
    public void clearLaneLine() {
        // This does not change the lane view's visibility; updateLaneLine state 1 or a null route
        // hides it.
        laneLineView.clearLanes();
    }
}
