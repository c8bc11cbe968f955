/*
 * Declares a callback-based paged data source that delivers one page of a tab's messages as
 * PagerInfo.
 */
package com.didi.sdk.business.core.msg.api.cache

import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 描述可能的定制化数据源
 */
interface IMsgData {

    fun createData(tabType: Int, pageNo: Int, pageSize: Int, callback: NetRequestCallback<PagerInfo>)
}
