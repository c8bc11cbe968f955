/*
 * Shows one tab of a home screen's matched-order list: a filter bar, a travel tip line and a paged
 * RecyclerView of error, empty and passenger-card rows fed by SFCMatchOrderListViewModel. The view
 * is built in onCreateView, which registers EventBus, the home-info listener and a local broadcast
 * receiver, all removed again in onDestroyView. Filter picks either start the city picker activity
 * or ask the view model for lists; the lists come back through LiveData observers set in initData,
 * which open dialogs. Each chosen filter is stored in the view model, then a refresh reloads the
 * list. Other code can refresh one tab by its position through a local broadcast.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.SFCApiManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentMatchOrderListBinding
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import com.didi.sdk.business.core.sfc.home.interfaces.IContextContainer
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel
import com.didi.sdk.business.core.sfc.home.model.event.TopEvent
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.viewholder.EmptyViewBinder
import com.didi.sdk.business.core.sfc.home.view.viewholder.HomeErrorViewBinder
import com.didi.sdk.business.core.sfc.home.view.viewholder.PassengerCardViewBinder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog.PickItem
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity
import com.didi.sdk.business.core.sfc.util.ContainerInstance
import com.didi.sdk.business.view.button.SecurityGrabButton
import com.didi.sdk.foundation.tools.LocalBroadcastSupport
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getColorRes
import com.didi.sdk.tools.utils.ktx.getDrawableRes
import com.didi.sdk.tools.utils.ktx.getStringRes
import com.didi.sdk.tools.utils.ktx.safeFormat
import com.sdk.poibase.model.RpcPoi
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides hosting the list, it acts as a container whose observers are handled by
 * containerInstance, and it listens for home travel-info changes.
 */
