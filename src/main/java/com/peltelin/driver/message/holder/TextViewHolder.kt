package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.cache.ICardFactory

/** 文本消息卡片 */
class TextViewHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) :
    BaseCardViewHolder(itemView, callBack)
