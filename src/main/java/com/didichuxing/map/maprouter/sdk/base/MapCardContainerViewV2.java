/*
 * Acts as a map component that reports itself to a listener as shown when it gains its first
 * children and as removed when it becomes empty. Add and removal checks are posted to the main
 * looper, so they read the child count after the current batch of changes. isComponentShown
 * ensures one shown report per shown/removed cycle. onBreak lets full-screen widget children react
 * before all children are cleared.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.widget.full.FullScreenWidget;

public class MapCardContainerViewV2 extends LinearLayout implements MapComponent {
    private static final String TAG = "MapCardViewV2";
    /**
     * If no listener is set when a check runs, that check does nothing and isComponentShown stays
     * unchanged.
     */
    private IMapOperationCardListener mapOperationCardListener;

    //posts the child count checks after views are added or removed
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True between a shown report and the next removed report, so adding extra cards does not
     * repeat onComponentShown.
     */
    private boolean isComponentShown = false;


    public MapCardContainerViewV2(Context context) {
        this(context, null);
    }

    public MapCardContainerViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MapCardContainerViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the parent's width and wraps its height, and children sit at the bottom.
        setLayoutParams(layoutParams);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LogUtils.d(TAG, "onViewAdded child = " + child);
        //dialog显示
        mainHandler.removeCallbacksAndMessages(null);
        // The line above drops any queued removed check. So a removal followed by an add in the
        // same pass reports nothing, because isComponentShown is still true and the removed check
        // is gone.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mapOperationCardListener != null && getChildCount() > 0 && !isComponentShown) {
                    isComponentShown = true;
                    setVisibility(VISIBLE);
                    LogUtils.d(TAG, "showMapComponentView");
                    mapOperationCardListener.onComponentShown(MapCardContainerViewV2.this);
                }
            }
        });

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        LogUtils.d(TAG, "onViewRemoved child = " + child);
        //dialog消失
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The count is read when the post runs. An add arriving before then cancels this
                // check.
                int childCount = getChildCount();
                if (mapOperationCardListener != null && childCount == 0) {
                    // Cleared so the next add reports shown again.
                    isComponentShown = false;
                    LogUtils.d(TAG, "removeMapComponentView");
                    mapOperationCardListener.onComponentRemoved(MapCardContainerViewV2.this);
                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        LogUtils.d(TAG, "setVisibility visibility = " + visibility);
    }

    public void setIMapOperationCardListener(IMapOperationCardListener mapOperationCardListener) {
        this.mapOperationCardListener = mapOperationCardListener;
    }

    @Override
    public void onBreak() {
        LogUtils.d(TAG, "onBreak");
        // Each FullScreenWidget child gets onBreak. An exception stops notifying the remaining
        // children, but all children are still removed. Each removal posts a removed check, which
        // reports onComponentRemoved once the container is empty.
        int childSize = getChildCount();
        if (childSize > 0) {
            for (int i = 0; i < childSize; i++) {
                try {
                    View child = getChildAt(i);
                    if (child != null && child instanceof FullScreenWidget) {
                        ((FullScreenWidget) child).onBreak();
                    }
                } catch (Exception e) {
                    LogUtils.w(TAG, "notify onBreak Error e=" + e);
                    break;
                }
            }
            this.removeAllViews();
        }
    }

    @Override
    public View getMapComponentView() {
        // The container itself serves as the component's view.
        return this;
    }
}
