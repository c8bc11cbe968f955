package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 场景卡片：标题、说明与图标
 */
class RightCard(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon")
    val icon: String?
) : Serializable
