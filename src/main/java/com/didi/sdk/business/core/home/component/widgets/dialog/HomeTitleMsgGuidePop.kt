/*
 * Shows a message-reminder bubble (image plus shortened text) attached to an anchor view, and
 * opens a web page when the bubble is tapped. show() builds the content view once, rebuilds the
 * popup only when the text or jump URL changes, and then loads the image. The popup is placed on
 * screen only from the image-load callback, on success or failure, so each load result shows the
 * bubble and records a show event. hide() dismisses the popup only while it is visible.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeMsgTrack
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * des: 消息提醒气泡
 */
class HomeTitleMsgGuidePop(private val anchorView: View) {

    /**
     * Offsets from the anchor; they are stored on each show() and used later when the image
     * callback positions the popup.
     */
    private var mX = 0
    private var mY = 0

    private var mGuidePop: GuidePop? = null

    private var mContext = anchorView.context
    private var mContentView: View? = null
    private var mNetImageView: NetImageView? = null
    /**
     * Set when the text or URL differs from the last call. It makes innerShow() throw away the old
     * popup and build a new one, then it is cleared.
     */
    private var needReInitGuidePop = false
    private var mHomeMsgPopView: View? = null

    private var mJumpUrl: String = ""
    private var mBubbleText: String = ""

    private var mTvMsg: KfTextView? = null;

    fun show(imageUrl: String, jumpUrl: String, bubbleText: String, x: Int = 0, y: Int = 0) {
        mX = x
        mY = y

        if (mGuidePop == null) {
            initView()
        }

        // Compared before the new values are stored, so calling again with the same text and URL
        // keeps the existing popup.
        if (mBubbleText != bubbleText || mJumpUrl != jumpUrl) {
            needReInitGuidePop = true
        }

        mJumpUrl = jumpUrl
        mBubbleText = bubbleText
        if (mGuidePop == null || needReInitGuidePop) {
            innerShow()
            needReInitGuidePop = false
        }

        // When the image fails to load it is hidden, but the popup is still shown with only the
        // text.
        mNetImageView?.let {
            it.load(imageUrl, object : ImageLoader.DisplayCallback {
                override fun onLoadFail(): Boolean {
                    AppLogger.getInstance()
                        .log("TitleMsgGuidePop load guide pop onLoadFail, url=$imageUrl")
                    mNetImageView?.visibility = View.GONE
                    updatePosition()
                    return false
                }

                override fun onLoadSucceed(drawable: Drawable?): Boolean {
                    mNetImageView?.visibility = View.VISIBLE
                    updatePosition()
                    return false
                }
            })
        }
    }

    fun hide() {
        if (mGuidePop != null && mGuidePop!!.isShowing()) {
            mGuidePop?.dismiss()
        }
    }

    /**
     * Keeps the first 11 characters and adds "...": a 15-character text becomes 14 characters,
     * while 11 characters or fewer are returned unchanged.
     */
    private fun cutText(text: String): String {
        var str= text
        if (str.length > 11) {
            str = str.substring(0, 11)
            str += "..."
        }
        return str
    }

    private fun initView() {
        val contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.hh_home_layout_home_msg_guide_pop, null)
        mContentView = contentView
        mNetImageView = mContentView?.findViewById(R.id.niv_image)
        mTvMsg = mContentView?.findViewById(R.id.tv_msg)
        mHomeMsgPopView = mContentView?.findViewById(R.id.home_msg_pop)
    }

    private fun innerShow() {
        mTvMsg?.let {
            it.text = cutText(mBubbleText)
        }

        mHomeMsgPopView?.let {
            // The URL is read from the field when tapped, so the latest URL from show() is opened.
            // Quick repeat taps are ignored.
            it.setOnClickListener(View.OnClickListener {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return@OnClickListener
                }
                H5Navigator.getInstance().openUrl(mContext, mJumpUrl)
                HomeMsgTrack.trackClick()
            })
        }

        if (mGuidePop == null) {
            initGuidePop()
        }
        if (needReInitGuidePop) {
            // The old popup is dismissed before it is replaced, so it does not stay on screen.
            mGuidePop?.let { it.dismiss() }
            initGuidePop()
        }
    }

    private fun initGuidePop() {
        val builder = GuidePop.Builder()
            .setContentView(mContentView)
            .setDismissOnOutsideTouch(false) // 点击外面不消失，dialog会消失，但是原来的activity不能触摸到
            .setShowOnTop(true) // 默认显示在顶部
            .setFocusable(false)
        mGuidePop = builder.build(mContext)
    }

    private fun updatePosition() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        mGuidePop?.let {
            // Called from both image callbacks, so every load result re-shows the popup and
            // records one show event.
            it.show(anchorView, mX, mY)
        }
        HomeMsgTrack.trackShow()
    }

    companion object {
        private const val TAG = "TitleMsgGuidePop"
    }
}
