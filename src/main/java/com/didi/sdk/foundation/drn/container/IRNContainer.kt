/*
 * Contract for a container that supplies its module name and receives load success or failure
 * results.
 */
package com.didi.sdk.foundation.drn.container

import com.didi.drn.business.delegate.LoadResult

interface IRNContainer {

    fun getModuleName(): String

    fun onLoadSuccess(result: LoadResult?) //加载成功

    fun onLoadError(result: LoadResult?) //加载失败
}
