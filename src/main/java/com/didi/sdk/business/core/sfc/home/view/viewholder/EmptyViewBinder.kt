package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel
import me.drakeet.multitype.ItemViewBinder

/** The row shown when no passenger matches. */
class EmptyViewBinder : ItemViewBinder<HomeUiModel.EmptyItem, EmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(TextView(parent.context).apply { setText(R.string.hh_sfc_page_empty) })

    override fun onBindViewHolder(holder: ViewHolder, item: HomeUiModel.EmptyItem) {}

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
