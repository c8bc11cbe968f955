/*
 * Contract for a view that renders optional goods info and reports taps with a goods id and a
 * selection value.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

interface ICardView {

    fun update(info: GoodsInfo?)

    fun addListener(listener: CardListener)

    interface CardListener {
        fun onClick(goodsId: String?, selected: Int)
    }
}
