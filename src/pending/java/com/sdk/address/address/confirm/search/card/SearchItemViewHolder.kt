/*
 * Binds one address search result to a recycler row: the place name, an optional tag label and a
 * selected or unselected look. setItem does all of the binding and posts a width pass that runs
 * once the row has been laid out. The margin and click setters act on the same inner layout that
 * carries the row background.
 */
package com.sdk.address.address.confirm.search.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.address.util.ViewStyleUtil
import com.sdk.address.util.DimenUtil

internal class SearchItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_guidecard_address_item, parent ,false)) {
    private val nameTv = itemView.findViewById<TextView>(R.id.search_item_name)
    private val labelTv = itemView.findViewById<TextView>(R.id.search_item_label)
    private val itemLayout = itemView.findViewById<LinearLayout>(R.id.search_item_layout)

    fun setItem(poiAddress : PoiAddress?){
        // With a null address or null poi nothing is rebound, so a recycled row keeps whatever the
        // previous bind left.
        poiAddress?.poi?.let { poi ->
            nameTv.text = poi.base_info.displayname

            if(poi.extend_info?.recTag != null){
                labelTv.visibility = View.VISIBLE
                labelTv.text = poi.extend_info.recTag.name
                ViewStyleUtil.setColor(labelTv, poi.extend_info.recTag.contentColor)
                // The label's existing background is cast and recoloured in place, so the layout
                // must give that label a shape background.
                var drawable =  labelTv.background as GradientDrawable
                ViewStyleUtil.setColor(drawable, poi.extend_info.recTag.backgroundColor)
                ViewStyleUtil.setStrokeColor(drawable, poi.extend_info.recTag.borderWidth.toInt(), poi.extend_info.recTag.borderColor)
                labelTv.background = drawable
            } else {
                labelTv.visibility = View.GONE
            }

            if(poiAddress.isSelected){
                itemLayout.setBackgroundResource(R.drawable.destination_point_guidecard_subpoi_item_selected_bg)
                nameTv.setTextColor(Color.parseColor("#1586F0"))
            } else{
                itemLayout.setBackgroundResource(R.drawable.destination_guide_card_item_bg)
                nameTv.setTextColor(Color.parseColor("#000D33"))
            }

            // Limit the name width so the visible label still fits beside it
            nameTv.post(Runnable {
                var totalWidth = itemLayout.width
                var paddingsWidth = DimenUtil.px2dp2(itemView.context, 34.0f)
                // The tag is checked again because the runnable runs later than the bind.
                if(poi.extend_info?.recTag != null && labelTv.visibility == View.VISIBLE) {
                    try{
                        var nameWidth : Int = labelTv.paint.measureText(poi.extend_info.recTag.name).toInt()
                        // For example, a width of 300, a label text width of 60 and a padding of
                        // 20 give a maxWidth of 220.
                        nameTv.maxWidth = totalWidth - nameWidth - paddingsWidth
                    } catch (e : Exception){

                    }
                }
            })
        }
    }

    fun setMarginBottom(marginBottom : Float) {
        val layoutParams: LinearLayout.LayoutParams = itemLayout.layoutParams as LinearLayout.LayoutParams
        // The margin is converted to an Int by truncation.
        layoutParams.bottomMargin = marginBottom.toInt()
    }

    /**
     * Passing null makes the row stop acting on clicks.
     */
    fun setOnItemClickListener(onClickListener: View.OnClickListener?){
        itemLayout.setOnClickListener(onClickListener)
    }
}
