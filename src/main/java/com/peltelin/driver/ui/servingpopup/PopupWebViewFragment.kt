/*
 * Shows the web page at data.url in a popup card 80% of the screen wide, with a styled close
 * button and an optional source label. onCreate writes the fragment's arguments (the url, with the
 * title bar and go-back turned off) before calling super.onCreate. onViewCreated sizes and styles
 * the views. When the page finishes loading, the loading image is swapped for the web layout. A
 * close tap and a load error both end in eventListener.onClose. Views looked up by id are cached
 * until onDestroyView.
 */
package com.peltelin.driver.ui.servingpopup

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.didi.sdk.business.core.home.util.HomeMarketPopupUtil
import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.didi.sdk.foundation.tools.DrawableTools
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

class PopupWebViewFragment(
    private val data: RecommendPsgResponse.Data,
    private val eventListener: DialogEventListener
) : HybridFragment() {

    companion object {
        /**
         * Radius in dp, used for all four corners of the close button's gradient background.
         */
        private const val DP_RADIUS = 21f
    }

    private lateinit var layoutWebView: FrameLayout
    private lateinit var ivClose: KfTextView
    private lateinit var tvPopupSource: KfTextView
    private lateinit var ivLoading: ImageView

    // the system recreates a fragment by its empty constructor: without its data and listener the popup closes
    constructor() : this(RecommendPsgResponse.Data(), object : DialogEventListener {
        override fun onClose() {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = Bundle()
        bundle.putBoolean("webview_has_title_bar", false)
        bundle.putBoolean("webview_has_go_back", false)
        bundle.putString("webview_url", data.url)
        // This replaces any arguments a caller set, so data.url always decides the page.
        arguments = bundle
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A restored instance holds only the empty Data and a no-op listener, so it removes
            // itself instead of showing. commitAllowingStateLoss lets the removal go through even
            // after state has been saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hh_serving_fragment_popup_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutWebView = view.findViewById(R.id.layout_web_view)
        ivLoading = view.findViewById(R.id.iv_loading)
        ivClose = view.findViewById(R.id.iv_close)
        tvPopupSource = view.findViewById(R.id.tv_popup_source)

        // Uses the whole display's width. For example, 1080 px gives 864 px, and an aspectRatio of
        // 1.25 then gives a height of 1080 px.
        val widthPixels = (0.8f * Resources.getSystem().displayMetrics.widthPixels).toInt()
        val webContainer = findCachedView(R.id.web_container) as CardView
        webContainer.layoutParams.width = widthPixels
        webContainer.layoutParams.height = (widthPixels * data.aspectRatio).toInt()
        webContainer.requestLayout()

        val gd = GradientDrawable()
        // Each color comes from styleInfo, with a white resource passed as the fallback when the
        // style or its color is missing.
        val startColor = DrawableTools.parseColor(
            data.styleInfo?.startColor,
            R.color.color_FFFFFF
        )
        val endColor = DrawableTools.parseColor(
            data.styleInfo?.endColor,
            R.color.color_FFFFFF
        )
        ivClose.background = DrawableTools.applyGradient(
            gd,
            startColor,
            endColor,
            GradientDrawable.Orientation.LEFT_RIGHT,
            dpToPx(DP_RADIUS),
            dpToPx(DP_RADIUS),
            dpToPx(DP_RADIUS),
            dpToPx(DP_RADIUS)
        ) as Drawable
        // Null or empty closeText falls back to the default close string.
        ivClose.text = if (StringUtils.isEmpty(data.styleInfo?.closeText)) {
            getString(R.string.hh_serving_popup_dialog_close)
        } else {
            data.styleInfo?.closeText
        }
        ivClose.setTextColor(
            DrawableTools.parseColor(
                data.styleInfo?.textColor,
                R.color.color_000000
            )
        )
        (findCachedView(R.id.iv_close) as KfTextView).setOnClickListener {
            eventListener.onClose()
        }

        val sourceTxt = HomeMarketPopupUtil.getSourceTxt("")
        if (sourceTxt.isEmpty()) {
            // GONE rather than INVISIBLE, so an empty label takes no space.
            tvPopupSource.visibility = View.GONE
        } else {
            tvPopupSource.visibility = View.VISIBLE
            tvPopupSource.text = sourceTxt
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // The web layout stays hidden behind the loading image until the page has finished.
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)
        // A failed load closes the popup instead of leaving a broken page on screen.
        eventListener.onClose()
    }

    interface DialogEventListener {
        fun onClose()
    }

    /**
     * 按 id 缓存已查找到的 View，onDestroyView 时清空
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * On a miss, it looks the id up in the current view and stores the result. If there is no view
     * or no match, it returns null without caching, so a later call tries again.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a recreated view from being served views that belong to the
        // destroyed hierarchy.
        clearViewCache()
    }
}
