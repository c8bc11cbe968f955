package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback

/** An intercept to handle, with who hears the dialog's buttons and the face verification's result. */
class InterceptParam @JvmOverloads constructor(
    val model: InterceptModel?,
    val dialogListener: DialogServiceProvider.DialogListener? = null,
    val faceCallback: IDiFaceVerifyResultCallback? = null
)
