package com.didi.sdk.business.core.msg.api.cache

/** The card a card factory makes: a message view holder. */
typealias Holder = MsgViewHolder
