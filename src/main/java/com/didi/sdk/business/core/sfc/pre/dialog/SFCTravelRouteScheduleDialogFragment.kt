/*
 * Shows a bottom-anchored dialog listing a route's schedule entries and lets the user switch the
 * trip to another route. newInstance packs a travel id and route model into the arguments.
 * onCreateView unpacks them in initData, then initView fills the title and the list. Picking an
 * entry in the list calls changeRoute, which sends a network request behind a loading indicator.
 * On success the dialog closes, a toast shows the new oid and a local broadcast goes out; on
 * failure only an error toast is shown.
 */
package com.didi.sdk.business.core.sfc.pre.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.track.RouteTracker
import com.didi.sdk.business.core.sfc.pre.request.RouteChangeRequest
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.business.core.sfc.pre.view.SFCRouteDialogScheduleListView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.DrawableTools
import com.didi.sdk.foundation.tools.LocalBroadcastSupport
import com.didi.sdk.tools.utils.ColorUtils
import com.didi.sdk.tools.utils.ScreenUtils
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class SFCTravelRouteScheduleDialogFragment: BaseDialogFragment(), View.OnClickListener {

    private var mDialogTitleTv: KfTextView? = null
    private var mDialogCloseIv: NetImageView? = null

    private var mDialogScheduleListView: SFCRouteDialogScheduleListView? = null
    private var mDialogGradientView: View? = null

    /**
     * Only dismissSelf calls this listener, and it is cleared after the first call, so it fires at
     * most once per listener set.
     */
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Null when the arguments are missing or hold another type; initView then leaves the title and
     * list unfilled.
     */
    private var mRouteInfo: SFCRouteDialogModel? = null
    /**
     * May be null; it is passed unchanged to every tracking call and to the route change request.
     */
    private var travelId: String? = null

    /**
     * Used as the fragment-manager tag when showDialog adds this fragment.
     */
    private val TAG = "TravelRouteNodeDialogFragment -> "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KfDialog)
    }

    /**
     * The dialog window exists only once the dialog is built, so window layout is applied here:
     * bottom gravity, full width, content height, a transparent background and outside touches
     * that do not close it.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = MATCH_PARENT
            params.height = WRAP_CONTENT
            params.windowAnimations = R.style.HHBottomDialogAnimStyle
            window.attributes = params
        }
    }

    /**
     * initData must run before initView, because initView reads the mRouteInfo that initData sets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.hh_sfc_travel_route_schedule_dialog, container, false)
        mDialogGradientView = rootView.findViewById(R.id.travel_route_dialog_gradient_view)
        mDialogCloseIv = rootView.findViewById(R.id.travel_route_dialog_close_btn)
        mDialogTitleTv = rootView.findViewById(R.id.travel_route_dialog_title_tv)
        mDialogScheduleListView = rootView.findViewById(R.id.travel_route_dialog_schedule_list_view)

        mDialogCloseIv?.setOnClickListener(this)

        initData()
        initView()
        return rootView
    }

    private fun initData() {
        val bundle = arguments
        travelId = bundle?.getString("params_travel_id")
        mRouteInfo = bundle?.getSerializable(ARGS_ROUTE_MODEL) as? SFCRouteDialogModel
        // The show event is recorded each time the view is created, so a recreated view records it
        // again.
        RouteTracker.trackShow(travelId)
    }

    /**
     * The background gradient runs top to bottom from the theme color at 10% alpha to white; it is
     * applied even when no route model is present.
     */
    private fun initView() {
        (mDialogGradientView as? View)?.background =
            DrawableTools.applyGradient(
                GradientDrawable(), DebugSwitch.getInstance()
                    .getThemeColor().let { ColorUtils.getWithAlpha(it, 0.1f) }, Color.WHITE, GradientDrawable.Orientation.TOP_BOTTOM, ScreenUtils.dp(10F).toFloat(), ScreenUtils.dp(10F).toFloat(), 0F, 0F)

        // Without a route model the method returns here and the title and list stay empty.
        val routeInfo = mRouteInfo ?: return
        mDialogTitleTv?.text = routeInfo.title

        // Each change picked in the list starts a request and records a click with the label
        // supplied by the list.
        mDialogScheduleListView?.setData(routeInfo.scheduleList, object : SFCRouteDialogScheduleListView.OnRouteChangeListener {
            override fun onRouteChange(oid: String?, chType: String?, trackLabel: String?) {
                changeRoute(oid, chType)
                RouteTracker.trackClick(travelId, trackLabel)
            }
        })
    }

    /**
     * The loading indicator is hidden in both the success and the error callback, so it never
     * stays visible after a reply.
     */
    private fun changeRoute(oid: String?, chType: String?) {
        LoadingHelper.getInstance().showLoading()
        RouteChangeRequest().changeRoute(travelId, oid, chType, object : NetRequestCallback<SFCChangeRouteResponse?> {
            override fun onReceiveResponse(tagId: String?, response: SFCChangeRouteResponse?) {
                handleResponse(tagId, response as SFCChangeRouteResponse?)
            }

            override fun onReceiveError(tagId: String?, response: BaseNetResponse?) {
                LoadingHelper.getInstance().hideLoading()
                ToastHelper2.getInstance().showToast(response?.errmsg)
            }

            fun handleResponse(tag: String?, BaseNetResponse: SFCChangeRouteResponse?) {
                LoadingHelper.getInstance().hideLoading()
                // A non-null response with errno 0 closes the dialog before the toast and
                // broadcast; a null response or any other errno shows errmsg, which may be null,
                // and the dialog stays open.
                if (BaseNetResponse != null && BaseNetResponse.errno == 0) {
                    dismissSelf()
                    val data = BaseNetResponse.data
                    ToastHelper2.getInstance().showChangeSuccess(data?.oid)
                    LocalBroadcastSupport.sendBroadcast(Intent("action_order_change_route"))
                } else {
                    ToastHelper2.getInstance().showToast(BaseNetResponse?.errmsg)
                }
            }
        })
    }

    /**
     * show can throw, for example once the host has saved its state; the exception is logged and
     * the dialog is simply not shown.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, TAG)
        } catch (e: Exception) {
            AppLogger.getInstance().error("TravelRouteNodeDialogFragment exception:$e")
        }
    }

    /**
     * The listener is notified and cleared before dismiss, so calling this twice notifies only
     * once.
     */
    private fun dismissSelf() {
        mOnDismissListener?.onDismiss()
        mOnDismissListener = null
        dismiss()
    }

    /**
     * True only when the dialog exists, is showing and the fragment is still added.
     */
    fun isShowing(): Boolean {
        val dialog = dialog
        return dialog != null && dialog.isShowing && isAdded
    }

    /**
     * Only the close button is handled; clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.travel_route_dialog_close_btn -> {
                RouteTracker.trackClick(travelId, "关闭")
                dismissSelf()
            }
        }
    }

    /**
     * Replaces any earlier listener and returns this fragment so calls can be chained.
     */
    fun setOnCloseListener(listener: OnDismissListener?): SFCTravelRouteScheduleDialogFragment {
        mOnDismissListener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    companion object {

        private const val ARGS_ROUTE_MODEL = "args_route_model"

        /**
         * The argument keys written here must match the ones initData reads back.
         */
        fun newInstance(travelId: String?, routeDialogModel: SFCRouteDialogModel?): SFCTravelRouteScheduleDialogFragment {
            val fragment = SFCTravelRouteScheduleDialogFragment()
            val bundle = Bundle()
            bundle.putString("params_travel_id", travelId)
            bundle.putSerializable(ARGS_ROUTE_MODEL, routeDialogModel)

            fragment.arguments = bundle
            return fragment
        }
    }
}
