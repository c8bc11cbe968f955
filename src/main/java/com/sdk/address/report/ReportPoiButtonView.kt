/*
 * Shows a feedback bar with an "add place" entry and a "report" entry, configured from a
 * ShowParamBuilder. showReportButton copies the builder's param, search id, address list and type
 * into fields, switches which layout flows are visible by type, and installs click listeners. The
 * add click opens the PoiSelectReporter add-new page, and the report click launches
 * ReportPoiActivity with the param and address list as extras. onVisibleCharged is registered in
 * the constructor and sends show tracking events from the same fields, so they reflect the last
 * showReportButton call. hideReportButton clears the search id and addresses and hides the view.
 */
package com.sdk.address.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.VirtualLayout
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import java.io.Serializable

class ReportPoiButtonView : ConstraintLayout, EnterVisibleHelper.IVisibleChargedListener {
    private val mTvPoiAdd: TextView
    private val mTvPoiReportError: TextView

    private var params: PoiSelectParam<*, *>? = null
    private var addresses: ArrayList<RpcPoi>? = null
    private var searchId: String? = null
    /**
     * Type 1 selects the V2 report flow and hides the add flow and divider; any other value,
     * including the default 0, shows the add flow and the first report flow.
     */
    private var buttonType = 0
    private var selectDialog: Dialog? = null

    /**
     * View has been attached to window.
     */
    private var isAttachToWindow = false

    companion object {
        private const val TAG = "ReportPoiButtonView"
        private val DEBUG: Boolean = false
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setBackgroundResource(R.drawable.sug_wrong_report_button_bg)
        // The layout must be inflated into this view before the findViewById calls below, or the
        // non-null TextView properties would receive null.
        inflate(context, R.layout.view_wrong_report_button, this)
        mTvPoiAdd = findViewById(R.id.wrong_report_addTv)
        mTvPoiReportError = findViewById(R.id.wrong_report_reportContent)

        //设置可见的监听器
        EnterVisibleHelper(this).setOnVisibleChargedListener(this)
    }

    /**
     * Only the visible=true edge tracks anything; uid may be null when params is unset. The report
     * show event uses code 0 for type 1 and 7 otherwise, and a second event with code 6 follows
     * when the add flow is shown.
     */
    override fun onVisibleCharged(visible: Boolean) {
        if (DEBUG) {
            Log.i(TAG, "onVisibleCharged() visible== $visible")
        }
        if (visible) {
            val uid = params?.getUserInfoCallback?.getUserId()
            if (DEBUG) {
                Log.i(TAG, "onVisibleCharged() uid== $uid  mSearchId== $searchId")
            }

            //埋点 展示上报按钮
            AddressTrack.trackReportButtonShow(uid, searchId, if (buttonType == 1) 0 else 7, buttonType)

            //添加按钮可见时 埋点 展示添加按钮
            val addLayout = findViewById<VirtualLayout>(R.id.wrong_report_flow_add)
            // After showReportButton the add flow is visible only for types other than 1; before
            // any call it keeps the visibility set by the layout XML.
            if (addLayout.visibility == View.VISIBLE) {
                AddressTrack.trackReportButtonShow(uid, searchId, 6, buttonType)
            }
        }
    }

