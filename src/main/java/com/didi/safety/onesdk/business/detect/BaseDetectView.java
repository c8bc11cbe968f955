package com.didi.safety.onesdk.business.detect;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** A detect page's view: its layout inflated by the page, views found in it, the page's callback. */
public abstract class BaseDetectView implements DetectView {
    protected FragmentActivity activity;
    protected DetectCallback detectCallback;
    private View contentView;

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onViewCreated(FragmentActivity activity, DetectController controller) {
        this.activity = activity;
        this.detectCallback = controller.getCallback();
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }
}
