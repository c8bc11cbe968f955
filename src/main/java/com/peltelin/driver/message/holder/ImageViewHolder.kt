package com.peltelin.driver.message.holder

import android.view.View
import android.widget.ImageView
import com.didi.sdk.business.core.msg.api.cache.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.tools.imageloader.ImageLoader
import com.peltelin.driver.R

/** 图片消息卡片 */
class ImageViewHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) :
    BaseCardViewHolder(itemView, callBack) {

    private val imageView: ImageView = itemView.findViewById(R.id.msg_card_image)

    override fun bind(msg: HomeMsg, pos: Int) {
        super.bind(msg, pos)
        if (msg.imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            ImageLoader.clear(imageView)
        } else {
            imageView.visibility = View.VISIBLE
            ImageLoader.display(imageView, msg.imageUrl)
        }
    }
}
