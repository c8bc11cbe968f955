package com.didi.sdk.foundation.drn.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.container.DRNActivity
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.router.adapter.Const
import com.didi.sdk.business.api.AppLogger

/**
 * 司机端 DRN 页面容器：由 DriverDRNManager 按 DRNRouter 生成的启动参数打开
 */
class DriverRNActivity : DRNActivity(), IRNContainer {

    override fun getModuleName(): String {
        @Suppress("DEPRECATION")
        val config = intent.getSerializableExtra(Const.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig
        return config?.moduleName ?: ""
    }

    override fun onLoadSuccess(result: LoadResult?) {
        AppLogger.getInstance().log(TAG, "load success: ${getModuleName()}")
    }

    override fun onLoadError(result: LoadResult?) {
        AppLogger.getInstance().log(TAG, "load error: ${getModuleName()}, ${result?.getErrorMsg()}")
    }

    companion object {
        private const val TAG = "DriverRNActivity"

        @JvmStatic
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, DriverRNActivity::class.java).putExtras(bundle)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
