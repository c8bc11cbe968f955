package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback

/** An intercept to go through, with who hears the face verification's result. */
class InterceptFaceRequest private constructor(
    val model: InterceptModel,
    val callback: IDiFaceVerifyResultCallback?
) {
    class Builder {
        private var callback: IDiFaceVerifyResultCallback? = null

        fun setCallback(callback: IDiFaceVerifyResultCallback): Builder {
            this.callback = callback
            return this
        }

        fun build(model: InterceptModel): InterceptFaceRequest = InterceptFaceRequest(model, callback)
    }
}
