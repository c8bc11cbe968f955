package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.strategy.GreyStyleStrategy

/**
 * 置灰：给页面的 DecorView 设置饱和度为 0 的硬件层画笔；apply 后每个新建的页面都会置灰
 */
class NormalGreyStyleStrategy : GreyStyleStrategy {

    private var whitePage: List<String> = emptyList()

    private val greyPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    override fun setWhitePage(whitePage: List<String>) {
        this.whitePage = whitePage
    }

    override fun apply(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                hookActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun hookActivity(activity: Activity) {
        val clazz = activity.javaClass
        if (clazz.name in whitePage || clazz.simpleName in whitePage) {
            return
        }
        activity.window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint)
    }
}
