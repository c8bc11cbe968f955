/*
 * Defines a source-only annotation whose companion holds dialog scene-type codes, with pick-up as
 * 1.
 */
package com.peltelin.driver.order_serving.push

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 弹窗展示场景类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType{
    companion object{
        /**
         * 接驾场景
         */
        const val SCENE_TYPE_PICK_UP = 1
    }
}
