/*
 * Presents a single-column picker dialog for choosing an order sort type and reports the confirmed
 * item and its index to an OnSelectedListener. The constructor builds the header, the bottom
 * buttons and the picker style, and refreshData supplies the list. setSelection applies an index
 * at once while the dialog is visible and otherwise parks it in initSelectIndex until
 * onViewCreated. tempSelectIndex holds the index current when the dialog opened, so that cancel
 * restores it for the next showing.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.orderloading

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.view.tools.ViewBackgroundHelper
import com.didi.sdk.foundation.tools.ResourceHelper
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.FreePicker
import com.didi.sdk.view.picker.IPickerDataInject
import com.didi.sdk.view.picker.PickerStyle

/**
 * 订单排序规则选择弹窗
 */
class OrderSortTypeDialog(private var selectedListener: OnSelectedListener? = null) :
    FreePicker<OrderSelectorSortType>() , View.OnClickListener {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private val mCancelBtn: KfTextView
    private val mConfirmBtn: KfTextView
    /** 界面未创建时缓存 纯展示-弹窗dismiss 两种情况下上次选中的 index 值 */
    private var initSelectIndex:Int? = null
    /** 记录弹窗展示时当前选中的 index 值 */
    private var tempSelectIndex: Int? = null

    /**
     * Both bottom buttons use this dialog as their click listener, so onClick tells them apart by
     * view id.
     */
    init {
        // 设置标题
        val headerView = ResourceHelper.inflate(R.layout.hh_orderselector_layout_order_sort_type_dialog_header)
        val titleView = headerView.findViewById<KfTextView>(R.id.titleView)
        titleView.text =  ResourceHelper.getString(R.string.hh_orderselector_pls_select_order_rank_type)
        initTitle(headerView)

        // 设置底部按钮的布局
        val pickerBottomView = ResourceHelper.inflate(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom)
        mCancelBtn = pickerBottomView.findViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this)
        ViewBackgroundHelper.applyBackground(mCancelBtn, R.drawable.hh_shape_bg_btn_normal)

        mConfirmBtn = pickerBottomView.findViewById(R.id.confirmBtn)
        mConfirmBtn.text = mConfirmBtn.resources?.getString(R.string.confirm)
        mConfirmBtn.setOnClickListener(this)
        ViewBackgroundHelper.applyBackground(mConfirmBtn, R.drawable.hh_shape_bg_btn_highlight)
        setBottomView(pickerBottomView)

        // 设置弹窗可取消
        setCancelable(true)

        // 设置选择器样式
        val quickPickerStyle = PickerStyle().apply {
            mBackground = R.drawable.hh_bg_intercept_dialog
            mTextSize = 0
            mDividerColor = ResourceHelper.getDimensionPixelSize(R.dimen._17_5_dp)
        }
        setPickerStyle(quickPickerStyle)
    }

    /** 修改 picker 的高度 */
    override fun initView() {
        // The picker container is given a fixed height before the parent builds its content; if
        // the view found is not a ViewGroup, its size is left unchanged.
        val contentPickerLayout = mRootView.findViewById<View>(R.id.time_picker)
        contentPickerLayout.let {
            if (it is ViewGroup) {
                val params = it.layoutParams
                params.height = ResourceHelper.getDimensionPixelSize(R.dimen._167_5_dp)
                it.layoutParams = params
            }
        }
        super.initView()
    }

    fun setSelectListener(listener: OnSelectedListener?) {
        this.selectedListener = listener
    }

    fun refreshData(data:List<OrderSelectorSortType>) {
        // One provider is passed, so the picker has one column, which is why onSelectConfirm reads
        // only element 0.
        val providerArr = arrayOf<IPickerDataInject<OrderSelectorSortType>>(
            SortTypeDataProvider(data)
        )
        setPickerData(providerArr)
    }

    fun setSelection(index: Int) {
        // 界面可见时直接设置，否则缓存到界面创建后再设置
        if(isVisible && !isRemoving) {
            mPickerViews?.let { pickers ->
                pickers.forEach {
                    it.setSelectedIndex(index)
                }
            }
        } else {
            initSelectIndex = index
        }
    }

    companion object {
        /**
         * Data is supplied before show so that the picker has its list when its view is built; the
         * tag lets the fragment manager find this dialog.
         */
        fun show(
            fragmentManager: FragmentManager,
            data:List<OrderSelectorSortType>,
            selectedListener: OnSelectedListener
        ): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.refreshData(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // A pending index becomes the rollback value and is applied in a post, after the first
        // layout. For example, cancelling after opening at index 2 leaves initSelectIndex at 2 for
        // the next showing.
        initSelectIndex?.let {
            val pendingIndex = it.also { index -> tempSelectIndex = index }
            view.post {
                setSelection(pendingIndex)
                initSelectIndex = null
            }
        } ?: run {
            // With no pending index, the picker's current first-column index becomes the rollback
            // value.
            tempSelectIndex = getSelectedIndexes()[0]
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.confirmBtn -> {
                // The dialog closes first, and then the parent's confirm step runs with the
                // current selection.
                dismiss()
                super.confirmSelection()
            }
            R.id.cancelBtn -> {
                // Restores the index the dialog opened with, so scrolling that was not confirmed
                // is not kept for the next showing.
                initSelectIndex = tempSelectIndex
                dismiss()
            }
        }
    }

    override fun onSelectConfirm(
        columnData: List<OrderSelectorSortType>?,
        columnIndex: IntArray?
    ) {
        selectedListener?.onSortTypeSelected(columnData!![0], columnIndex!![0])
    }

    interface OnSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any?
    }

    class SortTypeDataProvider(private val data:List<OrderSelectorSortType>) : IPickerDataInject<OrderSelectorSortType> {
        override fun getData(parent: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            return data
        }
    }

    override fun dismiss() {
        // Only dismisses while the dialog is attached and not hidden. Any exception thrown by the
        // parent's dismiss is ignored.
        if(isAdded && isHidden.not()) {
            // 忽略 dismiss 过程中抛出的异常
            kotlin.runCatching { super.dismiss() }
        }
    }

    /**
     * Looks the id up in the cache first and falls back to findViewById on the root view. It
     * returns null, caching nothing, when no view has been created yet or the id is not found.
     */
    fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        // The cache is cleared along with the view so that it never returns views from a destroyed
        // layout.
        super.onDestroyView()
        clearViewCache()
    }
}
