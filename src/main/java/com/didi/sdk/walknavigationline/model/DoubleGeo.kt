package com.didi.sdk.walknavigationline.model

/** 经纬度（度） */
data class DoubleGeo(val lat: Double, val lng: Double)
