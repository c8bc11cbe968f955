/*
 * Holds string keys for two notice cards, one shown when an order grab succeeds and one when the
 * passenger cancels: a toggle name for each, plus parameter names for title, subtitle and speech
 * text.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

class BroadOrderViewApollos {
    /**
     * Both cards use the same three parameter strings, so only the toggle names tell the two cards
     * apart.
     */
    companion object{

        /**
         * 抢单成功通知Toggle
         */
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"

        /**
         * 抢单成功通知 标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"

        /**
         * 抢单成功通知 副标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 抢单成功通知 语音
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"


        /**
         * 乘客取消通知Toggle
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"

        /**
         * 乘客取消通知 标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"

        /**
         * 乘客取消通知 副标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 乘客取消通知 语音
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"

    }
}
