/*
 * Hosts a hybrid web page in a home-screen fragment with an optional header strip above it.
 * newInstance stores the url and fullscreen flag as arguments. onCreateView reads them, places the
 * web fragment into fl_container, hides the header when fullscreen, and registers with
 * HomeContainerManager so that title bar height changes resize and restyle the header.
 * onDestroyView unregisters and clears the view cache, so registration follows the view lifecycle.
 */
package com.didi.sdk.business.core.home.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.databinding.HhHomeFragmentWebBinding
import com.didi.sdk.foundation.hybrid.HybridWebFactory

class HHWebFragment : Fragment(), IHomeContainerListener {

    companion object {

        private const val PARAM_URL = "param_url"

        private const val PARAM_IS_FULLSCREEN = "param_is_fullscreen"

        fun newInstance(url: String?, isFullScreen: Boolean): Fragment {
            val fragment = HHWebFragment()
            val args = Bundle()
            args.putString(PARAM_URL, url)
            args.putBoolean(PARAM_IS_FULLSCREEN, isFullScreen)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 一个用来缓存findViewById结果的View的缓存集合
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private var isFullscreen: Boolean = false

    /**
     * Inflated on first access only, so a later onCreateView on the same instance returns the same
     * root.
     */
    private val binding: HhHomeFragmentWebBinding by lazy {
        HhHomeFragmentWebBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initView()
        HomeContainerManager.getInstance().addListener(this)
        return binding.root
    }

    override fun onDestroyView() {
        HomeContainerManager.getInstance().removeListener(this)
        super.onDestroyView()
        clearViewCache()
    }

    private fun initView() {
        val url: String? = arguments?.getString(PARAM_URL)
        val webFragment = HybridWebFactory.getWebFragment(url) as Fragment
        setFragment(webFragment)

        // The fallback to false also covers missing arguments, as when the fragment is built
        // without newInstance.
        isFullscreen = arguments?.getBoolean(PARAM_IS_FULLSCREEN) ?: false
        binding.header.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    private fun setFragment(fragment: Fragment) {
        // Using replace swaps any previous web fragment out of fl_container instead of stacking
        // another on top.
        childFragmentManager.beginTransaction().run {
            replace(
                R.id.fl_container, fragment,
                fragment.javaClass.canonicalName
            )
            commit()
        }
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // A fullscreen header is GONE, so height updates are ignored.
        if (isFullscreen) {
            return
        }

        if (DebugSwitch.get().isFunOrderEnabled()) {
            binding.header.setBackgroundResource(R.drawable.hh_home_fun_order_bg_header_web)
        } else {
            binding.header.setBackgroundResource(R.drawable.hh_home_bg_header_web)
        }

        // When layoutParams is null, nothing is set. Otherwise a height of 120 makes the header
        // 120 pixels tall, and reassigning the params makes the new size take effect.
        binding.header.layoutParams = binding.header.layoutParams?.apply {
            this.height = height
        }
    }

    /**
     * 通过资源 ID 查找并缓存视图。
     * 如果缓存中存在则直接返回，否则通过 ID 查找视图并缓存。
     *
     * @param resId 视图的资源 ID。
     * @return 查找到的视图，如果未找到则返回 null。
     */
    fun findCachedView(resId: Int): View? {
        // 尝试从缓存中获取视图，若不存在则通过 getView()?.findViewById(resId) 查找并缓存
        return viewCache[resId] ?: getView()?.findViewById<View>(resId)?.also { view ->
            viewCache[resId] = view
        }
    }


    /**
     * 清空视图缓存。
     * 当需要重置缓存时调用此方法。
     */
    fun clearViewCache() {
        // Cleared with the view because the cached views belong to the destroyed hierarchy.
        viewCache.clear()
    }
}
