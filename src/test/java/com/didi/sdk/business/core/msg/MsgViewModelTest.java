package com.didi.sdk.business.core.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.didi.sdk.business.core.msg.api.cache.MsgPageCache;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.MsgViewModel;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message list: tabs and a first page from the server, more pages appended, the kept page when refresh fails. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        MsgPageCache.getInstance().clear();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static String page(int count, boolean tabs) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append("{\"msg_id\":\"m").append(i).append("\"}");
        }
        return "{\"errno\":0,\"data\":{\"list\":[" + list + "]"
                + (tabs ? ",\"tabs\":[{\"type\":3,\"name\":\"System\"},{\"type\":4,\"name\":\"Rewards\"}]" : "") + "}}";
    }

    private static <T> T await(LiveData<T> data, Supplier<Boolean> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    @Test
    public void refreshShowsTabsAndFirstPageThenLoadMoreAppends() throws Exception {
        MsgViewModel model = new MsgViewModel();
        RequestParamsManager params = new RequestParamsManager();
        server.enqueue(new MockResponse().setBody(page(10, true)));
        model.requestListWithTabs(params, new RequestParams(3, 2, 1));

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        String body = first.getBody().readUtf8();
        assertTrue(first.getPath(), first.getPath().endsWith("/dGetMsgList"));
        assertTrue(body, body.contains("tab_type=3") && body.contains("page_no=1") && body.contains("page_size=10"));
        assertEquals(10, await(model.getHomeMsgList(), () -> model.getHomeMsgList().getValue() != null).size());
        assertEquals(2, model.getTabs().getValue().size());
        assertEquals("Rewards", model.getTabs().getValue().get(1).name);
        assertEquals(3, model.getHomeMsgList().getValue().get(0).msgTabType);
        assertEquals(MsgViewModel.SHOW_LOAD_MORE, model.getMoreType().getValue());

        // a short second page: appended, no more to load
        server.enqueue(new MockResponse().setBody(page(3, false)));
        model.requestListWithTabs(params, new RequestParams(3, 1, 2));
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("page_no=2"));
        assertEquals(13, await(model.getHomeMsgList(),
                () -> MsgViewModel.SHOW_NO_MORE.equals(model.getMoreType().getValue())).size());
        assertEquals(2, params.getRefreshType());
    }

    @Test
    public void failedRefreshShowsTheKeptPageAndAnEmptyAnswerShowsEmpty() throws Exception {
        MsgViewModel model = new MsgViewModel();
        server.enqueue(new MockResponse().setBody(page(4, false)));
        model.requestListWithTabs(new RequestParamsManager(), new RequestParams(5, 2, 1));
        assertEquals(4, await(model.getHomeMsgList(), () -> model.getHomeMsgList().getValue() != null).size());

        // the next start: the server fails, the page kept for tab 5 is shown
        MsgViewModel next = new MsgViewModel();
        server.enqueue(new MockResponse().setResponseCode(500));
        next.requestListWithTabs(new RequestParamsManager(), new RequestParams(5, 2, 1));
        assertEquals(4, await(next.getHomeMsgList(), () -> next.getHomeMsgList().getValue() != null).size());

        MsgViewModel empty = new MsgViewModel();
        server.enqueue(new MockResponse().setBody(page(0, false)));
        empty.requestListWithTabs(new RequestParamsManager(), new RequestParams(6, 2, 1));
        assertEquals(Boolean.TRUE, await(empty.getEmptyShowing(), () -> empty.getEmptyShowing().getValue() != null));
    }
}
