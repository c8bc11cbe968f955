/*
 * Shows the current road name as a pill-shaped label in the map container, built from an icon and
 * a bold single-line text inside a horizontal layout. Day and night themes swap the text color,
 * the nine-patch background asset and the icon animation. While a VDR state is active, the label
 * is forced visible with the state text and a running icon animation. When that state ends, the
 * stored route name and the last requested visibility come back. The anchor given to setAnchor is
 * cached so that every name or state change re-centers the label, since new text changes its
 * measured width.
 */
package com.didi.hawiinav.outer.routename;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.core.model.VdrState;

public class RouteNameLabel {
    private static final String NIGHT_BG_ASSET = "map/cur_route_name_night.9.png";
    private static final String DAY_BG_ASSET = "map/cur_route_name.9.png";
    private static final int NIGHT_COLOR = 0xFFE9EDF5;
    private static final int DAY_COLOR = 0xFF282E37;
    /**
     * Names treated as invalid, in addition to null or empty text; a label holding one of them is
     * hidden.
     */
    private static final String PLACEHOLDER_NAME_1 = "无名路";
    private static final String PLACEHOLDER_NAME_2 = "匝道";
    private final Context context;
    private DidiMap map;
    private LinearLayout layoutHolder;
    /**
     * True while a VDR state is active; text and visibility requests are then stored but not
     * applied.
     */
    private boolean animating = false;
    private TextView nameView;
    private LinearLayout routeContainer;
    private ImageView icon;
    private AnimationDrawable animation;
    /**
     * Last name passed to setRouteName, kept so it can be restored after the VDR text has replaced
     * it on screen.
     */
    private String routeName;
    /**
     * Visibility last asked for through setLabelVisible, already forced to false for invalid
     * names; updateState reads it when the VDR state ends.
     */
    private boolean labelVisible;

    public RouteNameLabel(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
        createViews();
    }

    /**
     * Builds the view tree once, adding the icon before the text so the icon sits left of the
     * name; the icon stays GONE until a VDR state is active. The container starts bottom-centered
     * in the map container, and the day theme is applied last because it needs both views to
     * exist.
     */
    private void createViews() {
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine();
        nameView.setText("");
        nameView.setPadding(12, 0, 12, 2);
        nameView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        routeContainer = new LinearLayout(context);
        routeContainer.setOrientation(LinearLayout.HORIZONTAL);
        routeContainer.setGravity(Gravity.CENTER);
        routeContainer.setLayoutParams(linearParams);

        icon = new ImageView(context);
        routeContainer.addView(icon, linearParams);
        routeContainer.addView(nameView, linearParams);
        icon.setVisibility(View.GONE);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        map.getMapContainer().addView(this.routeContainer, frameParams);

        updateIcon(icon, false);
        applyTheme(false);
    }

