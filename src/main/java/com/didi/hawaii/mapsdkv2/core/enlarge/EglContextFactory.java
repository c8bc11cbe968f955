/*
 * Creates and destroys the EGL contexts for the enlarge view. It always requests client version 3
 * and logs failures under the EnlargeEGL tag instead of throwing.
 */
package com.didi.hawaii.mapsdkv2.core.enlarge;

import android.util.Log;

import com.didi.hawaii.mapsdkv2.view.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        // EGL10 has no constant for this attribute, so it is defined locally; the list holds
        // key/value pairs ended by EGL_NONE.
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        // On failure EGL_NO_CONTEXT is still returned, leaving the caller to deal with it.
        if (context == EGL10.EGL_NO_CONTEXT) {
            Log.d("EnlargeEGL", "eglCreateContext Error! eglGetError: " + egl.eglGetError());
        }
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        try {
            if (!egl.eglDestroyContext(display, context)) {
                Log.d("EnlargeEGL", "eglDestroyContext Error! eglGetError: " + egl.eglGetError());
            }
        } catch (Exception e) {
            Log.d("EnlargeEGL", " Exception Message: " + e.getMessage());
        }
    }
}
