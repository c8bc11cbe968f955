package com.didi.navi.outer;

/** A part of the navigation (a route overlay, a route map controller). */
public interface NaviComponent {
}