class MatchOrderListFragment : Fragment(), IContextContainer<Fragment>, SFCHomeInfoManager.OnHomeTravelInfoChangedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding uses !! and throws outside
     * that window, so every caller must run while the view exists.
     */
    private var _binding: HhSfcFragmentMatchOrderListBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment instance, so each tab holds its own filters and list state.
     */
    internal val viewModel by viewModels<SFCMatchOrderListViewModel>()
    private val orderListAdapter = MultiTypeAdapter()
    /**
     * Null when arguments are missing or the stored value is not a TabItem; tabType and
     * selectModels are read through it.
     */
    private val tabItem by lazy { arguments?.getSerializable(ARGS_TAB_ITEM) as? TabItem }
    /**
     * Nullable Int: 0 when the key is absent, null only when there are no arguments at all.
     */
    private val position by lazy { arguments?.getInt(ARGS_POSITION, 0) }
    private val tabCount by lazy { arguments?.getInt(ARGS_TAB_COUNT, 0) }
    /**
     * Set by TopEvent; the refresh button can only show while this is true.
     */
    private var isPlaceTop = false

    /**
     * Kept from the filter bar's request so the chosen city name can be written back when the
     * picker activity returns.
     */
    private var citySelectCallback: SFCFilterLayout.DisplayCallback? = null
    /**
     * Stored here and used by code outside this class once a county is picked.
     */
    internal var countyCallback: SFCFilterLayout.DisplayCallback? = null
    internal var businessAreaCallback: SFCFilterLayout.DisplayCallback? = null
    /**
     * The county currently chosen in the destination dialog; it is passed back as the preselected
     * item the next time the dialog opens, and cleared when the city name changes.
     */
    private var selectDestCountyPickItem: PickItem? = null
    /**
     * Lazy because viewLifecycleOwner is only available once the view exists, so the first access
     * must come after onCreateView.
     */
    private val containerInstance by lazy {
        ContainerInstance(viewLifecycleOwner)
    }

    companion object {
        /**
         * Sent with SelectCityActivity.start and matched in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_CITY = 0x10
        private const val ARGS_TAB_ITEM = "args_tab_item"
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_TAB_COUNT = "args_tab_count"

        private const val ACTION_SFC_MATCH_ORDER_LIST_REFRESH = "action_sfc_match_order_list_refresh"
        private const val PARAM_SFC_MATCH_ORDER_LIST_POSITION = "param_sfc_match_order_list_position"

        /**
         * Builds the tab with position, tab count and TabItem in its arguments; the lazy fields
         * above read them back.
         */
        fun newInstance(position: Int, tabCount: Int, tabItem: TabItem): MatchOrderListFragment {
            val fragment = MatchOrderListFragment()
            val args = Bundle()
            args.putInt(ARGS_POSITION, position)
            args.putInt(ARGS_TAB_COUNT, tabCount)
            args.putSerializable(ARGS_TAB_ITEM, tabItem)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sends a local broadcast carrying the position; only the tab whose own position matches
         * reloads.
         */
        fun refreshOrderListByPosition(position: Int) {
            LocalBroadcastSupport.sendBroadcast(ACTION_SFC_MATCH_ORDER_LIST_REFRESH, PositionExtraSetter(position))
        }
    }

    override fun getOwnerContainer(): Fragment {
        return this
    }

    override fun addObserver(observer: IContainerObserver) {
        containerInstance.addObserver(observer)
    }

    override fun removeObserver(observer: IContainerObserver) {
        containerInstance.removeObserver(observer)
    }

    /**
     * Only registered while the view exists (initListener to onDestroyView).
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra or missing intent both become -1, which the check below rejects.
            val position = intent?.getIntExtra(PARAM_SFC_MATCH_ORDER_LIST_POSITION, -1) ?: -1

            if (position < 0) {
                return
            }

            // Example: refreshOrderListByPosition(2) reloads the fragment at position 2 and leaves
            // every other tab alone.
            if (position == this@MatchOrderListFragment.position) {
                viewModel.refresh()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HhSfcFragmentMatchOrderListBinding.inflate(inflater, container, false)
        // Registration sits here, paired with unregister in onDestroyView, so events are only
        // delivered while binding is valid.
        EventBus.getDefault().register(this)
        initView()
        initListener()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers bind to viewLifecycleOwner, so they stop with the view and are attached afresh
        // when it is recreated.
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Picks the filter bar background by where the tab sits. With tabCount 3: position 0 gets
        // left, 2 gets right and 1 gets mid. A single tab always gets mid, even though its
        // position is also 0.
        when {
            tabCount == 1 -> binding.filterContainer.background =
                getDrawableRes(R.drawable.hh_sfc_bg_filter_layout_mid)
            position == 0 -> binding.filterContainer.background =
                getDrawableRes(R.drawable.hh_sfc_bg_filter_layout_left)
            position == (tabCount ?: 0) - 1 -> binding.filterContainer.background =
                getDrawableRes(R.drawable.hh_sfc_bg_filter_layout_right)
            else -> binding.filterContainer.background =
                getDrawableRes(R.drawable.hh_sfc_bg_filter_layout_mid)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the result code check, so container observers also see cancelled
        // results.
        containerInstance.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_CITY -> {
                val address = data?.getSerializableExtra("result_city_data") as? Address
                address?.let {
                    // Only a different city name clears the county choice; picking the same city
                    // again keeps it.
                    if (viewModel.cityAddress?.name != address.name) {
                        selectDestCountyPickItem = null
                        viewModel.setCountyAddress(null)
                    }
                    viewModel.setCityAddress(address)
                    citySelectCallback?.setDisplayText(address.name ?: "")
                    // The tip is rebuilt before the reload so it shows the new city name at once.
                    refreshTravelTip()
                    viewModel.refresh()
                    EventTracker.getInstance().trackEvent("hh_sfc_filter_content_ck", getAllTrackAttrs("city_select", address.name))
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes every registration made in onCreateView before the binding is cleared.
        EventBus.getDefault().unregister(this)
        SFCHomeInfoManager.removeListener(this)
        LocalBroadcastSupport.unregister(broadcastReceiver)
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        // The position keeps each tab's refresh layout tag distinct.
        binding.smartRefreshLayout.setUniqueTag("sfc_match_order_$position")
        binding.recycler.layoutManager = LinearLayoutManager(this.context)
        binding.recycler.adapter = orderListAdapter
        // Each row model class gets its own binder; the adapter picks a binder by the class of
        // each item in the list.
        orderListAdapter.register(
            HomeUiModel.ErrorItem::class.java,
            HomeErrorViewBinder {
                viewModel.refresh()
                EventTracker.getInstance().trackEvent("hh_home_error_bt_ck",
                    mapOf("page" to "sfc_home", "error_id" to 2))
            }
        )
        orderListAdapter.register(
            HomeUiModel.EmptyItem::class.java,
            EmptyViewBinder()
        )
        // The first lambda invites the passenger and opens the travel detail; the second asks the
        // view model to check the card before acting.
        orderListAdapter.register(
            HomeUiModel.PassengerCardItem::class.java,
            // 邀请处理
            PassengerCardViewBinder({ passengerCard, cheatModel ->
                SFCApiManager.instance.inviteService.inviteAndJumpTravelDetail(
                    InviteParam.Builder().apply {
                        this.setPassengerCardId(passengerCard?.cardId)
                        this.setStatus(passengerCard?.orderInfo?.status)
                        this.setAction(SFCHomeInfoManager.getInfo().refreshAction)
                        // The cheat model is passed on as its string form, so a null becomes the
                        // text "null".
                        this.setCheatModel("$cheatModel")
                    }.build(orderId = passengerCard?.orderInfo?.orderId ?: ""),
                    InviteErrorHandler(this))
            // 车卡校验
            }, { passengerCard ->
                viewModel.checkPassengerCard(passengerCard?.orderInfo?.orderId ?: "",
                    PassengerCardConsumer(this, passengerCard))
            }))
        binding.smartRefreshLayout.setReboundDuration(300)
        binding.filterLayout.setTrackParams(getCommonTrackAttrs())
    }

    /**
     * Example: ("city_select", "X") gives select_type, filter_name, page = sfc_home and
     * travel_type. The keys do not overlap, so putAll adds to the map and overrides nothing.
     */
    internal fun getAllTrackAttrs(selectType: String?, filterName: String?) : MutableMap<String, Any?> {
        val tempMap = mutableMapOf<String, Any?>()
        tempMap["select_type"] = selectType
        tempMap["filter_name"] = filterName
        tempMap.putAll(getCommonTrackAttrs())
        return tempMap
    }

    private fun getCommonTrackAttrs() = mapOf("page" to "sfc_home", "travel_type" to tabItem?.travelType)

    private fun initListener() {
        binding.pageLayout.setOnRefreshListener {
            // Pull-to-refresh and load-more both call loadPage; refresh passes 1 and load-more
            // passes 2.
            viewModel.loadPage(1)
        }
        binding.pageLayout.setOnLoadMoreListener {
            viewModel.loadPage(2)
        }

        binding.filterLayout.setItemClickListener(FilterItemClickListener())
        binding.filterLayout.setSelectModelResultListener(object : SFCFilterLayout.OnSelectModelResultListener {
            // The county and popular choices only start a load here; the dialogs open when the
            // matching LiveData emits in initData.
            override fun onSelect(selectType: String, callback: SFCFilterLayout.DisplayCallback) {
                when (selectType) {
                    "city_select" -> {
                        citySelectCallback = callback
                        SelectCityActivity.start(this@MatchOrderListFragment, REQUEST_CODE_SELECT_CITY)
                    }
                    "county_select" -> {
                        countyCallback = callback
                        viewModel.loadCountyList()
                    }
                    "popular_select" -> {
                        businessAreaCallback = callback
                        viewModel.loadPopularList()
                    }
                }
            }

            // Sort and select choices are applied at once, and each triggers a full reload.
            override fun onSelect(selectType: String, item: SortItem?) {
                viewModel.setSortItem(item)
                viewModel.refresh()
            }

            override fun onSelect(selectType: String, item: SelectItem?) {
                viewModel.setSelectItem(item)
                viewModel.refresh()
            }
        })

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val distance = recyclerView.computeVerticalScrollOffset()
                // The relocate button appears once the list has scrolled further than the
                // fragment's own height; for example, a 1600 px root with a 1700 px offset shows
                // it.
                binding.relocateBtn.visibility = if (distance <= binding.root.height) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })

        binding.refreshBtn.setOnClickListener {
            viewModel.refresh()
            EventTracker.getInstance().trackEvent("hh_sfc_home_refresh_ck")
        }

        binding.relocateBtn.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
            EventTracker.getInstance().trackEvent("hh_sfc_home_relocation_ck")
        }
        // Paired with removeListener and unregister in onDestroyView.
        SFCHomeInfoManager.addListener(this)
        LocalBroadcastSupport.register(broadcastReceiver, ACTION_SFC_MATCH_ORDER_LIST_REFRESH)
    }

    private fun initData() {
        // Travel type and filter models must be set before the first refresh so it loads with this
        // tab's filters.
        viewModel.setTravelType(tabItem?.tabType)
        binding.filterLayout.setData(tabItem?.selectModels)
        viewModel.refresh()

        viewModel.businessAreaList.observe(viewLifecycleOwner) { data ->
            if (data.isNullOrEmpty()) {
                ToastHelper2.getInstance().showToast(R.string.hh_sfc_home_filter_list_none_tip)
                return@observe
            }
            SFCBusinessAreaDialog.show(data, BusinessAreaChangeListener(this))
        }

        viewModel.destinationAddressList.observe(viewLifecycleOwner) { data ->
            if (data.isNullOrEmpty()) {
                ToastHelper2.getInstance().showToast(R.string.hh_sfc_home_filter_list_none_tip)
                return@observe
            }

            // Missing names become "" so each address still gets a row.
            val pickItems = data.map {
                return@map PickItem(it.name ?: "", it)
            }
            SFCSimpleListDialog.show(getStringRes(R.string.hh_sfc_select_dest_address_title), pickItems, selectDestCountyPickItem,
                DistrictSelectListener(this))
        }

        viewModel.orderList.observe(viewLifecycleOwner) { data ->
            orderListAdapter.items = data ?: ArrayList<Any>()
            orderListAdapter.notifyDataSetChanged()
            // Reset after rebinding, and the refresh button is then updated because visibility
            // depends on the loading state.
            SecurityGrabButton.reset()
            updateRefreshBtnVisible()
        }
        // Page state codes reported by the view model
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Scrolls to the top and resets the layout only when content is not visible, so a
                // list already on screen keeps its scroll position.
                1 -> {
                    val pageView = binding.pageLayout
                    if (!pageView.isContentVisible()) {
                        binding.recycler.scrollToPosition(0)
                        pageView.reset()
                    }
                }
                3 -> {
                    binding.pageLayout.showEmpty()
                    binding.pageLayout.setLoadingVisible(false)
                }
                2 -> {
                    binding.pageLayout.showError()
                    binding.pageLayout.setLoadingVisible(true)
                }
                5 -> {
                    binding.pageLayout.showContent()
                    binding.pageLayout.setLoadingVisible(true)
                }
                // Hides only the empty view and leaves other page views as they are.
                7 -> {
                    binding.pageLayout.setEmptyVisible(false)
                    binding.pageLayout.setLoadingVisible(true)
                }
                6 -> {
                    binding.pageLayout.showNoNetwork()
                    binding.pageLayout.setLoadingVisible(false)
                }
                // Only hides the no-more indicator; loading visibility is left untouched.
                4 -> {
                    binding.pageLayout.setNoMoreVisible(false)
                }
                else -> {
                    binding.pageLayout.setLoadingVisible(true)
                }
            }
        }
    }

    /**
     * Set from outside this class when the destination dialog reports a choice.
     */
    internal fun onPickItemSelected(item: PickItem) {
        selectDestCountyPickItem = item
    }

    internal fun updateFilterState() = refreshTravelTip()

    private fun refreshTravelTip() {
        // The home info switch hides the tip for every tab type.
        if (!SFCHomeInfoManager.getInfo().isTravelTipEnabled) {
            binding.tipView.visibility = View.GONE
            return
        }
        when (tabItem?.tabType) {
            // Destination is the current address name, falling back to the name of the first
            // popular_select model. Example: no current address and a default named "Y" gives the
            // tip for "Y"; if either part is empty the tip is hidden.
            1 -> {
                val from = SFCHomeInfoManager.travelTipFrom
                var to = viewModel.currentAddress?.name
                var defaultBusiness = ""
                tabItem?.selectModels?.firstOrNull {
                    it.type == "popular_select"
                }?.let {
                    defaultBusiness = it.name ?: ""
                }
                to = getTravelHighlightTemplateTip(from, if (StringUtils.isEmpty(to)) defaultBusiness else to)
                if (StringUtils.isEmpty(to)) {
                    binding.tipView.visibility = View.GONE
                    return
                }
                binding.tipView.visibility = View.VISIBLE

                binding.tipView.text = StringUtils.highlight(to, getColorRes(R.color.primary_color))
            }
            2 -> {
                val from = SFCHomeInfoManager.travelTipFrom
                // A blank county name counts as no county, so the city name is tried next, then
                // the first city_select model's name.
                var to: String? = viewModel.countyAddress?.let { address ->
                    if (!StringUtils.isEmpty(address.name)) {
                        return@let address.name
                    }
                    return@let null
                }
                if (StringUtils.isEmpty(to)) {
                    to = viewModel.cityAddress?.name
                }
                var defaultCity = ""
                tabItem?.selectModels?.firstOrNull {
                    it.type == "city_select"
                }?.let {
                    defaultCity = it.name ?: ""
                }
                to = getTravelHighlightTemplateTip(from, if (StringUtils.isEmpty(to)) defaultCity else to)
                if (StringUtils.isEmpty(to)) {
                    binding.tipView.visibility = View.GONE
                    return
                }
                binding.tipView.visibility = View.VISIBLE

                binding.tipView.text = StringUtils.highlight(to, getColorRes(R.color.primary_color))
            }
            else -> {
                binding.tipView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null if either name is empty, or if either formatted part comes out empty; otherwise
     * the origin part followed by the destination part.
     */
    private fun getTravelHighlightTemplateTip(from: String?, to: String?): String? {
        if (StringUtils.isEmpty(from) || StringUtils.isEmpty(to)) {
            return null
        }
        val fromTemplate = SFCHomeInfoManager.getInfo().travelTipTemplate ?: ""
        val toTextSuffix = SFCHomeInfoManager.getInfo().travelTipSuffix ?: ""
        // The origin is wrapped in literal braces before formatting; this combined text is what
        // refreshTravelTip passes to StringUtils.highlight.
        val fromText: String = safeFormat(fromTemplate, "{$from}")
        val toText: String = safeFormat(toTextSuffix, to ?: "")
        if (StringUtils.isEmpty(fromText) || StringUtils.isEmpty(toText)) {
            return null
        }
        return fromText + toText
    }

    /**
     * Delivered on the main thread, since it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeTopEventChanged(event: TopEvent) {
        isPlaceTop = event.isPlaceTop
        updateRefreshBtnVisible()
    }

    private fun updateRefreshBtnVisible() {
        // Shown only when isPlaceTop is true and the view model is not loading; every other case
        // hides it.
        binding.refreshBtn.visibility = if (!isPlaceTop || viewModel.isLoading()) View.GONE else View.VISIBLE
    }

    /**
     * A change of current address only matters to the travel tip, so it is the only thing rebuilt.
     */
    override fun onCurrentAddressChanged(address: RpcPoi?) {
        refreshTravelTip()
    }
}
