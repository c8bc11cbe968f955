package com.didi.navi.outer.navigation;

/** Options of a navigation route request. */
public class NavigationOptions {
}
