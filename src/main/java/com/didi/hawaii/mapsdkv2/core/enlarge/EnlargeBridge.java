/*
 * Wraps one native enlarged-view handle made through MapEngineJNI. create must run first: it
 * builds the handle and a JNI context, sizes and styles the view, and registers a callback that
 * hands native image and action-bubble requests to the given ImageProvider. Every instance method
 * other than create checks that the handle is nonzero and otherwise returns early, false where it
 * returns a value. destroy releases the handle and context and zeroes them, so later calls become
 * no-ops.
 */
package com.didi.hawaii.mapsdkv2.core.enlarge;

import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.jni.DELCornerType;
import com.didi.hawaii.mapsdkv2.jni.DELStyle;
import com.didi.hawaii.mapsdkv2.jni.MapEngineJNI;
import com.didi.hawaii.mapsdkv2.jni.SwigEnlargeCallback;

class EnlargeBridge {

    interface ImageProvider {
      LoadedImage getImage(int id, String path);

      LoadedImage getActionBubble(String details, int width, int height);
    }

    /**
     * Zero means not created yet or already destroyed; isCreated and requestRedraw test only this.
     */
    private long handle;

    private long jniContext;

    /**
     * Holding the callback here keeps it reachable from Java while native code has it registered;
     * destroy clears it.
     */
    private SwigEnlargeCallback callback;

    private boolean rendered = false;

    public void create(String renderer, float scale, float width, float height, final ImageProvider imageProvider) {
      handle = MapEngineJNI.EnlargeCreate_Wrap(renderer, scale);
      jniContext = MapEngineJNI.createJNIContext();
      // The float size is truncated, so 320.7 becomes 320.
      MapEngineJNI.DELSetSize(handle, (int) width, (int) height);
      MapEngineJNI.DELSetContextPrepared(handle);
      MapEngineJNI.DELSetCornerType(handle, DELCornerType.ELB | DELCornerType.ERB);
      // The radius grows with density, so scale 2.0 gives 14.0.
      MapEngineJNI.DELSetCornerRadisus(handle, 7.0f * scale);
      callback = new SwigEnlargeCallback() {
        @Override
        protected Object OnGetImage(int id, String path) {
          return imageProvider.getImage(id, path);
        }

        @Override
        public Object OnGetActionBubble(String details, int width, int height) {
          return imageProvider.getActionBubble(details, width, height);
        }
      };
      MapEngineJNI.EnlargeSetCallback_Wrap(handle, jniContext, callback);
    }

    public void destroy() {
    if (!isCreated()) {
      return;
    }
      // This runs before DELDestroy because EnlargeViewRootImpl calls destroy from a separate
      // thread.
      MapEngineJNI.DELDisableDestoryThreadCheck(handle);
    MapEngineJNI.DELDestroy(handle);
    // With the handle zeroed, later calls and a second destroy return at the guard.
    handle = 0;
    MapEngineJNI.destroyJNIContext(jniContext);
    jniContext = 0;
    callback = null;
  }

  public void setSize(float w, float h) {
      if (isCreated()) {
          MapEngineJNI.DELSetSize(handle, (int) w, (int) h);
      }
  }

  public boolean addData(String endpoint, byte[] data) {
    if (!isCreated()) {
      return false;
    }
    // The whole array is sent, with data.length as its byte count.
    return MapEngineJNI.EnlargeAddData_Wrap(handle, endpoint, data, data.length);
  }

  public void setVisible(String endpoint, boolean visible) {
    if (!isCreated()) {
      return;
    }
    MapEngineJNI.DELSetVisible(handle, endpoint, visible);
  }

  public void removeData(String endpoint) {
    if (!isCreated()) {
      return;
    }
    MapEngineJNI.DELRemoveData(handle, endpoint);
  }

  public void setStyle(boolean isBlack) {
    if (!isCreated()) {
      return;
    }
      MapEngineJNI.DELSetStyle(handle, isBlack ? DELStyle.DELStyle_Night : DELStyle.DELStyle_Day);
  }

    public void requestRedraw() {
        if (handle != 0) {
            MapEngineJNI.DELSetNeedsDisplay(handle);
        }
    }

    /**
     * This is static and needs no handle, so data can be checked before any view exists.
     */
    public static boolean checkData(byte[] buf) {
      return MapEngineJNI.EnlargeCheckData_Wrap(buf, buf.length);
    }


  /**
   * Returns false before create or after destroy, and otherwise the native render result.
   */
  public boolean renderFrame() {
    if (!isCreated()) {
      return false;
    }
    if (!rendered) {
      rendered = true;
    }
    return MapEngineJNI.EnlargeRenderFrameSeconds_Wrap(handle);
  }

  private boolean isCreated() {
    return handle != 0;
  }
}
