/*
 * Renders a strong-block account entry in a multitype RecyclerView list, showing a title, a
 * description and, when button text exists, a styled action button. onCreateViewHolder inflates
 * the view binding; onBindViewHolder fills it for each item and logs a show event. A button tap
 * goes through the companion's onButtonClick, which opens the button URL in the H5 page and then
 * logs a click event.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.StateDetectTracker
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding

import me.drakeet.multitype.ItemViewBinder

/**
 * 强阻断账户状态条目：标题、描述及可选的跳转按钮
 */
class StrongBlockAccountViewBinder(private val context: Context) :
    ItemViewBinder<StateDetectBean.StrongInfo, StrongBlockAccountViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        // Fires on every bind, so a row scrolled back into view is reported again.
        StateDetectTracker.TrackerEvent.tracker.trackShow(
            1,
            item.type
        )

        holder.binding.titleView.text = item.title
        holder.binding.descView.text = item.message
        // TextUtils.isEmpty treats null as empty, so a missing button or missing text hides the
        // button.
        if (!TextUtils.isEmpty(item.button?.text)) {
            holder.binding.buttonView.visibility = View.VISIBLE
            holder.binding.buttonView.setTextColor(
                holder.binding.buttonView.resources.getColor(R.color.white)
            )
            holder.binding.buttonView.text = item.button?.text
            holder.binding.buttonView.setBackgroundResource(
                R.drawable.hh_state_detection_bg_item_strong_solid_button
            )
            // Reset on each bind so a recycled holder acts on the current item, not an old one.
            holder.binding.buttonView.setOnClickListener { view ->
                onButtonClick(item, this, view)
            }
        } else {
            // Needed because a recycled holder may still show an earlier item's button.
            holder.binding.buttonView.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun onButtonClick(item: StateDetectBean.StrongInfo, it: StrongBlockAccountViewBinder, buttonView: View) {
            // With no URL nothing opens, but the click is still tracked.
            item.button?.url?.let { url ->
                H5Navigator.instance().openUrl(it.context, url)
            }
            StateDetectTracker.TrackerEvent.tracker.trackClick(
                1,
                item.type,
                item.button?.text ?: ""
            )
        }
    }
}
