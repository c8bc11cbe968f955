package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment
import com.didi.sdk.business.core.sfc.home.view.viewholder.BannerHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.HomePlatformRulesHolder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The hitch-ride home: the activity banners, the driver's travels (a tap checks the travel's state and opens it), the platform
 * rules, and one matched-order list per tab of the index.
 */
class SFCHomeFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = SFCHomeFragment()
    }

    private val viewModel by viewModels<SFCHomeViewModel>()
    private val rulesAdapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_sfc_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val travels = view.findViewById<LinearLayout>(R.id.sfc_home_travels)
        val tabs = view.findViewById<LinearLayout>(R.id.sfc_home_tabs)
        val rules = view.findViewById<RecyclerView>(R.id.sfc_home_rules)
        rules.layoutManager = LinearLayoutManager(context)
        rulesAdapter.register(ListType.PlatformRules::class.java, HomePlatformRulesHolder())
        rulesAdapter.register(ListType.Banner::class.java, BannerHolder())
        rules.adapter = rulesAdapter

        viewModel.home.observe(viewLifecycleOwner) { data ->
            val index = data.indexData
            SFCHomeInfoManager.setInfo(index)
            val banners = data.actData?.takeIf { it.isNotEmpty() }?.let { ListType.Banner(it) }
            rulesAdapter.items = listOfNotNull(banners, ListType.PlatformRules(index?.rules))
            rulesAdapter.notifyDataSetChanged()

            travels.removeAllViews()
            data.travelData?.forEach { travel ->
                travels.addView(TextView(context).apply {
                    text = travel.detail?.title
                    setOnClickListener {
                        viewModel.checkTravelStatus(travel.detail?.travelId ?: "", TravelStatusCallback(this@SFCHomeFragment, travel))
                    }
                })
            }

            val tabItems = index?.tabs ?: emptyList()
            if (tabs.childCount != tabItems.size) {
                tabs.removeAllViews()
                tabItems.forEachIndexed { position, tab ->
                    tabs.addView(TextView(context).apply {
                        text = tab.name
                        setOnClickListener { showTab(MatchOrderListFragment.newInstance(position, tabItems.size, tab)) }
                    }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                tabItems.firstOrNull()?.let { showTab(MatchOrderListFragment.newInstance(0, tabItems.size, it)) }
            }
        }
        viewModel.load()
    }

    private fun showTab(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.sfc_home_order_container, fragment).commitAllowingStateLoss()
    }
}
