/*
 * Runs the trip-reminder section of a commute settings screen. It inflates rows for work time,
 * home time and a message-reminder switch, and sends user actions to a TripRemindPresenter created
 * in onCreateView. The presenter answers through the CommutePresenter.IView overrides, which set
 * row text, sync the switch, show or hide loading and report results to the host activity.
 * Clicking a time row opens a TimePickerDialog through showSelectTimeDialog, seeded from the row's
 * text or a default hour. The picked time goes back to the presenter as a formatted string.
 * onCreateView must run before onLoadData, because the views and presenter stay null until then
 * and every use of them is a safe call.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.commute.CommuteItemContract
import com.sdk.address.commute.dialog.TimePickerDialog
import com.sdk.address.commute.presenter.CommutePresenter
import com.sdk.address.commute.presenter.TripRemindPresenter
import com.sdk.address.commute.view.CommuteQuickItemView
import com.sdk.address.util.LogUtil
import com.sdk.address.util.TimeFormatUtil
import com.sdk.poibase.AddressParam

class TripRemindContainer(hostActivity: CommuteItemContract.ICommuteActivity): BaseCommuteContainer(hostActivity),
    CommutePresenter.IView {

    companion object {
        private const val TAG = "TripRemindContainer"
        /**
         * Fragment tag for the time picker, shared by both time rows.
         */
        private const val DIALOG_TAG_SELECT_COMMUTE_TIME = "tag_select_commute_time"
        @Suppress("unused")
        private const val DIALOG_TAG_ABNORMAL_REMIND_EXPLAIN = "tag_abnormal_remind_explain"

        @Suppress("unused")
        private const val WORK_TIME_DEF_HOUR = 8
        /**
         * Hour used when the home row's text can't be parsed, so the picker opens at 18:00.
         */
        private const val HOME_TIME_DEF_HOUR = 18
    }

    private var mWorkTimeView: CommuteQuickItemView? = null
    private var mHomeTimeView: CommuteQuickItemView? = null
    private var mMessageView: CommuteQuickItemView? = null

    /**
     * Assigned only in onCreateView, after the views are looked up.
     */
    private var mPresenter: CommutePresenter.IPresenter? = null

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        val containerView = inflate.inflate(R.layout.commute_container_trip_remind, parent)
        mWorkTimeView = containerView.findViewById(R.id.trip_remind_work_time_view)
        mHomeTimeView = containerView.findViewById(R.id.trip_remind_home_time_view)
        mMessageView = containerView.findViewById(R.id.commuting_msg_remind_view)

        mPresenter = TripRemindPresenter(this, parent.context, addressParam)

        mMessageView?.setOnClickSwitchListener(object : CommuteQuickItemView.IClickSwitchListener{
            override fun onClickSwitch(checked: Boolean) {
                // Hands the new checked state to the presenter; this container does not store it.
                mPresenter?.updateTripMessageTips(checked)
            }
        })

        mWorkTimeView?.setOnClickContentListener(WorkTimeClickListener(this))
        mHomeTimeView?.setOnClickContentListener(HomeTimeClickListener())
    }

    override fun onLoadData(): Boolean {
        // Returns true no matter how the fetch turns out; data reaches the rows only through the
        // update callbacks.
        mPresenter?.getCommuteInfo()
        return true
    }

    override fun notifyHostActivityResult(success: Boolean) {
        // Passes this container so the host can tell which section is reporting.
        hostActivity.notifyHostActivityResult(this, success)
    }

    override fun updateWorkTime(time: CharSequence) {
        LogUtil.d(TAG, "updateWorkTime() time== $time")
        mWorkTimeView?.setContentStr(time)
    }

    override fun updateHomeTime(time: CharSequence) {
        LogUtil.d(TAG, "updateHomeTime() time== $time")
        mHomeTimeView?.setContentStr(time)
    }

    override fun updateTripMessageSwitchStatus(switch: Boolean) {
        // Sets the switch only when its state differs, so a matching value from the presenter is
        // not applied again. With a null view, null != switch is true, but the safe call then does
        // nothing.
        if (mMessageView?.getSwitchStatus() != switch) {
            mMessageView?.setSwitchStatus(switch)
        }
    }

    override fun showLoadingView(cancelable: Boolean) {
        LogUtil.d(TAG, "showLoadingView() cancelable== $cancelable")
        hostActivity.showLoadingView(cancelable)
    }

    override fun hideLoadingView() {
        LogUtil.d(TAG, "hideLoadingView()")
        hostActivity.hideLoadingView()
    }

    internal fun showSelectTimeDialog(
        timeStr: String,
        defHourOfDay: Int,
        titleResId: Int,
        onTimeSelected: (String) -> Unit
    ) {
        // A result other than a two-element [hour, minute] array, including null, leaves the
        // defaults below in place.
        val cacheHM = TimeFormatUtil.convertTimeStr2HM(timeStr)

        // Falls back to the default hour and minute 0 when timeStr can't be parsed
        var hourOfDay = defHourOfDay
        var minute = 0

        if (cacheHM != null && cacheHM.size == 2) {
            hourOfDay = cacheHM[0]
            minute = cacheHM[1]
        }

        LogUtil.d(TAG, "showSelectWorkTimeDialog() timeStr== $timeStr  hourOfDay== $hourOfDay  minute== $minute")

        // Shown on the host's support fragment manager under the shared tag.
        TimePickerDialog.Builder()
            .setTitle(titleResId)
            .setTime(hourOfDay, minute)
            .setListener(object : TimePickerDialog.ITimePickerListener {
                override fun onTimePicked(hour: Int, minute: Int) {
                    // Hands the picked time to the caller as text made by formatTime2HM, not as
                    // separate numbers.
                    onTimeSelected(TimeFormatUtil.formatTime2HM(hour, minute))
                }
            })
            .build()
            .show(hostActivity.getSupportFragmentManager(), DIALOG_TAG_SELECT_COMMUTE_TIME)
    }

    /**
     * Opens the picker for the home row and passes both the row's previous text and the newly
     * picked time to updateHomeTime.
     */
    inner class HomeTimeClickListener: CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            showSelectTimeDialog(
                timeStr = content,
                defHourOfDay = HOME_TIME_DEF_HOUR,
                titleResId = R.string.commute_text_select_home_time,
                onTimeSelected = {
                    mPresenter?.updateHomeTime(content, it)
                }
            )
        }
    }
}
