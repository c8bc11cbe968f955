package com.didi.navi.core.model;

/** Voice prompts that could not be played. */
public class NavLostVoicesInfo {
}
