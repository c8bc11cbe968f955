package com.didi.sdk.business.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.tools.widgets.NetImageView
import com.youth.banner.listener.OnBannerListener

/**
 * A row of picture pages the driver swipes through; a tap on a page hands its item to the banner listener.
 */
class HhBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** A page of the banner: the picture it shows. */
    interface BannerItemData {
        val imageUrl: String?
    }

    private val items = mutableListOf<BannerItemData>()
    private var listener: OnBannerListener<BannerItemData>? = null
    private val pages = RecyclerView(context)

    init {
        pages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.adapter = PageAdapter()
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: List<BannerItemData>?) {
        items.clear()
        items.addAll(data ?: emptyList())
        pages.adapter?.notifyDataSetChanged()
    }

    fun setOnBannerListener(listener: OnBannerListener<BannerItemData>?) {
        this.listener = listener
    }

    private class PageHolder(val image: NetImageView) : RecyclerView.ViewHolder(image)

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = NetImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            image.adjustViewBounds = true
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return PageHolder(image)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val item = items[position]
            holder.image.loadImage(item.imageUrl)
            holder.image.setOnClickListener { listener?.OnBannerClick(item, holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }
}
