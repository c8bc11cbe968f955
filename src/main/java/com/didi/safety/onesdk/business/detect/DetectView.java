package com.didi.safety.onesdk.business.detect;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/** The view of a detect page: its layout, camera preview, colours and tip. */
public interface DetectView {
    int getLayoutId();

    void setContentView(View contentView);

    void onViewCreated(FragmentActivity activity, DetectController controller);

    GLSurfaceView getGlSurfaceView();

    boolean isTransparentStatus();

    View getTitleView();

    void applyViewColor(GuideResponseResult.ViewColor viewColor);

    void setDetectTip(String msg);

    int getPreviewWidth();

    int getPreviewHeight();
}
