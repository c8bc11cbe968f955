/*
 * Presents a titled dialog listing menu entries in a four-column grid and reports which entry the
 * user taps. The companion's show builds the dialog and passes it to the dialog launcher with the
 * current foreground activity's fragment manager. The view binding is inflated once, when the
 * fragment is constructed. onCreateView configures the dialog and grid, wires the close button and
 * loads the items before returning that root view. Tapping an entry calls the listener and then
 * dismisses the dialog.
 */
package com.didi.sdk.business.core.sfc.chooseorder.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCancelTravelDialogBinding
import com.didi.sdk.business.core.sfc.modifytravel.widget.binder.MoreMenuViewBinder
import com.didi.sdk.foundation.tools.ResourceHelper
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.resString
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment
import com.didi.sdk.tools.widgets.recyclerview.decoration.GridSpacingItemDecoration
import me.drakeet.multitype.MultiTypeAdapter

class SFCCancelTravelDialog(
    private val operateList: List<MoreMenu>?,
    private val listener: OnOperateListener
) :
    SimpleBaseDialogFragment() {

    companion object {
        fun show(operateList: List<MoreMenu>?, listener: OnOperateListener) {
            val activity = ActivityTracker.getInstance().getCurrentActivity() as? FragmentActivity
            val cancelTravelDialog = SFCCancelTravelDialog(operateList, listener)
            // Without a FragmentActivity on top, the launcher gets a null manager
            com.didi.sdk.business.view.DialogLauncher.getInstance()
                .show(activity?.supportFragmentManager, cancelTravelDialog, 0)
        }
    }

    /**
     * Inflated with the application context rather than the hosting activity, so the tree exists
     * before onCreateView runs.
     */
    private val binding: HhSfcLayoutCancelTravelDialogBinding =
        HhSfcLayoutCancelTravelDialogBinding.inflate(
            LayoutInflater.from(appContext)
        )

    private val gridAdapter = MultiTypeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before initData: it attaches and registers the adapter that initData
        // then fills and refreshes.
        initView()
        initListener()
        initData()
        return binding.root
    }

    private fun initView() {
        val builder = SimpleBaseDialogFragment.DialogConfig.Builder()
        builder.isCancelable = true
        // The back key still dismisses the dialog, but a tap outside it does not.
        builder.isCanceledOnTouchOutside = false
        builder.width = ViewGroup.LayoutParams.MATCH_PARENT
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val config = builder.build()
        setConfig(config)
        // The span count of 4 has to match the column count given to the spacing decoration below,
        // or the spacing will not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ResourceHelper.getDimensionPixelSize(R.dimen._11_dp),
                ResourceHelper.getDimensionPixelSize(R.dimen._11_dp)
            )
        )
        binding.recyclerView.adapter = gridAdapter
        gridAdapter.register(MoreMenu::class.java, MoreMenuViewBinder {
            // A null actionType is passed on as an empty string, so the listener's non-null
            // parameter holds. The listener runs before the dialog is dismissed.
            listener.onClick(it.actionType ?: "")
            dismiss()
        })
    }

    private fun initListener() {
        binding.titleBar.closeView.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun initData() {
        binding.titleBar.titleView.text =
            resString(R.string.hh_sfc_more_operate_title)
        binding.titleBar.actionView.visibility = View.GONE
        // A null list gives an empty grid with only the title bar showing.
        gridAdapter.items = operateList ?: ArrayList<MoreMenu>()
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the tapped entry's action type, which is empty when the entry had none.
     */
    interface OnOperateListener {
        fun onClick(actionType: String)
    }
}
