package com.didi.sdk.tools.widgets.graystyle.strategy

import android.app.Activity

/**
 * 置灰策略：在 [com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy] 之上加页面白名单与单个页面置灰
 */
interface GreyStyleStrategy : com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy {

    /**
     * 不置灰的页面：Activity 的类名（全名或简单名）
     */
    fun setWhitePage(whitePage: List<String>)

    /**
     * 对一个页面置灰（白名单中的页面除外）
     */
    fun hookActivity(activity: Activity)
}
