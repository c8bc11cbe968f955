package com.didi.flp.data_structure;

/**
 * 由网络定位点连成的虚拟路段
 */
public class VirtualLink {
    public String linkId = "";
    public NetLocation sNode;
    public NetLocation eNode;
    public float direction;
    public long timeStamp;
}
