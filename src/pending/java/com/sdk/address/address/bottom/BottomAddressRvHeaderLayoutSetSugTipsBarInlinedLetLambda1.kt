/*
 * Records a search result when called with a show-button flag: invoke forwards the flag to
 * handleShowButton, which passes it with the stored param and searchId to
 * SearchConfirm.recordSearchResult.
 */
package com.sdk.address.address.bottom

import com.sdk.address.address.confirm.search.tracker.SearchConfirm
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

internal class BottomAddressRvHeaderLayoutSetSugTipsBarInlinedLetLambda1(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val tipsBarInfo: TipsBarInfo?,
    private val searchId: String
) :
    (Boolean?) -> Unit {
    fun handleShowButton(isShowButton: Boolean?) {
        // The flag must be non-null; a null argument throws NullPointerException here, before
        // anything is recorded.
        SearchConfirm.recordSearchResult(param, searchId, isShowButton!!)
    }

    override fun invoke(p1: Boolean?) {
        handleShowButton(p1)
    }
}
