package com.didi.navi.outer;

public class NaviComponent {
}
