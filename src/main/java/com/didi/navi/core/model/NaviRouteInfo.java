package com.didi.navi.core.model;

/** Facts of the route being driven that the engine reports: its name, messages, illegal-driving levels, context. */
public class NaviRouteInfo {
    public String routeName;
    public String newMessage;
    public int currentIllegalLevel;
    public int totalIllegalLevel;
    public int totalIllegalCount;
    public int nowTargetIndex;
    public int totalSequence;
    public int strategyType;
    public byte[] imData;
    public int clientEvent;
    public long contextSetType;
    public long segmentRemainDistance;
    public boolean withContext;
    public long limitedTime;
}
