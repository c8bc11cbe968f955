package com.didi.flp.data_structure;

/**
 * 路网中的一条路段：id、等级（kind）、形点、是否在规划路线上
 */
public class LinkBrief {
    public long linkId;
    public int kind;
    public LinkGeoPointGcj[] geoPreLink = new LinkGeoPointGcj[0];
    public int geoPreLinkCnt;
    public boolean isRoutePlan;
}
