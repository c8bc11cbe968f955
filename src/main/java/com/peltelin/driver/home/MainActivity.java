package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.CommonParamsProvider;
import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTitleMsgGuidePop;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.compat.Android14ExitAppUtil;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.MemoryDetectManager;

/**
 * The home page: the home list (header, icon row, marquee) and the message bubble from the server's home page
 * info; the home container's refresh asks for it again.
 */
public class MainActivity extends FragmentActivity {
    static final String API_HOME_PAGE_INFO = "dGetHomePageInfo";

    private final HHHomeListAdapter adapter = new HHHomeListAdapter();
    private HomeTitleMsgGuidePop msgGuidePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView list = findViewById(R.id.hh_home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        msgGuidePop = new HomeTitleMsgGuidePop(list);
        HomeContainerManager.getInstance().setOnRefreshListener(() -> {
            requestHomePage();
            return kotlin.Unit.INSTANCE;
        });
        requestHomePage();
        MemoryDetectManager.startMemoryMonitor();
        // the app's home is entered: orders kept before a kill are reported, the exit check starts
        RecoverReportManager.startRecoverReport();
        Android14ExitAppUtil.entryAppHome(getApplication());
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

    private void show(HomePageInfo page) {
        adapter.setData(page.toItems());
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
