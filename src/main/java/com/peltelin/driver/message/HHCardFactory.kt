/*
 * Builds message-list item holders from a view type code. Each code from 0 to 3 inflates its own
 * layout and wraps the view, together with the caller's callback, in the matching holder; any
 * other code yields null.
 */
package com.peltelin.driver.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.cache.Holder
import com.didi.sdk.business.core.msg.api.cache.ICardFactory
import com.peltelin.driver.R
import com.peltelin.driver.message.holder.ImageViewHolder
import com.peltelin.driver.message.holder.ServiceNoticeViewHolder
import com.peltelin.driver.message.holder.SpeakerViewHolder
import com.peltelin.driver.message.holder.TextViewHolder

class HHCardFactory : ICardFactory {
    override fun createCard(
        parent: ViewGroup,
        viewType: Int,
        callBack: ICardFactory.ViewHolderCallBack
    ): Holder? {
        // The mapping is 0 text, 1 speaker, 2 image and 3 service notice; a code such as 4 falls
        // to else, and the caller receives null instead of a holder.
        when (viewType) {
            0 -> {
                // The parent is passed so the layout's root layout params are resolved against it,
                // and attachToRoot is false so the view is returned unattached for the list to add
                // itself.
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_text, parent, false)
                return TextViewHolder(itemView, callBack)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_speaker, parent, false)
                return SpeakerViewHolder(itemView, callBack)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_image, parent, false)
                return ImageViewHolder(itemView, callBack)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_service_notice, parent, false)
                return ServiceNoticeViewHolder(itemView, callBack)
            }
            else ->
                return null
        }
    }


}
