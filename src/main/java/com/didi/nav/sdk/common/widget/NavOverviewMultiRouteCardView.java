/*
 * Shows the overview-mode route choice card: a notice line above a row with one equally weighted
 * item view per route. setRoutes fills the notice text, shrinks it when it would wrap, rebuilds
 * the row and highlights the first item. Clicks are only forwarded to the registered
 * OnItemClickListener. Skin changes repaint the notice area and every item, and the day/night flag
 * stored by setDayNight is passed to items built by later setRoutes calls.
 */
package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.NavRoute;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.RouteTagHelper;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.sdk.util.CommonUtils;
import com.didi.sdk.util.ScreenUtils;

import java.util.List;

/**
 * 多路线选择卡片，用于全览态的多路线展示
 */
public class NavOverviewMultiRouteCardView extends SkinLinearLayout
{
    private final View            noticeViewBg;
    private final LinearLayout    routesContent;
    private final TextView        noticeText;
    private final ImageView       noticeIcon;
    private OnItemClickListener onItemClickListener = null;
    private static final String TAG = "NavOverviewMultiRouteVi";
    /**
     * Last value passed to setDayNight; each item view built by setRoutes is given this value.
     */
    private boolean dayNight= false;
    public NavOverviewMultiRouteCardView(Context context)
    {
        this(context, null);
    }

    public NavOverviewMultiRouteCardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavOverviewMultiRouteCardView(Context context, AttributeSet attrs,
                                         int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nav_overview_multi_routes_view, this, true);
        this.setOrientation(VERTICAL);
        noticeViewBg = findViewById(R.id.fl_notice_view_bg);
        routesContent = findViewById(R.id.rv_multi_routes_content);
        // Clears the row so it holds only NavMultiRouteItemView instances, which applySkin and
        // selectRoute cast to.
        routesContent.removeAllViews();
        noticeText = findViewById(R.id.tv_multi_routes_notice);
        noticeIcon = findViewById(R.id.iv_notice);
        // Pins the card to the bottom; the ALIGN_PARENT_BOTTOM rule only takes effect when the
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.setLayoutParams(params);
    }

    @Override
    public void applySkin(SkinResources skin) {
        super.applySkin(skin);
        // Each child is cast to NavMultiRouteItemView, so the row must contain nothing else.
        for (int i=0; i<routesContent.getChildCount(); i++){
            NavMultiRouteItemView childAt = (NavMultiRouteItemView) routesContent.getChildAt(i);
            childAt.applyTheme(skin);
        }
        int textColor = this.getColor(skin.getResourceId("ful_nav_multi_route_notice_txt_color"));
        Drawable img = getDrawable(skin.getResourceId("ful_nav_multi_route_notice_img"));
        Drawable bgView = getDrawable(skin.getResourceId("ful_nav_multi_route_notice_view_bg"));
        Drawable bgContent = getDrawable(skin.getResourceId("ful_nav_multi_route_content_view_bg"));
        noticeText.setTextColor(textColor);
        noticeIcon.setImageDrawable(img);
        noticeViewBg.setBackground(bgView);
        routesContent.setBackground(bgContent);
    }

    public void setRoutes(List<NavRoute> routes, final String productRouteId)
    {
        // A null or empty list only logs a warning, and the previous notice and items stay as they
        // were.
        if (CommonUtils.ListUtils.isEmpty(routes))
        {
            NavLog.w(TAG, "setRoutes routes is empty!");
            return;
        }
        String routeNum = routes.size() > 1 ? getContext().getString(R.string.nav_overview_multi_route_card_tips)
                : getContext().getString(R.string.nav_overview_multi_route_card_tips_one_route);
        noticeText.setText(routeNum);
        // Available text width is the screen width less 54dp. For example, a 1080px screen at
        // density 3 gives 1080 - 162 = 918px.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - DisplayUtils2.dp2px(getContext(), 54);
        StaticLayout staticLayout;
        // StaticLayout.Builder exists from API 23; older devices use the constructor with the
        // TextView's own line spacing.
        if (Build.VERSION.SDK_INT >= 23) {
            staticLayout = StaticLayout.Builder.obtain(routeNum, 0, routeNum.length(), noticeText.getPaint(), screenWidth).build();
        } else {
            staticLayout = new StaticLayout(routeNum,noticeText.getPaint(), screenWidth,
                    Layout.Alignment.ALIGN_NORMAL, noticeText.getLineSpacingMultiplier(),noticeText.getLineSpacingExtra(),
                    false);
        }
        // If the tip would wrap at that width, the text drops to 13dp, and that size stays for
        // later calls.
        if (staticLayout.getLineCount() > 1) {
            noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        // Route tags are set on the list before any item view is built from it.
        RouteTagHelper.setRouteTags(productRouteId, routes);
        routesContent.removeAllViews();
        for (int i = 0; i < routes.size(); i++)
        {
            final NavRoute currentRoute = routes.get(i);
            // Zero width with weight 1 splits the row equally between the routes.
            LayoutParams itemLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            itemLp.weight = 1;
            final NavMultiRouteItemView routeItemView = new NavMultiRouteItemView(getContext());
            routeItemView.setData(currentRoute, i);
            routeItemView.setDayNight(dayNight);
            // Copy of i so the click lambda captures an effectively final value.
            int index = i;
            routeItemView.setOnClickListener(v -> onRouteClicked(index, currentRoute, v));
            routesContent.addView(routeItemView, itemLp);
        }
        // The first route always starts selected. The list is non-empty here, so selectRoute never
        // divides by zero.
        selectRoute(0);
    }
    private void onRouteClicked(final int index, final NavRoute currentRoute, View routeItemView)
    {
        // Only notifies the listener with the item's position and route; the selected highlight is
        // not changed here.
        if (onItemClickListener != null)
        {
            onItemClickListener.onItemClick(index, currentRoute);
        }
    }

    /**
     * 设置日夜间模式
     */
    public void setDayNight(boolean isDayAndNight) {
        // Stored before applySkin so that items created later match. True picks NightSkin and
        // false picks the SkinManager instance.
        this.dayNight = isDayAndNight;
        applySkin(isDayAndNight ? NightSkin.getInstance() : SkinManager.getInstance());
    }

    /**
     * Receives the zero-based position in the list given to setRoutes, together with that route.
     */
    public static interface OnItemClickListener
    {
        void onItemClick(int postion, NavRoute route);
    }

    /**
     * Marks exactly one item as selected and gives each item the screen width divided by the item
     * count. For example, 1080px over 3 routes gives 360px each. An out-of-range position leaves
     * no item selected.
     */
    private void selectRoute(int selectPosition) {
        int size = routesContent.getChildCount();
        for (int i = 0; i < size; i++) {
            NavMultiRouteItemView itemView = (NavMultiRouteItemView) routesContent.getChildAt(i);
            itemView.setSelected(selectPosition == i);
            itemView.adjustLayout(ScreenUtils.getScreenWidth(getContext()) / size);
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
}
