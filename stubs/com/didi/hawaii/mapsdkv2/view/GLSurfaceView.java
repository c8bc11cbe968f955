/* Stand-in for the map SDK's GLSurfaceView (outside SDK, the OpenGL render surface): no GL here. The "GL thread" is the
 * main looper, and queued events run before each frame, as on GL's thread. The surface is a Bitmap of the view's size,
 * made current while the renderer draws a frame (the native engine stand-in draws into currentSurface()), then shown
 * by onDraw. readFrame() reads the last frame back, as glReadPixels would. */
package com.didi.hawaii.mapsdkv2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import com.didi.hawaii.mapsdkv2.MapRender;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView extends SurfaceView implements MapRender {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface EGLContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        boolean onDrawFrame(GL10 gl);
    }

    private static final ThreadLocal<Bitmap> CURRENT_SURFACE = new ThreadLocal<>();

    /** The surface the renderer draws on, while a frame is drawn on this thread; null otherwise. */
    public static Bitmap currentSurface() {
        return CURRENT_SURFACE.get();
    }

    private final Handler glThread = new Handler(Looper.getMainLooper());
    private Renderer renderer;
    private EGLContextFactory contextFactory;
    private int clientVersion;
    private boolean preserveContext;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private int defaultColor;
    private Bitmap surface;
    private boolean surfaceCreated;
    private boolean paused;
    private boolean detached;
    private boolean renderPending;
    private final List<Runnable> events = new ArrayList<>();

    private final Runnable runEvents = new Runnable() {
        @Override
        public void run() {
            drainEvents();
        }
    };

    private final Runnable drawFrame = new Runnable() {
        @Override
        public void run() {
            renderPending = false;
            drainEvents();
            if (renderer == null || surface == null || paused || detached) {
                return;
            }
            surface.eraseColor(defaultColor);
            CURRENT_SURFACE.set(surface);
            try {
                renderer.onDrawFrame(null);
            } finally {
                CURRENT_SURFACE.remove();
            }
            invalidate();
        }
    };

    public GLSurfaceView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setEGLContextClientVersion(int version) {
        this.clientVersion = version;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        this.preserveContext = preserve;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setEGLContextFactory(EGLContextFactory factory) {
        this.contextFactory = factory;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
    }

    public void onResume() {
        paused = false;
        requestRender();
    }

    public void onPause() {
        paused = true;
    }

    /** Ends the render thread: queued events and frames are dropped. */
    public void onDetachedGLThread(boolean release) {
        detached = true;
        glThread.removeCallbacksAndMessages(null);
        synchronized (events) {
            events.clear();
        }
        if (release) {
            surface = null;
        }
    }

    @Override
    public void queueEvent(Runnable event) {
        if (detached) {
            return;
        }
        synchronized (events) {
            events.add(event);
        }
        glThread.post(runEvents);
    }

    private void drainEvents() {
        while (!detached) {
            List<Runnable> batch;
            synchronized (events) {
                if (events.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(events);
                events.clear();
            }
            for (Runnable event : batch) {
                event.run();
            }
        }
    }

    @Override
    public void queueRenderEvent(RenderTask task) {
        queueEvent(task);
        requestRender();
    }

    @Override
    public void requestRender() {
        if (detached || renderPending) {
            return;
        }
        renderPending = true;
        glThread.post(drawFrame);
    }

    /** A copy of the last frame drawn, or null before the surface exists. */
    public Bitmap readFrame() {
        return surface == null ? null : surface.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                surface = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                if (renderer == null) {
                    return;
                }
                if (!surfaceCreated) {
                    surfaceCreated = true;
                    renderer.onSurfaceCreated(null, null);
                }
                renderer.onSurfaceChanged(null, w, h);
            }
        });
        requestRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (surface != null) {
            canvas.drawBitmap(surface, 0, 0, null);
        }
    }
}
