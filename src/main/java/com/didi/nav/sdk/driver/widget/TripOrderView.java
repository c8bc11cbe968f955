package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The order page's view over the map: the host's status bar and message views at the top, the navigation's
 * place in the middle, the passenger info and the bottom card below. The bottom's height is the room the map
 * keeps free (told to the bottom-margin listener); the back key goes to the page's handler.
 */
public class TripOrderView extends LinearLayout implements BackKeyHandler {

    /** Told when the bottom part's height changes. */
    public interface BottomMarginChangeListener {
        void onBottomMarginChanged(int bottomMargin);
    }

    private final FrameLayout statusbarContainer;
    private final FrameLayout msgContainer;
    private final FrameLayout navContainer;
    private final FrameLayout passengerInfoContainer;
    private final FrameLayout bottomContainer;
    private BackKeyHandler backKeyHandler;
    private BottomMarginChangeListener bottomMarginChangeListener;
    private int lastBottomHeight = -1;

    public TripOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        statusbarContainer = new FrameLayout(context);
        msgContainer = new FrameLayout(context);
        navContainer = new FrameLayout(context);
        passengerInfoContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        addView(statusbarContainer);
        addView(msgContainer);
        addView(navContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(passengerInfoContainer);
        addView(bottomContainer);
        bottomContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int height = b - t;
            if (height != lastBottomHeight) {
                lastBottomHeight = height;
                if (bottomMarginChangeListener != null) {
                    bottomMarginChangeListener.onBottomMarginChanged(height);
                }
            }
        });
    }

    /** The page's back-key handler (the navigation's, while it shows). */
    public void setVoiceView(BackKeyHandler handler) {
        this.backKeyHandler = handler;
    }

    public void setBottomMarginChangeListener(BottomMarginChangeListener listener) {
        this.bottomMarginChangeListener = listener;
    }

    public void setBottomView(View view) {
        put(bottomContainer, view);
    }

    public void setPassengerInfoView(View view) {
        put(passengerInfoContainer, view);
    }

    public void setMsgView(View view) {
        put(msgContainer, view);
    }

    public void setStatusbarView(View view) {
        put(statusbarContainer, view);
    }

    /** The message view again (the host may have replaced it). */
    public void refreshMsgView(View view) {
        put(msgContainer, view);
    }

    /** Where the navigation's views go. */
    public ViewGroup getTripOrderNavView() {
        return navContainer;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** The bottom card's height. */
    public int getBottomWindowHeight() {
        return bottomContainer.getHeight();
    }

    public void destroy() {
        backKeyHandler = null;
        bottomMarginChangeListener = null;
        statusbarContainer.removeAllViews();
        msgContainer.removeAllViews();
        navContainer.removeAllViews();
        passengerInfoContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return backKeyHandler != null && backKeyHandler.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleBack() {
        return backKeyHandler != null && backKeyHandler.handleBack();
    }

    private static void put(FrameLayout container, View view) {
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
