package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel
import me.drakeet.multitype.ItemViewBinder

/** The row shown when the list failed to load; its button tries again. */
class HomeErrorViewBinder(private val onRetry: () -> Unit) :
    ItemViewBinder<HomeUiModel.ErrorItem, HomeErrorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(Button(parent.context).apply { setText(R.string.hh_sfc_retry) })

    override fun onBindViewHolder(holder: ViewHolder, item: HomeUiModel.ErrorItem) {
        holder.itemView.setOnClickListener { onRetry() }
    }

    class ViewHolder(view: Button) : RecyclerView.ViewHolder(view)
}
