package com.didi.sdk.business.core.home.util

import com.didichuxing.apollo.sdk.Apollo

/** Home features switched by Apollo toggles. */
object HomeFeatureSwitch {
    private const val TOGGLE_BANNER_TRACK = "hh_home_banner_track"

    val isBannerTrackEnabled: Boolean
        get() = Apollo.getToggle(TOGGLE_BANNER_TRACK).allow()
}
