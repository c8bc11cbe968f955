/*
 * Wraps one native TrajInfo struct in a Java object whose paired get/set methods each read or
 * write one field of that struct through static JNI calls on swig_hawiinav_didiJNI. The Java
 * object holds only the native address and an ownership flag, and all field data lives on the
 * native side. The public constructor allocates a struct and owns it, while the protected
 * constructor wraps an existing address with whatever ownership the caller states. delete, called
 * directly or from finalize, frees owned memory once and then zeroes the address, after which the
 * accessors must not be used.
 */
package com.didi.hawiinav.swig;

public class TrajInfo {
  /**
   * Native address of the wrapped struct. It becomes zero once delete has run, and getCPtr also
   * reports zero for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native struct. A borrowed pointer keeps it false, so
   * delete leaves that memory alone.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Takes the address as given and allocates nothing, so the caller decides whether this wrapper
   * frees it.
   */
  protected TrajInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this struct, or address zero for null, into native calls without
   * reaching the private field.
   */
  protected static long getCPtr(TrajInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Depends on the garbage collector, so code that needs the native memory back at a known point
   * should call delete itself.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so the owned memory is released at most once
        // across repeated delete and finalize calls.
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_TrajInfo(swigCPtr);
      }
      // Zeroing happens for owned and borrowed pointers alike, so a later delete does nothing in
      // either case.
      swigCPtr = 0;
    }
  }

  /**
   * Every accessor passes this along with the address, which keeps the wrapper reachable during
   * the native call so finalize cannot free the struct underneath it.
   */
  public void setBaseDir(float value) {
    swig_hawiinav_didiJNI.TrajInfo_baseDir_set(swigCPtr, this, value);
  }

  public float getBaseDir() {
    return swig_hawiinav_didiJNI.TrajInfo_baseDir_get(swigCPtr, this);
  }

  public void setBaseIdx(int value) {
    swig_hawiinav_didiJNI.TrajInfo_baseIdx_set(swigCPtr, this, value);
  }

  public int getBaseIdx() {
    return swig_hawiinav_didiJNI.TrajInfo_baseIdx_get(swigCPtr, this);
  }

  public void setFilterLineChangeDir(float value) {
    swig_hawiinav_didiJNI.TrajInfo_filterLineChangeDir_set(swigCPtr, this, value);
  }

  public float getFilterLineChangeDir() {
    return swig_hawiinav_didiJNI.TrajInfo_filterLineChangeDir_get(swigCPtr, this);
  }

  public void setGuessDir(float value) {
    swig_hawiinav_didiJNI.TrajInfo_guessDir_set(swigCPtr, this, value);
  }

  public float getGuessDir() {
    return swig_hawiinav_didiJNI.TrajInfo_guessDir_get(swigCPtr, this);
  }

  public void setDirConf(boolean value) {
    swig_hawiinav_didiJNI.TrajInfo_dirConf_set(swigCPtr, this, value);
  }

  public boolean getDirConf() {
    return swig_hawiinav_didiJNI.TrajInfo_dirConf_get(swigCPtr, this);
  }

  public void setBadCnt(int value) {
    swig_hawiinav_didiJNI.TrajInfo_badCnt_set(swigCPtr, this, value);
  }

  public int getBadCnt() {
    return swig_hawiinav_didiJNI.TrajInfo_badCnt_get(swigCPtr, this);
  }

  public void setBaseDist(float value) {
    swig_hawiinav_didiJNI.TrajInfo_baseDist_set(swigCPtr, this, value);
  }

  public float getBaseDist() {
    return swig_hawiinav_didiJNI.TrajInfo_baseDist_get(swigCPtr, this);
  }

  public void setConfDist(float value) {
    swig_hawiinav_didiJNI.TrajInfo_confDist_set(swigCPtr, this, value);
  }

  public float getConfDist() {
    return swig_hawiinav_didiJNI.TrajInfo_confDist_get(swigCPtr, this);
  }

  public void setStartIndex_dir(float value) {
    swig_hawiinav_didiJNI.TrajInfo_startIndex_dir_set(swigCPtr, this, value);
  }

  public float getStartIndex_dir() {
    return swig_hawiinav_didiJNI.TrajInfo_startIndex_dir_get(swigCPtr, this);
  }

  public void setDir_diff(float value) {
    swig_hawiinav_didiJNI.TrajInfo_dir_diff_set(swigCPtr, this, value);
  }

  public float getDir_diff() {
    return swig_hawiinav_didiJNI.TrajInfo_dir_diff_get(swigCPtr, this);
  }

  public void setTurnStrategy(int value) {
    swig_hawiinav_didiJNI.TrajInfo_turnStrategy_set(swigCPtr, this, value);
  }

  public int getTurnStrategy() {
    return swig_hawiinav_didiJNI.TrajInfo_turnStrategy_get(swigCPtr, this);
  }

  public void setIsLastTurnValid(boolean value) {
    swig_hawiinav_didiJNI.TrajInfo_isLastTurnValid_set(swigCPtr, this, value);
  }

  public boolean getIsLastTurnValid() {
    return swig_hawiinav_didiJNI.TrajInfo_isLastTurnValid_get(swigCPtr, this);
  }

  public void setIsCurPointTurn(int value) {
    swig_hawiinav_didiJNI.TrajInfo_isCurPointTurn_set(swigCPtr, this, value);
  }

  public int getIsCurPointTurn() {
    return swig_hawiinav_didiJNI.TrajInfo_isCurPointTurn_get(swigCPtr, this);
  }

  /**
   * The turn fields from here on cross JNI as double, unlike the float direction fields above.
   */
  public void setTurnValidDist(double value) {
    swig_hawiinav_didiJNI.TrajInfo_turnValidDist_set(swigCPtr, this, value);
  }

  public double getTurnValidDist() {
    return swig_hawiinav_didiJNI.TrajInfo_turnValidDist_get(swigCPtr, this);
  }

  public void setTurnBaseIndex(int value) {
    swig_hawiinav_didiJNI.TrajInfo_turnBaseIndex_set(swigCPtr, this, value);
  }

  public int getTurnBaseIndex() {
    return swig_hawiinav_didiJNI.TrajInfo_turnBaseIndex_get(swigCPtr, this);
  }

  public void setTurnBaseDir(double value) {
    swig_hawiinav_didiJNI.TrajInfo_turnBaseDir_set(swigCPtr, this, value);
  }

  public double getTurnBaseDir() {
    return swig_hawiinav_didiJNI.TrajInfo_turnBaseDir_get(swigCPtr, this);
  }

  public void setTurnDirChangeLimit(double value) {
    swig_hawiinav_didiJNI.TrajInfo_turnDirChangeLimit_set(swigCPtr, this, value);
  }

  public double getTurnDirChangeLimit() {
    return swig_hawiinav_didiJNI.TrajInfo_turnDirChangeLimit_get(swigCPtr, this);
  }

  public void setTurnDirChangeSumFromBase(double value) {
    swig_hawiinav_didiJNI.TrajInfo_turnDirChangeSumFromBase_set(swigCPtr, this, value);
  }

  public double getTurnDirChangeSumFromBase() {
    return swig_hawiinav_didiJNI.TrajInfo_turnDirChangeSumFromBase_get(swigCPtr, this);
  }

  public void setDist_to_prev(float value) {
    swig_hawiinav_didiJNI.TrajInfo_dist_to_prev_set(swigCPtr, this, value);
  }

  public float getDist_to_prev() {
    return swig_hawiinav_didiJNI.TrajInfo_dist_to_prev_get(swigCPtr, this);
  }

  public void setPt_dir_change(float value) {
    swig_hawiinav_didiJNI.TrajInfo_pt_dir_change_set(swigCPtr, this, value);
  }

  public float getPt_dir_change() {
    return swig_hawiinav_didiJNI.TrajInfo_pt_dir_change_get(swigCPtr, this);
  }

  public void setLine_dir_change(float value) {
    swig_hawiinav_didiJNI.TrajInfo_line_dir_change_set(swigCPtr, this, value);
  }

  public float getLine_dir_change() {
    return swig_hawiinav_didiJNI.TrajInfo_line_dir_change_get(swigCPtr, this);
  }

  public void setPt_line_dir_change(float value) {
    swig_hawiinav_didiJNI.TrajInfo_pt_line_dir_change_set(swigCPtr, this, value);
  }

  public float getPt_line_dir_change() {
    return swig_hawiinav_didiJNI.TrajInfo_pt_line_dir_change_get(swigCPtr, this);
  }

  /**
   * Allocates a new native struct and takes ownership of it, so this instance must be deleted or
   * collected to free it.
   */
  public TrajInfo() {
    this(swig_hawiinav_didiJNI.new_TrajInfo(), true);
  }

}
