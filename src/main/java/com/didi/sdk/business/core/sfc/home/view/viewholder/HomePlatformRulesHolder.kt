/*
 * Binds ListType.PlatformRules rows in a multitype list to a HomePlatformRulesView, which the
 * binder builds from code and each bind fills with the item's rules.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.view.component.HomePlatformRulesView
import me.drakeet.multitype.ItemViewBinder

class HomePlatformRulesHolder : ItemViewBinder<ListType.PlatformRules, HomePlatformRulesHolder.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, item: ListType.PlatformRules) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The holder's root view is built from the parent's context instead of being inflated from
        // a layout.
        return ViewHolder(HomePlatformRulesView(parent.context))
    }


    class ViewHolder(private val view: HomePlatformRulesView) : RecyclerView.ViewHolder(view){

        /**
         * Every bind passes the rules to the view, with no check for unchanged data.
         */
        fun bind(data: ListType.PlatformRules) {
            view.setRules(data.rules)
        }
    }
}