    private void applyTheme(boolean nightMode) {
        // Set text color
        nameView.setTextColor(nightMode ? NIGHT_COLOR : DAY_COLOR);
        // Set bg
        try {
            // Asset loading shares one try block with the icon update, so a failing asset leaves
            // both the background and the icon on the previous theme, while the text color has
            // already switched.
            Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context,
                    nightMode ? NIGHT_BG_ASSET : DAY_BG_ASSET);
            NinePatchDrawable drawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
            routeContainer.setBackgroundDrawable(drawable);
            // Set icon
            updateIcon(icon, nightMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the name even while animating so updateState can restore it later. An invalid name
     * hides the label, but a valid one does not show it; showing is left to setLabelVisible or
     * updateState. The relayout keeps the label centered for its new width.
     */
    public void setRouteName(String name) {
        this.routeName = name;
        if (isInvalidName(name)) {
            routeContainer.setVisibility(View.GONE);
        }
        if (!animating) {
            nameView.setText(name);
        }
        layoutAt(anchorX, anchorY, bottomMargin);
    }

    private boolean isInvalidName(String name) {
        return TextUtils.isEmpty(name)
                || PLACEHOLDER_NAME_1.equals(name)
                || PLACEHOLDER_NAME_2.equals(name);
    }

    public void setNightMode(boolean nightMode) {
        applyTheme(nightMode);
    }

    /**
     * Cached anchor, so later text changes can be laid out again with the same insets and margin.
     */
    private int anchorX = 0;
    private int anchorY = 0;
    private int bottomMargin = 0;
    public void setAnchor(int minX, int minY, int width, int bottomMargin) {
        // The stored margin is 6 px lower than requested, so 40 becomes 34 and the label sits
        // slightly lower.
        bottomMargin -= 6;
        this.bottomMargin = bottomMargin;
        this.anchorX = minX;
        this.anchorY = minY;
        layoutAt(minX, minY, bottomMargin);
    }

    // Centers the label horizontally between the left inset minX and the right inset minY.
    private void layoutAt(int minX, int minY, int bottomMargin) {
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) routeContainer.getLayoutParams();
        if (frameParams != null) {
            int mapWidth;
            // Screen width is used only when the map reference has been dropped.
            if (map != null) {
                mapWidth = map.getMapContainer().getWidth();
            } else {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                mapWidth = displayMetrics.widthPixels;
            }
            // Measured just before the width is read, so the margin reflects the text currently
            // shown.
            routeContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int labelWidth = routeContainer.getMeasuredWidth();
            // Switches from the initial bottom-center gravity to bottom-left so that leftMargin
            // positions the label.
            frameParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            // Takes the centre of the free span and subtracts half the label. With map width 1080,
            // minX 100, minY 200 and label width 300: (1080-100-200)/2 + 100 - 150 = 340, so the
            // label spans 340 to 640 around the span centre 490.
            frameParams.leftMargin = (mapWidth - minX - minY) / 2 + minX - labelWidth / 2;
            frameParams.bottomMargin = bottomMargin;
            routeContainer.setLayoutParams(frameParams);
        }
    }

    /**
     * Stops any running animation, loads the theme's animated drawable and starts it only while a
     * VDR state is active, so a theme change mid-animation keeps the icon moving. The cast
     * requires both drawable resources to be animation lists.
     */
    private void updateIcon(ImageView icon, boolean nightMode) {
        if (animation != null) {
            animation.stop();
        }
        icon.setImageResource(nightMode ? R.drawable.vdr_night_icon_animate
                : R.drawable.vdr_day_icon_animate);
        animation = (AnimationDrawable) icon.getDrawable();
        if (animating) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    public void setLabelVisible(boolean showText) {
        // Validity is checked on the displayed text rather than routeName; during a VDR state that
        // text is the state text.
        showText = isInvalidName(nameView.getText().toString()) ? false : showText;
        labelVisible = showText;
        // While animating, the request is only recorded; updateState applies it once the state
        // ends.
        if (animating) {
            return;
        }
        int visibility = showText ? View.VISIBLE : View.GONE;
        if (routeContainer.getVisibility() != visibility) {
            routeContainer.setVisibility(visibility);
        }
    }

    /**
     * Re-measures first so the returned height matches the current text.
     */
    public float getHeight() {
        routeContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return routeContainer.getMeasuredHeight();
    }

    /**
     * When active, shows the container and icon with the state text, regardless of the route name
     * or the requested visibility. When inactive, restores routeName and shows the label only if
     * that name is valid and setLabelVisible last asked for it.
     */
    public void updateState(VdrState state) {
        if (state.active) {
            routeContainer.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            nameView.setText(state.text);
            animating = true;
            if (animation != null) {
                animation.start();
            }
        } else {
            boolean labelVisible = !isInvalidName(routeName) && this.labelVisible;
            routeContainer.setVisibility(labelVisible ? View.VISIBLE : View.GONE);
            icon.setVisibility(View.GONE);
            nameView.setText(routeName);
            animating = false;
            if (animation != null) {
                animation.stop();
            }
        }
        layoutAt(anchorX, anchorY, bottomMargin);
    }

    /**
     * Detaches the container and drops the views and the map; every other method dereferences
     * them, so this must be the last call.
     */
    public void destroy() {
        map.getMapContainer().removeView(routeContainer);
        routeContainer = null;
        nameView = null;
        map = null;
    }
}
