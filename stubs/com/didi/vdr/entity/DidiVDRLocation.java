/* Stand-in for the VDR SDK's dead-reckoned location (outside SDK): position (lon, lat, alt), its accuracy, time,
 * angles and speed. */
package com.didi.vdr.entity;

public class DidiVDRLocation {
    public double[] pos = new double[3];
    public float[] posa = new float[3];
    public long ts;
    public float[] a = new float[3];
    public float s;
}
