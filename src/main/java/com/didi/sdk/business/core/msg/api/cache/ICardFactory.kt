/*
 * Declares a factory that builds a card Holder for a parent and view type and gives it a callback
 * for reporting unread-count changes.
 */
package com.didi.sdk.business.core.msg.api.cache

import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg

/**
 * 消息卡片工厂，可以由模块方自己定制化卡片 UI
 */
interface ICardFactory {

    fun createCard(
            parent: ViewGroup,
            viewType: Int,
            callBack: ViewHolderCallBack): Holder?

    interface ViewHolderCallBack {

        fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg)
    }
}
