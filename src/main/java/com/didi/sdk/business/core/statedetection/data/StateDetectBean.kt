package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/** What the state detection before going online found: blocking (strong) and advisory (weak) items. */
class StateDetectBean {

    /** A blocking item: the driver can't go online until it is solved (the button leads there). */
    class StrongInfo {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("button")
        var button: Button? = null
    }

    /** An advisory item with the features the driver may switch. */
    class WeakInfo {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("features")
        var features: List<FeatureEntry>? = null

        class FeatureEntry {
            @SerializedName("key")
            var key: String? = null

            @SerializedName("value")
            var value: Int = 0
        }
    }

    class Button {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
