/*
 * Renders "route reason" bubbles into bitmaps from a ReasonBubbleOpt. Results are cached by
 * background id plus getIconUrl. createBubbleView picks one of two inflated layouts depending on
 * isV2. measureBubble builds the same view only to report its natural size, without rendering or
 * caching.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.hawiinavsdk.R;

public class ReasonBubbleBitmapLoader extends BaseBubbleBitmapLoader {

    public final static String LOADER_NAME = "ReasonForUnreasonableRouteBitmapLoader";

    public ReasonBubbleBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int opt) {
        Bubble.OverlayRect rect = bubble.getOverlayRectCompatibleV2(opt);
        if (rect == null) {
            return null;
        }

        // resourcePaths must be a ReasonBubbleOpt; any other type throws ClassCastException here.
        ReasonBubbleOpt bubbleOpt = (ReasonBubbleOpt) rect.resourcePaths;
        return getBitmap(bubbleOpt);
    }

    private Bitmap getBitmap(ReasonBubbleOpt ReasonBubbleOpt) {
        // The key joins the background id and getIconUrl, e.g. 12 and "abc" give "12abc". Opts
        // that differ only in isV2, getTexts or getBackgroundRes therefore reuse the same cached
        // bitmap.
        String cacheKey = ReasonBubbleOpt.getBackgroundId() + ReasonBubbleOpt.getIconUrl();

        Bitmap bitmap = getCacheBitmap(cacheKey);

        if (bitmap != null) {
            return bitmap;
        }

        View bubble = createBubbleView(ReasonBubbleOpt);

        bitmap = BitmapUtil.convertViewToBitmap(bubble);

        putCacheBitmap(cacheKey, bitmap);

        return bitmap;
    }

    private View createBubbleView(ReasonBubbleOpt ReasonBubbleOpt) {
        View conentView;
        // The v2 layout takes the background on its root view and only the text, with no color,
        // size or margin changes.
        if (ReasonBubbleOpt.isV2()) {
            conentView = LayoutInflater.from(context).inflate(R.layout.reason_bubble_layout_v2, null);
            conentView.setBackgroundResource(ReasonBubbleOpt.getBackgroundId());

            TextView mTextView = (TextView) conentView.findViewById(R.id.route_reason);
            String iconUrl = ReasonBubbleOpt.getIconUrl();
            mTextView.setText(iconUrl);
            return conentView;
        }

        conentView = LayoutInflater.from(context).inflate(R.layout.reason_bubble_layout, null);

        View reasonLinear = conentView.findViewById(R.id.reasonLinear2);
        reasonLinear.setBackgroundResource(ReasonBubbleOpt.getBackgroundId());
        // The cast needs reasonLinear2's layout params to be margin-capable, which depends on its
        // parent in the inflated layout.
        ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams) reasonLinear.getLayoutParams();
        // getTexts is taken as a dp value and becomes the top margin of reasonLinear2.
        layoutParams.setMargins(0, DisplayUtils.dip2px(context, ReasonBubbleOpt.getTexts()), 0, 0);
        reasonLinear.setLayoutParams(layoutParams);
        TextView mTextView = (TextView) conentView.findViewById(R.id.reasonTextView);
        String iconUrl = ReasonBubbleOpt.getIconUrl();
        mTextView.setText(iconUrl);
        mTextView.setTextColor(ReasonBubbleOpt.getBackgroundRes());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return conentView;
    }

    /**
     * 测量气泡大小
     * @return 0：宽度；1：高度
     */
    public int[] measureBubble(ReasonBubbleOpt ReasonBubbleOpt) {
        View conentView = createBubbleView(ReasonBubbleOpt);
        // UNSPECIFIED in both directions lets the view take its natural size; a fresh view is
        // inflated on every call.
        conentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{conentView.getMeasuredWidth(), conentView.getMeasuredHeight()};
    }

}
