/*
 * Shows a dialog fragment whose window layout, dimming, animation, cancel rules and back-key
 * handling come from a DialogConfig. The config is built through Builder or the companion build
 * block, stored with setConfig and applied to the window in onStart, so it must be set before the
 * dialog starts; the back-key lambda instead reads the config at each key press.
 */
package com.didi.sdk.tools.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.annotation.IntDef
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.R

open class SimpleBaseDialogFragment: BaseDialogFragment() {
    /**
     * Default config: bottom position, 0.4 dim, cancelable, not closed by an outside touch.
     */
    private var config: DialogConfig = DialogConfig.Builder().build()

    fun setConfig(config: DialogConfig) {
        this.config = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置无标题
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // 处理返回按钮
            setOnKeyListener { _, keyCode, event ->
                var isIntercepted = false
                // Only the release of the back key asks backListener; true consumes it, while a
                // null listener or false leaves normal back handling, which closes the dialog if
                // it is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    isIntercepted = config.backListener?.invoke() ?: false
                }
                isIntercepted
            }
            // 应用Window属性
            window?.apply {
                attributes = attributes?.apply {
                    dimAmount = config.dimAmount
                    // Sets the dim flag so that dimAmount takes effect.
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    // 2 equals DialogDirection.CENTER; any other value gets the bottom animation
                    // and bottom gravity.
                    windowAnimations = if (config.dialogDirection == 2) R.style.HHCommonCenterNoticeDialogAnimStyle
                    else R.style.HHCommonBottomDialogAnimStyle
                    gravity = if (config.dialogDirection == DialogConfig.DialogDirection.CENTER) Gravity.CENTER
                    else Gravity.BOTTOM
                    // Zero keeps the window's current size on that side.
                    if (config.width != 0) width = config.width
                    if (config.height != 0) height = config.height
                }
                // Clears the window background so only the content view is drawn.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
            setCancelable(config.isCancelable)
        }
    }

    /**
     * Instances come only from Builder.build, since the constructor is private.
     */
    open class DialogConfig private constructor(
        val dimAmount: Float,
        val isCanceledOnTouchOutside: Boolean,
        val isCancelable: Boolean,
        val dialogDirection: Int,
        val width: Int,
        val height: Int,
        val backListener: (() -> Boolean)?
    ) {
        companion object {
            /**
             * Example: build { dialogDirection = DialogDirection.CENTER; width = 600 } gives a
             * centered dialog 600 pixels wide, with every other field at its default.
             */
            inline fun build(block: Builder.() -> Unit): DialogConfig = Builder().apply(block).build()
        }

        /**
         * 弹窗方向
         */
        @MustBeDocumented
        @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(DialogDirection.BOTTOM, DialogDirection.CENTER)
        annotation class DialogDirection {
            companion object {
                /**
                 * 底部
                 */
                const val BOTTOM = 1
                /**
                 * 中间
                 */
                const val CENTER = 2
            }
        }

        class Builder {
            var dimAmount: Float = 0.4f
            var isCanceledOnTouchOutside = false
            var isCancelable = true
            var width: Int = 0
            var height: Int = 0
            @DialogDirection
            var dialogDirection: Int = DialogDirection.BOTTOM
            var backListener: (() -> Boolean)? = null

            fun build(): DialogConfig {
                return DialogConfig(
                    dimAmount,
                    isCanceledOnTouchOutside,
                    isCancelable,
                    dialogDirection,
                    width,
                    height,
                    backListener
                )
            }
        }
    }
}
