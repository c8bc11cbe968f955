/* Stand-in for the VDR SDK's matched-link info (outside SDK). */
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
    public double projLon;
    public double projLat;
}
