package com.didi.sdk.business.view.customview.model

/** The custom view of an intercept dialog that offers to go offline: a text and the button's label. */
class InterceptCustomModel {
    var title: String? = null
    var content: String? = null
    var buttonText: String? = null
}
