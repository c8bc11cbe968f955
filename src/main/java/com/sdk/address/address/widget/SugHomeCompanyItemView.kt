/*
 * Inflates a row of icon, title and content text, and takes its icon, title and hint from XML
 * attributes that are read once in the constructor. Clicks on the whole row and on its more view
 * both go to one listener, which is set later through setItemClickListener. Until then, clicks do
 * nothing. setContent switches the content line between given text and the hint with an edit icon.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil

/**
 * 家，公司
 */
class SugHomeCompanyItemView : RelativeLayout {
    private var mItemClickListener: IItemClickListener? = null
    private val mIconView: ImageView
    private val mTitleView: TextView
    private val mContentView: TextView
    /**
     * This is the hint shown for empty content, and it is null when the XML attribute is not set.
     */
    private val mHintStr: String?
    private val mEditIconDrawable: Drawable?
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_sug_home_company_item_view, this)
        mIconView = findViewById(R.id.home_company_item_icon_view)
        mTitleView = findViewById(R.id.home_company_item_title_view)
        mContentView = findViewById(R.id.home_company_item_content_view)
        val moreView = findViewById<View>(R.id.home_company_item_more_view)
        // Clicks that come before setItemClickListener is called are dropped.
        moreView.setOnClickListener { mItemClickListener?.onClickMore() }
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SugHomeCompanyItemView)
        val iconDrawable = ta.getDrawable(R.styleable.SugHomeCompanyItemView_item_icon)
        val majorName = ta.getString(R.styleable.SugHomeCompanyItemView_item_major_name)
        mHintStr = ta.getString(R.styleable.SugHomeCompanyItemView_item_hint)
        // The typed array is recycled only after all three attributes have been read, because it
        // must not be used once it has been returned.
        ta.recycle()
        mIconView.setImageDrawable(iconDrawable)
        mTitleView.setText(majorName)
        val editIcon = ResourcesCompat.getDrawable(resources, R.drawable.poi_one_address_edit_common_address, null)
        if (editIcon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the icon gets a 12 dp square
            // here, converted to pixels, or it would not show.
            val size: Int = DisplayUtil.dip2px(context, 12f)
            editIcon.setBounds(0, 0, size, size)
        }
        mEditIconDrawable = editIcon
        // The row starts empty, so the hint and edit icon show until content is given.
        setContent(null)
        setOnClickListener { mItemClickListener?.onClickItem() }
    }

    fun setContent(contentStr: String?) {
        // Both null and "" count as empty here, and either one shows the hint with the edit icon
        // at the right end. Any other text removes the icon.
        if (TextUtils.isEmpty(contentStr)) {
            mContentView.setText(mHintStr)
            mContentView.setCompoundDrawables(null, null, mEditIconDrawable, null)
        } else {
            mContentView.setText(contentStr)
            mContentView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setItemClickListener(listener: IItemClickListener) {
        // This replaces any earlier listener, and one listener receives both kinds of click.
        mItemClickListener = listener
    }

    interface IItemClickListener {
        fun onClickMore()
        fun onClickItem()
    }
}
