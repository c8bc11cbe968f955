/*
 * Source-only annotation whose companion holds the voice assistant's order display codes: 0 normal
 * listening, 1 normal default, 2 abnormal.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

/**
 * 语音助手订单显示类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {
    companion object {

        /**
         * 接驾途中、送驾途中、登录后默认
         * 听语音正常
         */
        const val SHOW_TYPE_NORMAL_LISTEN = 0

        /**
         * 接驾途中、送驾途中、登录后默认
         * 正常默认
         */
        const val SHOW_TYPE_NORMAL_DEFAULT = 1

        /**
         * 邻近终点，顺路订单
         * 异常场景
         */
        const val SHOW_TYPE_ABNORMAL = 2

    }

}
