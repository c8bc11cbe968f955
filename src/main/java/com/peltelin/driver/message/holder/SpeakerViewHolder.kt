package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.cache.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.peltelin.driver.R

/** 播报消息卡片：点喇叭播报消息内容 */
class SpeakerViewHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) :
    BaseCardViewHolder(itemView, callBack) {

    private val speakerView: View = itemView.findViewById(R.id.msg_card_speaker)

    override fun bind(msg: HomeMsg, pos: Int) {
        super.bind(msg, pos)
        speakerView.setOnClickListener {
            val text = msg.content
            if (!text.isNullOrEmpty()) {
                TtsPlayer.play(text, msg.msgId.hashCode(), object : TtsPlayer.Listener {
                    override fun onNewSegmentComplete(id: Int) {}

                    override fun onSegmentError(id: Int) {}

                    override fun onTTSPlayerError(id: Int) {}
                })
            }
        }
    }
}
