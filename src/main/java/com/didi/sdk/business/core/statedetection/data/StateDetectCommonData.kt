package com.didi.sdk.business.core.statedetection.data

/** The common blocks of the state-detection page: orders nearby and recommended hot spots. */
data class StateDetectCommonData(
    val orderList: List<Any>? = null,
    val recommendData: StateDetectHotMapRecommendResponse.RecommendData? = null
)
