package com.didi.sdk.business.core.home.api.listener

import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener

/** The home title bar's height listener: the same thing as [IHomeContainerListener]. */
typealias TitleBarHeightListener = IHomeContainerListener
