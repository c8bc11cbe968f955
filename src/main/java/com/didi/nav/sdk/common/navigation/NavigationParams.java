package com.didi.nav.sdk.common.navigation;

/** The parameters a navigation page is created with, handed on to its NavigationAdapter. */
public class NavigationParams {
}
