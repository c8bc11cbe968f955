/*
 * Java proxy for a native segment record with a segment id, event index, timing value and segment
 * length, all accessed through swig_hawiinav_didiJNI with the stored address. The public
 * constructor allocates and owns the record; delete, also run by finalize, frees it once.
 */
package com.didi.hawiinav.swig;

public class RGSegmentFeature {
  /**
   * Native address, zeroed by delete.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag, cleared before the native free so the record is freed at most once.
   */
  protected transient boolean swigCMemOwn;

  protected RGSegmentFeature(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGSegmentFeature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGSegmentFeature(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSegmentId(long value) {
    swig_hawiinav_didiJNI.RGSegmentFeature_segmentId_set(swigCPtr, this, value);
  }

  public long getSegmentId() {
    return swig_hawiinav_didiJNI.RGSegmentFeature_segmentId_get(swigCPtr, this);
  }

  public void setEventIdx(long value) {
    swig_hawiinav_didiJNI.RGSegmentFeature_eventIdx_set(swigCPtr, this, value);
  }

  public long getEventIdx() {
    return swig_hawiinav_didiJNI.RGSegmentFeature_eventIdx_get(swigCPtr, this);
  }

  public void setTiming(RGEventCheckTiming_t value) {
    // The timing is passed by its native address; a null value becomes 0.
    swig_hawiinav_didiJNI.RGSegmentFeature_timing_set(swigCPtr, this, RGEventCheckTiming_t.getCPtr(value), value);
  }

  public RGEventCheckTiming_t getTiming() {
    long cPtr = swig_hawiinav_didiJNI.RGSegmentFeature_timing_get(swigCPtr, this);
    // Address 0 gives null; otherwise the proxy does not own the timing value and never frees it.
    return (cPtr == 0) ? null : new RGEventCheckTiming_t(cPtr, false);
  }

  public void setSegmentLength(long value) {
    swig_hawiinav_didiJNI.RGSegmentFeature_segmentLength_set(swigCPtr, this, value);
  }

  public long getSegmentLength() {
    return swig_hawiinav_didiJNI.RGSegmentFeature_segmentLength_get(swigCPtr, this);
  }

  public RGSegmentFeature() {
    this(swig_hawiinav_didiJNI.new_RGSegmentFeature(), true);
  }

}
