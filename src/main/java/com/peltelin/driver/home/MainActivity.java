package com.peltelin.driver.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.CommonParamsProvider;
import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.api.OrderBoomApi;
import com.didi.sdk.business.core.home.component.viewholder.orderboom.HomeOrderBoomViewHolder;
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTitleMsgGuidePop;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse;
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse;
import com.didi.sdk.business.core.home.orderboom.viewmodel.OrderBoomViewModel;
import com.didi.sdk.business.core.home.orderboom.viewmodel.PrivilegeListViewModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.compat.Android14ExitAppUtil;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.MemoryDetectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the home list (header, icon row, marquee) and the message bubble from the server's home page
 * info, and the peak-hour card (the city's peak periods and the privileges of the chosen one); the home
 * container's refresh asks for them again.
 */
public class MainActivity extends FragmentActivity {
    static final String API_HOME_PAGE_INFO = "dGetHomePageInfo";

    private final HHHomeListAdapter adapter = new HHHomeListAdapter();
    private HomeTitleMsgGuidePop msgGuidePop;
    private OrderBoomViewModel orderBoomViewModel;
    private PrivilegeListViewModel privilegeListViewModel;
    private final List<HomeItemViewType.ItemData> pageItems = new ArrayList<>();
    private PrivilegeChartResponse.PrivilegeChartData boomChart;
    private PrivilegeChartResponse.BoomItem boomPeriod;
    private PrivilegeListResponse.PrivilegeData boomPrivileges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView list = findViewById(R.id.hh_home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        msgGuidePop = new HomeTitleMsgGuidePop(list);
        orderBoomViewModel = new ViewModelProvider(this).get(OrderBoomViewModel.class);
        privilegeListViewModel = new ViewModelProvider(this).get(PrivilegeListViewModel.class);
        orderBoomViewModel.getPrivilegeCharData().observe(this, this::showBoomChart);
        privilegeListViewModel.getPrivilegeData().observe(this, data -> {
            boomPrivileges = data;
            render();
        });
        HomeContainerManager.getInstance().setOnRefreshListener(() -> {
            requestHomePage();
            orderBoomViewModel.requestPrivilegeChart();
            return kotlin.Unit.INSTANCE;
        });
        requestHomePage();
        orderBoomViewModel.requestPrivilegeChart();
        MemoryDetectManager.startMemoryMonitor();
        // the app's home is entered: orders kept before a kill are reported, the exit check starts
        RecoverReportManager.startRecoverReport();
        Android14ExitAppUtil.entryAppHome(getApplication());
        // a broadcast order handed to the app opens its grab page
        BroadOrderApiProxy.getInstance().tryHandleIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BroadOrderApiProxy.getInstance().tryHandleIntent(this, intent);
    }

    private void requestHomePage() {
        NetRequest request = new NetRequest.Builder()
                .params(CommonParamsProvider.getInstance().getCommonParams())
                .api(API_HOME_PAGE_INFO)
                .build();
        NetConfigManager.getInstance().sendRequest(request, new NetRequestCallback<HomePageInfo>() {
            @Override
            public void onReceiveResponse(String id, HomePageInfo result) {
                if (!isDestroyed() && result != null && result.errno == 0) {
                    runOnUiThread(() -> show(result));
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    private void showBoomChart(PrivilegeChartResponse.PrivilegeChartData chart) {
        boomChart = chart;
        boomPrivileges = null;
        boomPeriod = null;
        if (chart != null && chart.getBoomList() != null && !chart.getBoomList().isEmpty()) {
            selectBoomPeriod(chart.getBoomList().get(0));
        } else {
            render();
        }
    }

    private void selectBoomPeriod(PrivilegeChartResponse.BoomItem period) {
        boomPeriod = period;
        render();
        privilegeListViewModel.requestPrivilegeList(String.valueOf(period.getBoomDate()),
                String.valueOf(period.getBoomRange()));
    }

    /** The home page's rows, then the peak-hour card when the server sent peak periods. */
    private void render() {
        List<HomeItemViewType.ItemData> items = new ArrayList<>(pageItems);
        if (boomChart != null) {
            items.add(new HomeItemViewType.ItemData(HomeItemViewType.ORDER_BOOM, new HomeOrderBoomViewHolder.Card(
                    boomChart, boomPeriod, boomPrivileges,
                    period -> {
                        selectBoomPeriod(period);
                        return kotlin.Unit.INSTANCE;
                    },
                    notice -> {
                        OrderBoomApi.INSTANCE.addNotice(this, notice, new OrderBoomApi.BoomNoticeCallback() {
                            @Override
                            public void onSuccess() {
                                ToastHelper2.getInstance().show(getString(R.string.hh_home_order_boom_remind_added));
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastHelper2.getInstance().show(msg);
                            }
                        });
                        return kotlin.Unit.INSTANCE;
                    })));
        }
        adapter.setData(items);
    }

    private void show(HomePageInfo page) {
        pageItems.clear();
        pageItems.addAll(page.toItems());
        render();
        HomePageInfo.Data data = page.getData();
        HomeContainerManager.getInstance().getSfcInfo().setValue(data == null ? null : data.getSfcInfo());
        HomeContainerManager.getInstance().getUnavailable().setValue(data == null ? null : data.getSfcUnavailable());
        HomePageInfo.MsgBubble bubble = page.getData() == null ? null : page.getData().getMsgBubble();
        if (bubble != null && bubble.getText() != null && !bubble.getText().isEmpty()) {
            msgGuidePop.show(String.valueOf(bubble.getImageUrl()), String.valueOf(bubble.getJumpUrl()),
                    bubble.getText(), 0, 0);
        } else {
            msgGuidePop.hide();
        }
    }

    @Override
    protected void onDestroy() {
        msgGuidePop.hide();
        HomeContainerManager.getInstance().setOnRefreshListener(null);
        MemoryDetectManager.onDestroy();
        RecoverReportManager.onDestroy();
        super.onDestroy();
    }
}
