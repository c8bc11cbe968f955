/*
 * Java proxy for a native struct holding four unsigned 64-bit ID arrays and an EnlargeCodeInfo_t
 * array, each next to its own count field. Array fields are passed as raw pointers: setters store
 * the pointer taken from the given wrapper, and getters wrap the stored pointer without ownership.
 * Setting a pointer never updates its count, so the two must be written separately.
 */
package com.didi.hawiinav.swig;

public class NewVecEnlargeInfoV4_t {
  /**
   * True when this proxy allocated the native struct and must free it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NewVecEnlargeInfoV4_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NewVecEnlargeInfoV4_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct only if it is owned, and clears the pointer either way, so accessors
   * called after delete pass zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_NewVecEnlargeInfoV4_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setting this count leaves the linkIds pointer unchanged; the other count setters behave the
   * same way toward their arrays.
   */
  public void setLinkIdsCnt(long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_linkIdsCnt_set(swigCPtr, this, value);
  }

  public long getLinkIdsCnt() {
    return swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_linkIdsCnt_get(swigCPtr, this);
  }

  public void setLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_linkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_linkIds_get(swigCPtr, this);
    // A zero pointer gives null; otherwise the wrapper is built with ownership false, like the
    // other array getters.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setMulti_inter_insCnt(long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_insCnt_set(swigCPtr, this, value);
  }

  public long getMulti_inter_insCnt() {
    return swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_insCnt_get(swigCPtr, this);
  }

  public void setMulti_inter_ins(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_ins_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getMulti_inter_ins() {
    long cPtr = swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_ins_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setMulti_inter_outsCnt(long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_outsCnt_set(swigCPtr, this, value);
  }

  public long getMulti_inter_outsCnt() {
    return swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_outsCnt_get(swigCPtr, this);
  }

  public void setMulti_inter_outs(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_outs_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getMulti_inter_outs() {
    long cPtr = swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_multi_inter_outs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setExit_link_idsCnt(long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_exit_link_idsCnt_set(swigCPtr, this, value);
  }

  public long getExit_link_idsCnt() {
    return swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_exit_link_idsCnt_get(swigCPtr, this);
  }

  public void setExit_link_ids(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_exit_link_ids_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getExit_link_ids() {
    long cPtr = swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_exit_link_ids_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setCodesCnt(long value) {
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_codesCnt_set(swigCPtr, this, value);
  }

  public long getCodesCnt() {
    return swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_codesCnt_get(swigCPtr, this);
  }

  public void setCodes(EnlargeCodeInfo_t value) {
    // A null value passes pointer 0, since getCPtr maps null to 0.
    swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_codes_set(swigCPtr, this, EnlargeCodeInfo_t.getCPtr(value), value);
  }

  public EnlargeCodeInfo_t getCodes() {
    long cPtr = swig_hawiinav_didiJNI.NewVecEnlargeInfoV4_t_codes_get(swigCPtr, this);
    // Wraps the codes pointer without ownership; EnlargeCodeInfo_tArray.frompointer can turn it
    // into an indexable view for elements past the first.
    return (cPtr == 0) ? null : new EnlargeCodeInfo_t(cPtr, false);
  }

  public NewVecEnlargeInfoV4_t() {
    // Allocates a fresh native struct and takes ownership of it.
    this(swig_hawiinav_didiJNI.new_NewVecEnlargeInfoV4_t(), true);
  }

}
