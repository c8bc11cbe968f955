package com.didi.navi.outer.navigation;

public interface TrafficPushListener {
    boolean onTrafficPush(long id, byte[] data);
}
