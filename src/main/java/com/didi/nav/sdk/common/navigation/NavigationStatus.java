package com.didi.nav.sdk.common.navigation;

/** The status of a navigation page's guidance. */
public class NavigationStatus {
}
