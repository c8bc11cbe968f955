/*
 * Runs the dispatch detail and arrival flows for a screen. Detail replies from DispatchRepository
 * are published through dispatchData, and an arrival reply either shows a dialog or moves to the
 * wait page. getOnceDispatchDetailData drives a repeating loop: after each reply it posts
 * _loopDispatchDetailDataTask on the main handler, and that task calls the method again with the
 * stored id and scene. getPollDispatchDetailData uses the same stored id, scene and last data, but
 * it never schedules. stopPollDispatchDetail removes the queued tick.
 */
package com.didi.sdk.business.core.dispatch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.MainHandlerUtils
import com.google.gson.Gson

class DispatchViewModel : ViewModel()  {
    /**
     * Holds the delay in milliseconds (pollInterval × 1000, passed through adjustDelay), which
     * onFail reuses; onFail computes it only while it is still null.
     */
    private var _delaySeconds: Long? = null
    private var _scene: Int? = null
    /**
     * Last successful detail, kept so a failed request can still derive a retry delay from its
     * pollInterval.
     */
    private var _data: DispatchDetailResponse.Data? = null
    private var _dispatchID: String? = null

    private val _dispatchData = MutableLiveData<DispatchDetailResponse.Data>()
    val dispatchData: LiveData<DispatchDetailResponse.Data> = _dispatchData

    /**
     * Re-enters with the id and scene last set by either request method; no action is passed, so
     * later ticks send the default null action.
     */
    private val _loopDispatchDetailDataTask = Runnable {
        _dispatchID?.let {
            getOnceDispatchDetailData(it, _scene)
        }
    }

    // Requests the detail and schedules the next request, so the data keeps refreshing
    fun getOnceDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        _scene = scene
        _dispatchID = dispatchID

        DispatchRepository.requestDispatchDetail(dispatchID, scene, action, object :
            DispatchRepository.Callback {
            override fun onSuccess(o: Any?) {
                val response = o as? DispatchDetailResponse
                // A nonzero errno or missing data returns before anything is rescheduled, so the
                // loop ends here until a request method is called again.
                if (response?.errno != 0 || response?.data == null) {
                    return
                }

                val data = response.data
                // postValue may be called from any thread and delivers the value on the main
                // thread.
                _dispatchData.postValue(data)

                _data = data
                _delaySeconds =
                    MainHandlerUtils.adjustDelay(data?.pollInterval.let { it ?: 0 } * 1000L)
                MainHandlerUtils.postDelayed(_loopDispatchDetailDataTask, _delaySeconds)

            }

            override fun onFail(o: Any?) {
                val response = o as? BaseNetResponse
                ToastHelper2.getInstance()
                    .showToast(response?.errmsg)
                if (_delaySeconds == null) {
                    // Computed only when no delay exists yet, from the last successful data or 0
                    // if there is none, so failures keep retrying at the previous interval.
                    _delaySeconds =
                        MainHandlerUtils.adjustDelay(_data?.pollInterval.let { it ?: 0 } * 1000L)
                }
                MainHandlerUtils.postDelayed(_loopDispatchDetailDataTask, _delaySeconds)
            }

        })
    }

    // Requests the detail a single time, without scheduling another request
    fun getPollDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        _scene = scene
        _dispatchID = dispatchID

        DispatchRepository.requestDispatchDetail(dispatchID, scene, action, object :
            DispatchRepository.Callback {
            override fun onSuccess(o: Any?) {
                val response = o as? DispatchDetailResponse
                if (response?.errno != 0 || response?.data == null) {
                    return
                }

                val data = response.data
                _dispatchData.postValue(data)

                _data = data
            }

            override fun onFail(o: Any?) {
                val response = o as? BaseNetResponse
                ToastHelper2.getInstance()
                    .showToast(response?.errmsg)
            }

        })
    }

    fun stopPollDispatchDetail() {
        // Removes only a tick that is already queued; a request already sent still reschedules
        // when it succeeds or fails.
        MainHandlerUtils.removeCallbacks(_loopDispatchDetailDataTask)
    }

    fun requestDispatchArrived(dispatchID: String, context: FragmentActivity, popInfo: DispatchDmcData.PopInfo? = null) {
        DispatchRepository.requestDispatchArrived(dispatchID, object : DispatchRepository.Callback {
            override fun onSuccess(o: Any?) {
                val response = o as? DispatchArrivedResponse
                val confirm = response?.data?.dialogInfo

                // A dialog in the response takes precedence: it is shown and no navigation
                // happens, even when errno is 0.
                if (confirm != null) {
                    DispatchDialogHelper.Dialogs.showDialog(context, confirm)
                    return
                }

                // Without a dialog, a nonzero errno leads to no action at all.
                if (response?.errno == 0) {
                    // 进入 wait 页面
                    // 1. 关闭 当前 activity
                    context.finish()

                    // 2. 转入 wait 页面
                    val intent = Intent(context, DispatchWaitActivity::class.java)
                    intent.putExtra("dispatch_id", dispatchID)
                    popInfo?.let {
                        // The pop info is serialized to a JSON string with Gson before it is put
                        // in the intent.
                        intent.putExtra("pop_info", Gson().toJson(it))
                    }
                    context.startActivity(intent)
                }

            }

            override fun onFail(o: Any?) {
                val response = o as? BaseNetResponse
                ToastHelper2.getInstance()
                    .showToast(response?.errmsg)
            }

        })
    }

}
