package com.peltelin.driver.message.holder

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.msg.api.cache.ICardFactory
import com.didi.sdk.business.core.msg.api.cache.MsgViewHolder
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.peltelin.driver.R

/**
 * 消息盒子卡片的公共部分：标题、内容、时间、未读红点；点击未读卡片记为已读并通知未读数变化，有链接时打开
 */
abstract class BaseCardViewHolder(
    itemView: View,
    private val callBack: ICardFactory.ViewHolderCallBack
) : MsgViewHolder(itemView) {

    private val titleView: TextView? = itemView.findViewById(R.id.msg_card_title)
    private val contentView: TextView? = itemView.findViewById(R.id.msg_card_content)
    private val timeView: TextView? = itemView.findViewById(R.id.msg_card_time)
    private val unreadView: View? = itemView.findViewById(R.id.msg_card_unread)

    override fun bind(msg: HomeMsg, pos: Int) {
        titleView?.text = msg.title
        contentView?.text = msg.content
        timeView?.text = msg.time
        unreadView?.visibility = if (msg.isRead == 0) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onCardClick(msg) }
    }

    protected open fun onCardClick(msg: HomeMsg) {
        if (msg.isRead == 0) {
            msg.isRead = 1
            unreadView?.visibility = View.GONE
            // 读了一张卡片
            callBack.updateMsgCount(UnReadMsgCountChangedMsg(1))
        }
        H5Navigator.getInstance().openUrl(itemView.context, msg.linkUrl)
    }
}
