/*
 * Hosts an enlarged view on a MapRender. The constructor picks a heartbeat or legacy render loop
 * from a config switch, and that loop's callback asks mapRender for a render. It then queues the
 * task that creates the native bridge. The public data calls (addData, setVisible, setNightMode,
 * removeData, setSize) each wrap their bridge call in a RenderTask queued through
 * queueRenderEvent, behind that creation task. The object is also the bridge's ImageProvider and
 * turns native requests into bitmaps. Lifecycle events pause and resume the loop, and onDestroy
 * clears running so that nothing more is queued before the bridge is torn down.
 */
package com.didi.hawaii.mapsdkv2.core.enlarge;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.mapsdkv2.MapRender;
import com.didi.hawaii.mapsdkv2.MapLifecycle;
import com.didi.hawaii.mapsdkv2.R;
import com.didi.hawaii.mapsdkv2.core.EnlargeEnvironment;
import com.didi.hawaii.mapsdkv2.core.HeartBeatRenderLoop;
import com.didi.hawaii.mapsdkv2.core.LegacyRenderLoop;
import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.core.MapConfig;
import com.didi.hawaii.mapsdkv2.core.RenderCallback;
import com.didi.hawaii.mapsdkv2.core.RenderLoop;
import com.didi.hawaii.mapsdkv2.view.RenderTask;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DeviceUtils;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.common.utils.ScaleUtil;
import com.didi.map.outer.map.EnlargeOption;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class EnlargeViewRootImpl implements EnlargeBridge.ImageProvider, MapLifecycle.LifecycleListener {
    private static final String TAG = "EnlargeViewRootImpl";

    private final MapRender mapRender;

    private final EnlargeOption option;

    /**
     * Read by requestRender and the queue methods, and cleared by onDestroy; volatile makes the
     * cleared value visible to the other threads.
     */
    private volatile boolean running;

    private final RenderLoop renderLoop;
    private final EnlargeBridge bridge;

    private final EnlargeEnvironment environment;

    /**
     * Read once per instance; it picks the loop class and decides whether onDestroy stops the
     * loop.
     */
    private final boolean useNewHeartBeat = ApolloHawaii.isUseNewRenderHeartBeat();

    public EnlargeViewRootImpl(MapRender renderer, MapConfig config, EnlargeOption option) {
      this.mapRender = renderer;
      this.option = option;


      // This must be true before the queueRenderEvent call below, or the creation task would be
      // dropped.
      this.running = true;

      final RenderCallback renderCallback = new RenderCallback() {
        @Override
        public void onRender() {
            EnlargeViewRootImpl.this.requestRender();
        }
      };

        this.renderLoop = useNewHeartBeat ?  new HeartBeatRenderLoop(renderCallback) : new LegacyRenderLoop(renderCallback);

      this.bridge = new EnlargeBridge();
      this.environment = EnlargeEnvironment.create(renderer.getContext(), config);

      queueRenderEvent(new RenderTask() {
        @Override
        public void run() {
          DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(environment.getContext());
          // The view is sized from the option's rect with display density as scale, and this
          // object is passed as the ImageProvider.
          bridge.create(
                  environment.getEngine().getRenderer().getHandle(),
              displayMetrics.density,
              EnlargeViewRootImpl.this.option.getRect().width(),
              EnlargeViewRootImpl.this.option.getRect().height(),
                  EnlargeViewRootImpl.this);
          // The loop mode is set only once the bridge exists.
          renderLoop.setMode(2);
          bridge.setStyle(EnlargeViewRootImpl.this.option.isDark());
        }
      });
    }

    public boolean addData(final String endpoint, final byte[] data) {
        queueRenderEvent(new RenderTask() {
            @Override
            public void run() {
                 bridge.addData(endpoint, data);
            }
        });
        // Returns true whether or not the task was queued, and the bridge's own addData result is
        // discarded.
        return true;
    }

    public void setVisible(final String endpoint, final boolean visible){
        queueRenderEvent(new RenderTask() {
            @Override
            public void run() {
                bridge.setVisible(endpoint, visible);
            }
        });
    }

    public void setNightMode(final boolean isDark){
        queueRenderEvent(new RenderTask() {
            @Override
            public void run() {
                bridge.setStyle(isDark);
            }
        });
    }

    public void removeData(final String endpoint){
        queueRenderEvent(new RenderTask() {
            @Override
            public void run() {
                bridge.removeData(endpoint);
            }
        });
    }

    private void requestRender() {
      if (mapRender != null && running) {
        mapRender.requestRender();
      }
    }

    /**
     * Calls the bridge directly rather than through a queued task, and returns false while no
     * handle exists.
     */
    boolean renderFrame() {
      return bridge.renderFrame();
    }

    /**
     * Returns false and drops the task once destroyed or when there is no mapRender.
     */
    public boolean queueRenderEvent(RenderTask r) {
        if (running) {
            if (mapRender != null) {
                mapRender.queueRenderEvent(r);
                return true;
            }
        }
        return false;
    }

    /**
     * The callable is wrapped in a FutureTask so the caller can wait for its result; the method
     * returns null when nothing was queued, so callers must check.
     */
    public <T> Future<T> queueEvent(Callable<T> callable) {
        if (running) {
            if (mapRender != null) {
                final FutureTask<T> future = new FutureTask<>(callable);
                mapRender.queueEvent(future);
                return future;
            }
        }
      return null;
    }



    private void destroyBridge() {
      bridge.destroy();
    }

  @Override
  public void onDestroy() {
    // This is cleared first so that render requests and new tasks stop before teardown begins.
    running = false;
    // Only the heartbeat loop is stopped here; both kinds are paused by the StartupThread
    // constructor.
    if(useNewHeartBeat){
        renderLoop.stop();
    }
    new StartupThread(this).start();
  }

  @Override
  public void onResume() {
    renderLoop.resume(1);
    // 尝试触发一次重绘
    bridge.requestRedraw();
  }

  @Override
  public void onPause() {
    renderLoop.pause();
  }

    @Override
    public void setSize(final int width, final int height) {
        queueRenderEvent(new RenderTask() {
            @Override
            public void run() {
                // The ints widen to float here and are truncated back to int inside the bridge, so
                // the size is unchanged.
                bridge.setSize(width, height);
            }
        });
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public LoadedImage getImage(int id, String path) {
        // The bitmap comes from the engine by path, is scaled to the device and is anchored at its
        // center (0.5, 0.5).
        final Bitmap bitmap = environment.getEngine().getBitmap(path);
        return new LoadedImage(bitmap, ScaleUtil.getScale(environment.getContext()), 0.5f, 0.5f);
    }

    public static boolean checkData(byte[] buf) {
        return EnlargeBridge.checkData(buf);
    }

    @Override
    public LoadedImage getActionBubble(String buf, int width, int height) {
        // The bubble layout is inflated with no parent, so it is measured only when converted to a
        // bitmap.
        final LinearLayout contentView = (LinearLayout) LayoutInflater.from(environment.getContext())
                .inflate(R.layout.enlarge_v4_bubble, null, false);
        final TextView exMessage = (TextView) contentView.findViewById(R.id.enlarge_v4_bubble_txt);
        exMessage.setText(buf);
        // the third argument picks the left or right bubble background
        if (height == 0) {
            contentView.setBackgroundResource(R.drawable.enlarge_v4_b_l);
        } else {
            contentView.setBackgroundResource(R.drawable.enlarge_v4_b_r);
        }
        // The text and background must be set before this conversion, since the bitmap captures
        // the view as it is then.
        final Bitmap bitmap = BitmapUtil.convertViewToBitmap(contentView);
        return new LoadedImage(bitmap, ScaleUtil.getScale(environment.getContext()), 0.5f, 0.5f);
    }

    // Pauses the render loop right away, then releases the native view off the caller's thread.
    private static class StartupThread extends Thread {
        /**
         * The view whose bridge this thread releases.
         */
        private final EnlargeViewRootImpl owner;

        StartupThread(EnlargeViewRootImpl viewRootImpl) {
            this.owner = viewRootImpl;

          viewRootImpl.renderLoop.pause();
        }

        @Override
        public void run() {
            // The bridge is destroyed on this thread, which is why EnlargeBridge.destroy disables
            // its thread check before DELDestroy.
            owner.destroyBridge();
        }
      }
  }
