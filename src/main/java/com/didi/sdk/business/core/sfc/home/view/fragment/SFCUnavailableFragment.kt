/*
 * Shows a notice that order taking is unavailable. The icon and title are filled from the home
 * container's unavailable live data. Once its view exists, the fragment registers itself as a
 * title bar height listener and uses each reported height as the content's top margin. It
 * unregisters before its view is destroyed.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.listener.TitleBarHeightListener
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnavailableBinding

/**
 * 展示接单功能不可用提示
 */
class SFCUnavailableFragment : Fragment(), TitleBarHeightListener {

    private val binding: HhSfcFragmentUnavailableBinding by lazy {
        HhSfcFragmentUnavailableBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerListener()
        initData()
    }

    override fun onDestroyView() {
        // Unregistering here, before the view is torn down, ends the title bar height callbacks
        // that write to the content layout's params.
        HomeContainerManager.getInstance().removeTitleBarHeightListener(this)
        super.onDestroyView()
    }

    /**
     * 监听展示icon图标的间隔高度
     */
    private fun registerListener() {
        HomeContainerManager.getInstance().addTitleBarHeightListener(this)
    }

    private fun initData() {
        // The view lifecycle owner ends these updates when the view is destroyed, and a null value
        // or null content leaves the title empty.
        HomeContainerManager.getInstance().getUnavailableLiveData().observe(viewLifecycleOwner) {
            binding.content.icon.setImageResource(R.drawable.hh_sfc_icon_empty)
            binding.content.title.text = it?.content?.text
            binding.content.extra.visibility = View.GONE
        }
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        // Non-margin layout params are replaced by null
        binding.contentLayout.layoutParams =
            (binding.contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
    }

    companion object {
        fun newInstance(): Fragment {
            return SFCUnavailableFragment()
        }
    }

}
