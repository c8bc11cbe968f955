package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.cache.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R

/** 服务通知卡片：有链接时显示“查看详情” */
class ServiceNoticeViewHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) :
    BaseCardViewHolder(itemView, callBack) {

    private val detailView: View? = itemView.findViewById(R.id.msg_card_detail)

    override fun bind(msg: HomeMsg, pos: Int) {
        super.bind(msg, pos)
        detailView?.visibility = if (msg.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
