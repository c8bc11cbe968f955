/*
 * Hosts an OpenGL ES 3 surface for enlarged map data. It acts as its own renderer and forwards
 * surface, lifecycle and data calls to an EnlargeViewRootImpl, which draws each frame. Callers add
 * data by id, show or hide it, switch night mode and remove it. Dark options start with an opaque
 * black default colour, and all others with opaque white.
 */
package com.didi.hawaii.mapsdkv2.core.enlarge;

import android.content.Context;
import android.graphics.PixelFormat;

import com.didi.hawaii.mapsdkv2.MapRender;
import com.didi.hawaii.mapsdkv2.ViewRootConfig;
import com.didi.hawaii.mapsdkv2.view.GLSurfaceView;
import com.didi.map.outer.map.EnlargeOption;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EnlargeView extends GLSurfaceView implements MapRender, GLSurfaceView.Renderer {
    private final GLSurfaceView.EGLContextFactory mEGLContextFactory;
    private final EnlargeViewRootImpl enlargeViewRoot;

    public EnlargeView(Context context, EnlargeOption option) {
        super(context);
        // Must be assigned before init, because init passes this factory to setEGLContextFactory
        // and the field would still be null otherwise.
        mEGLContextFactory = new EglContextFactory();
        init();
        this.enlargeViewRoot = new EnlargeViewRootImpl(this, new ViewRootConfig(), option);

        if (option.isDark()) {
            setDefaultColor(0xFF000000);
        } else {
            setDefaultColor(0xFFFFFFFF);
        }
    }

    public void onDestroy() {
        onDetachedGLThread(true);
        this.enlargeViewRoot.onDestroy();
        this.enlargeViewRoot.onSurfaceDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.enlargeViewRoot.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.enlargeViewRoot.onPause();
    }

    private void init() {
        // The context factory also hard-codes version 3, so both places must change together.
        setEGLContextClientVersion(3);  //Explicitly specify OpenGL ES 3.0
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(8, 8, 8, 8, 24, 8);
        setEGLContextFactory(mEGLContextFactory);
        setRenderer(this);
        setRenderMode(0);
        // The transparent format, together with media-overlay Z order, places this surface above
        // another surface view in the window.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderMediaOverlay(true);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        enlargeViewRoot.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Each resize, including the first after creation, passes the new pixel size to the root.
        enlargeViewRoot.setSize(width, height);
    }

    public boolean addData(String data, byte[] isDrivingImageBytes) {
        // Returns the root's result; callers can check the bytes first with checkDataValid.
        return enlargeViewRoot.addData(data, isDrivingImageBytes);
    }

    public void show(String id, boolean isShow) {
        enlargeViewRoot.setVisible(id, isShow);
    }

    public void setDark(boolean isDark) {
        enlargeViewRoot.setNightMode(isDark);
    }

    public void removeData(String id) {
        enlargeViewRoot.removeData(id);
    }

    public static boolean checkDataValid(byte[] isDrivingImageBytes) {
        // Static, so bytes can be checked before any view exists.
        return EnlargeViewRootImpl.checkData(isDrivingImageBytes);
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        return enlargeViewRoot.renderFrame();
    }
}
