package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/** The rows of the matched-order list. */
sealed class HomeUiModel {
    object ErrorItem : HomeUiModel()

    object EmptyItem : HomeUiModel()

    class PassengerCardItem(val card: SFCOrderResponse.PassengerCard) : HomeUiModel()
}
