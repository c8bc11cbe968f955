/*
 * Java peer of a native callback object. The public constructor creates the native side and
 * connects this instance to it, so native code can call the overridable OnGetImage and
 * OnGetActionBubble. delete frees the native object only while this wrapper owns it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SwigEnlargeCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SwigEnlargeCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SwigEnlargeCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the pointer is zeroed on the first call, so later calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_SwigEnlargeCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means delete only drops the pointer and never frees the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    MapEngineJNIBridge.SwigEnlargeCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MapEngineJNIBridge.SwigEnlargeCallback_change_ownership(this, swigCPtr, true);
  }

  public SwigEnlargeCallback() {
    this(MapEngineJNIBridge.new_SwigEnlargeCallback(), true);
    MapEngineJNIBridge.SwigEnlargeCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * The exact class calls the plain native entry, while a subclass calls the explicit variant.
   * That variant runs the base native implementation instead of dispatching back into the Java
   * override.
   */
  protected Object OnGetImage(int day, String bubble_name) {
    return (getClass() == SwigEnlargeCallback.class) ? MapEngineJNIBridge.SwigEnlargeCallback_OnGetImage(swigCPtr, this, day, bubble_name) : MapEngineJNIBridge.SwigEnlargeCallback_OnGetImageSwigExplicitSwigEnlargeCallback(swigCPtr, this, day, bubble_name);
  }

  public Object OnGetActionBubble(String bubbleInfo, int type, int id) {
    return (getClass() == SwigEnlargeCallback.class) ? MapEngineJNIBridge.SwigEnlargeCallback_OnGetActionBubble(swigCPtr, this, bubbleInfo, type, id) : MapEngineJNIBridge.SwigEnlargeCallback_OnGetActionBubbleSwigExplicitSwigEnlargeCallback(swigCPtr, this, bubbleInfo, type, id);
  }

}
