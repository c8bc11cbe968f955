/* Stand-in for the FLP v2 SDK's internal fix (outside SDK): a GCJ02 position with time (s), bearing, speed and
 * the VDR angles (vdrAngleChange 361 = none). */
package com.didi.flp.v2.entity;

public class InternalLocation {
    public double lon;
    public double lat;
    public long timeStamp;
    public float bearing = -1f;
    public float speed;
    public float vdrAngle = -1f;
    public float vdrAngleChange = 361f;
    public int vdrBearingSrc;
}
