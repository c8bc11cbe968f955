package com.didi.sdk.business.core.sfc.home.model.event

/** The order list's filter bar reached (or left) the top of the home page. */
class TopEvent(val isPlaceTop: Boolean)
