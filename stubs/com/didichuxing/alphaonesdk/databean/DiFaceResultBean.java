/* Stand-in for the alphaonesdk detector (outside SDK, native engine): the face model's answer for one frame. */
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    /** -1 the face is good; 0..3 not centred, too far, too close...; 4..7 pose, occluded, blurred, dim; 12 eyes closed. */
    public int face_flag;
    /** How good the face picture is; the best frame is the one with the highest score. */
    public double quality_score;
}
