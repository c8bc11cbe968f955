package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The send-off page's widget laid over the map: the host's title bar and message bar on top, the passenger info
 * and the bottom card below, and a close button. A click on one of its parts is handed on with the part's left
 * margin as the view's tag; {@link #setVisible(boolean, int)} shows or hides the bottom card (1) or the whole widget (2).
 */
public class SendoffExWidget extends FrameLayout {

    public static final int PART_BOTTOM = 1;
    public static final int PART_ALL = 2;

    private final LinearLayout topBox;
    private final LinearLayout bottomBox;
    private final TextView closeView;
    private View titleView;
    private View msgView;
    private View passengerInfoView;
    private View bottomView;
    private View.OnClickListener itemClickListener;

    public SendoffExWidget(Context context) {
        super(context);
        topBox = new LinearLayout(context);
        topBox.setOrientation(LinearLayout.VERTICAL);
        addView(topBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomBox = new LinearLayout(context);
        bottomBox.setOrientation(LinearLayout.VERTICAL);
        addView(bottomBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setContentDescription("close");
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setTitleView(View view) {
        titleView = place(topBox, titleView, view, 0);
    }

    public void setMsgView(View view) {
        msgView = place(topBox, msgView, view, titleView != null && titleView.getParent() == topBox ? 1 : 0);
    }

    public void setPassengerInfoView(View view) {
        passengerInfoView = place(bottomBox, passengerInfoView, view, 0);
    }

    public void setBottomView(View view) {
        bottomView = place(bottomBox, bottomView, view, bottomBox.getChildCount());
    }

    /** Puts a host view in its box in place of the one set before, clickable as one of the widget's items. */
    private View place(ViewGroup box, View old, View view, int index) {
        if (old != null && old.getParent() == box) {
            box.removeView(old);
        }
        if (view == null) {
            return null;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        box.addView(view, Math.min(index, box.getChildCount()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    v.setTag(v.getLeft());
                    itemClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setVisible(boolean visible, int part) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (part == PART_BOTTOM) {
            bottomBox.setVisibility(visibility);
        } else {
            topBox.setVisibility(visibility);
            bottomBox.setVisibility(visibility);
            setVisibility(visibility);
        }
    }

    /** Hides the widget and hands its host views back (they leave the widget). */
    public void hide() {
        setVisibility(View.GONE);
        topBox.removeAllViews();
        bottomBox.removeAllViews();
        titleView = msgView = passengerInfoView = bottomView = null;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
