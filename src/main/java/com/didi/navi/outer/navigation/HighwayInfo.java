package com.didi.navi.outer.navigation;

public class HighwayInfo extends EventInfo {
}