    /**
     * 显示上报按钮
     *
     * @param paramBuilder 上报入口信息
     */
    fun showReportButton(paramBuilder: ShowParamBuilder) {
        // With no host activity the call returns before any field or listener changes, so the
        // previous configuration stays in place.
        paramBuilder.getHostActivity() ?: return
        if (DEBUG) {
            Log.i(TAG, "showReportButton() 展示上报按钮")
        }

        params = paramBuilder.getPoiSelectParam()
        searchId = paramBuilder.getSearchId()
        addresses = paramBuilder.getAddresses()
        buttonType = paramBuilder.getType()
        val addView = findViewById<VirtualLayout>(R.id.wrong_report_flow_add)
        addView.visibility = if (buttonType == 1) View.GONE else View.VISIBLE
        // The divider follows the add flow's visibility.
        findViewById<View>(R.id.wrong_report_center_divider).visibility = addView.visibility
        val reportFlow = findViewById<VirtualLayout>(R.id.wrong_report_flow_report)
        reportFlow.visibility = if (buttonType == 1) View.GONE else View.VISIBLE
        val reportV2Flow = findViewById<VirtualLayout>(R.id.wrong_report_flow_reportV2)
        reportV2Flow.visibility = if (buttonType == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.wrong_report_reportContentV2Desc).visibility = reportV2Flow.visibility
        visibility = View.VISIBLE

        // Listeners are replaced on every showReportButton call. The closure reads the builder and
        // params when clicked, and the click is ignored if the activity or params is null or the
        // user id is null or empty (null becomes "").
        findViewById<View>(R.id.wrong_report_flow_add).setOnClickListener {
            val (activity, poiSelectParam, uid) = Triple(
                paramBuilder.getHostActivity(),
                params,
                params?.getUserInfoCallback?.getUserId() ?: ""
            )
            if (activity != null && !TextUtils.isEmpty(uid) && poiSelectParam != null) {
                val extInfoMap = HashMap<String, String>()
                extInfoMap["location_type"] = "6"
                // This reads the builder's type at click time, while buttonType was copied when
                // showReportButton ran.
                extInfoMap["entrance_type"] = paramBuilder.getType().toString()
                extInfoMap["userid"] = uid
                PoiSelectReporter.reportPoiSelect(
                    activity, poiSelectParam, ReportEntry.DetailPageType.TYPE_ADD_NEW, null, extInfoMap
                )

                //埋点 点击添加地点
                AddressTrack.trackReportButtonClick(
                    uid, searchId, 6, buttonType
                )
            }
        }

        /**
         * report 上报按钮
         */
        val reportClickListener = View.OnClickListener {
            // Unlike the add click, this path does not require params, so the intent may carry a
            // null param extra.
            val (activity, uid) = Pair(paramBuilder.getHostActivity(), params?.getUserInfoCallback?.getUserId() ?: "")
            if (activity != null && !TextUtils.isEmpty(uid)) {
                val reportIntent = getReportPoiActivityIntent()
                // Type 1 sends "from_sug"; every other type sends "from_rec".
                reportIntent.putExtra("from_page", if (paramBuilder.getType() == 1) "from_sug" else "from_rec")
                activity.startActivity(reportIntent)

                //埋点 点击上报
                AddressTrack.trackReportButtonClick(
                    uid, searchId, if (buttonType == 1) 0 else 7, buttonType
                )
            }
        }
        // One listener is shared by both report flows, so whichever flow the type made visible
        // responds the same way.
        findViewById<View>(R.id.wrong_report_flow_report).setOnClickListener(reportClickListener)
        findViewById<View>(R.id.wrong_report_flow_reportV2).setOnClickListener(reportClickListener)
    }

    // 上报地址
    private fun getReportPoiActivityIntent(): Intent {
        val intent = Intent()
        intent.setClass(context, ReportPoiActivity::class.java)
        // Null fields pass through the nullable casts and are stored as null extras.
        intent.putExtra("poi_select_param", params as Serializable?)
        intent.putExtra("rpc_poi_list", addresses as Serializable?)
        return intent
    }

    fun hideReportButton() {
        if (DEBUG) {
            Log.i(TAG, "hideReportButton() ")
        }

        // params and buttonType are kept, so a later visibility callback still tracks with the old
        // uid and type.
        searchId = null
        addresses = null
        visibility = GONE
        setOnClickListener(null)
        // The dialog is dismissed only while this view is attached to a window, as tracked by
        // onAttachedToWindow and onDetachedFromWindow.
        if (selectDialog != null && selectDialog!!.isShowing && isAttachToWindow) {
            selectDialog?.dismiss()
        }
    }

    /**
     * 上报入口信息
     */
    class ShowParamBuilder {
        /**
         * Each setter returns the builder for chaining, and nothing is validated here;
         * showReportButton requires only the host activity.
         */
        private var hostActivity: Activity? = null
        private var searchId: String? = null
        private var type = 0

        private var addresses: ArrayList<RpcPoi>? = null
        private var poiSelectParam: PoiSelectParam<*, *>? = null

        fun setHostActivity(hostActivity: Activity?): ShowParamBuilder {
            this.hostActivity = hostActivity
            return this
        }

        fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>): ShowParamBuilder {
            this.poiSelectParam = poiSelectParam
            return this
        }

        fun setAddresses(addresses: ArrayList<RpcPoi>?): ShowParamBuilder {
            this.addresses = addresses
            return this
        }

        fun setSearchId(searchId: String?): ShowParamBuilder {
            this.searchId = searchId
            return this
        }

        fun setType(type: Int): ShowParamBuilder {
            this.type = type
            return this
        }

        fun getHostActivity(): Activity? {
            return hostActivity
        }

        fun getPoiSelectParam(): PoiSelectParam<*, *>? {
            return poiSelectParam
        }

        fun getAddresses(): ArrayList<RpcPoi>? {
            return addresses
        }

        fun getSearchId(): String? {
            return searchId
        }

        fun getType(): Int {
            return type
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read by hideReportButton to decide whether the dialog may be dismissed.
        isAttachToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachToWindow = false
    }
}
