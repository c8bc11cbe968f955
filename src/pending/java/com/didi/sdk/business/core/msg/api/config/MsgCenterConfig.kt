/*
 * Groups four optional message-center collaborators into one immutable configuration. The Builder
 * collects them through chained setters, and build copies whatever has been set into a new config.
 * The companion build runs a configuration block on a fresh Builder and returns the result.
 */
package com.didi.sdk.business.core.msg.api.config

class MsgCenterConfig(
    val businessFunction: IBusinessFunction?,
    val msgData: IMsgData?,
    val cardFactory: ICardFactory?,
    val tracker: MsgTracker.ITrackerDelegate?
) {

    /**
     * Each setter returns this same Builder so calls can be chained, and any field left unset
     * reaches the config as null.
     */
    class Builder {
        private var mBusinessFunction: IBusinessFunction? = null
        private var mTracker: MsgTracker.ITrackerDelegate? = null
        private var mCardFactory: ICardFactory? = null
        private var mMsgData: IMsgData? = null

        fun businessFunction(businessFunction: IBusinessFunction): Builder {
            mBusinessFunction = businessFunction
            return this
        }

        fun msgData(msgData: IMsgData): Builder {
            mMsgData = msgData
            return this
        }

        fun cardFactory(cardFactory: ICardFactory): Builder {
            mCardFactory = cardFactory
            return this
        }

        fun build(): MsgCenterConfig {
            return MsgCenterConfig(mBusinessFunction, mMsgData, mCardFactory, mTracker)
        }
    }

    companion object {
        /**
         * The block runs with the Builder as its receiver, so build { msgData(data) } returns a
         * config in which only msgData is set.
         */
        inline fun build(block: Builder.() -> Unit): MsgCenterConfig {
            Builder().apply {
                block.invoke(this)
            }.build().let {
                return it
            }
        }
    }
}
