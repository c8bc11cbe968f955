package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.sfc.home.model.Address;
import com.didi.sdk.business.core.sfc.home.model.SortItem;
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel;
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The matched-order list's model, as MatchOrderListFragment drives it: pages of passengers for the tab's
 * filters, the filter lists, and the check before a passenger is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SFCMatchOrderListTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<MockResponse> answers = new LinkedBlockingQueue<>();
    private final List<String> requests = new ArrayList<>();
    private final SFCMatchOrderListViewModel viewModel = new SFCMatchOrderListViewModel();
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                synchronized (requests) {
                    requests.add(request.getPath() + " " + request.getBody().readUtf8());
                }
                MockResponse answer = answers.poll(5, TimeUnit.SECONDS);
                return answer != null ? answer : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        viewModel.getUiState().observeForever(states::add);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private void answer(String json) {
        answers.add(new MockResponse().setBody(json));
    }

    private String lastRequest(int count) throws InterruptedException {
        waitFor(() -> {
            synchronized (requests) {
                return requests.size() >= count;
            }
        });
        synchronized (requests) {
            return requests.get(count - 1);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String card(String oid) {
        return "{\"card_id\":\"c-" + oid + "\",\"order_info\":{\"oid\":\"" + oid + "\",\"status\":1},\"detail\":{\"title\":\"" + oid + "\"}}";
    }

    @Test
    public void pagesOfPassengersLoadWithTheFiltersAndAppend() throws Exception {
        Address city = new Address();
        city.setId("3");
        city.setName("Tianjin");
        SortItem sort = new SortItem();
        sort.setSortType("time");
        viewModel.setTravelType(2);
        viewModel.setCityAddress(city);
        viewModel.setSortItem(sort);

        answer("{\"errno\":0,\"data\":{\"list\":[" + card("o-1") + "," + card("o-2") + "],\"has_more\":true}}");
        viewModel.refresh();
        assertEquals(1, (int) states.get(0));
        assertTrue(viewModel.isLoading());
        String first = lastRequest(1);
        assertTrue(first, first.contains("/dGetSfcMatchOrderList") && first.contains("page=1")
                && first.contains("travel_type=2") && first.contains("dest_city_id=3") && first.contains("sort_type=time"));
        waitFor(() -> !viewModel.isLoading());
        List<?> rows = viewModel.getOrderList().getValue();
        assertEquals(2, rows.size());
        assertEquals("o-2", ((HomeUiModel.PassengerCardItem) rows.get(1)).getCard().getOrderInfo().getOrderId());
        assertEquals(4, (int) states.get(states.size() - 1));

        // the next page is appended; a county picked after the city narrows the request
        Address county = new Address();
        county.setId("31");
        viewModel.setDistrict(county);
        answer("{\"errno\":0,\"data\":{\"list\":[" + card("o-3") + "],\"has_more\":false}}");
        viewModel.loadPage(2);
        String second = lastRequest(2);
        assertTrue(second, second.contains("page=2") && second.contains("dest_county_id=31"));
        waitFor(() -> !viewModel.isLoading());
        assertEquals(3, viewModel.getOrderList().getValue().size());
        assertEquals(5, (int) states.get(states.size() - 1));

        // a failed further page keeps the rows; a failed first page shows the error row
        answers.add(new MockResponse().setResponseCode(500));
        viewModel.loadPage(2);
        lastRequest(3);
        waitFor(() -> !viewModel.isLoading());
        assertEquals(7, (int) states.get(states.size() - 1));
        assertEquals(3, viewModel.getOrderList().getValue().size());

        answer("{\"errno\":5001,\"errmsg\":\"busy\"}");
        viewModel.refresh();
        lastRequest(4);
        waitFor(() -> !viewModel.isLoading());
        assertSame(HomeUiModel.ErrorItem.INSTANCE, viewModel.getOrderList().getValue().get(0));
        assertEquals(2, (int) states.get(states.size() - 1));

        answer("{\"errno\":0,\"data\":{\"list\":[]}}");
        viewModel.refresh();
        lastRequest(5);
        waitFor(() -> !viewModel.isLoading());
        assertSame(HomeUiModel.EmptyItem.INSTANCE, viewModel.getOrderList().getValue().get(0));
        assertEquals(3, (int) states.get(states.size() - 1));
    }

    @Test
    public void aNextPageAnsweredAfterTheListReloadedIsNotAppended() throws Exception {
        answer("{\"errno\":0,\"data\":{\"list\":[" + card("o-1") + "],\"has_more\":true}}");
        viewModel.refresh();
        lastRequest(1);
        waitFor(() -> !viewModel.isLoading());

        // the next page is still on its way when the filters change and the list reloads
        answers.add(new MockResponse().setBody("{\"errno\":0,\"data\":{\"list\":[" + card("o-2") + "],\"has_more\":true}}")
                .setBodyDelay(500, TimeUnit.MILLISECONDS));
        viewModel.loadPage(2);
        lastRequest(2);
        Address city = new Address();
        city.setId("5");
        viewModel.setCityAddress(city);
        answer("{\"errno\":0,\"data\":{\"list\":[" + card("o-9") + "],\"has_more\":false}}");
        viewModel.refresh();
        lastRequest(3);
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<?> rows = viewModel.getOrderList().getValue();
        assertEquals(1, rows.size());
        assertEquals("o-9", ((HomeUiModel.PassengerCardItem) rows.get(0)).getCard().getOrderInfo().getOrderId());
        assertFalse(viewModel.isLoading());
    }

    @Test
    public void filterListsAndThePassengerCheckComeFromTheServer() throws Exception {
        Address city = new Address();
        city.setId("3");
        viewModel.setCityAddress(city);
        answer("{\"errno\":0,\"data\":{\"name\":[{\"id\":\"31\",\"name\":\"Heping\"}]}}");
        viewModel.loadCountyList();
        assertTrue(lastRequest(1).contains("dest_city_id=3"));
        waitFor(() -> viewModel.getDestinationAddressList().getValue() != null);
        assertEquals("Heping", viewModel.getDestinationAddressList().getValue().get(0).getName());

        answer("{\"errno\":0,\"data\":{\"name\":[{\"id\":\"a\",\"name\":\"CBD\",\"children\":[{\"id\":\"a1\",\"name\":\"Guomao\"}]}]}}");
        viewModel.loadPopularList();
        assertTrue(lastRequest(2).contains("/dGetSfcBusinessArea"));
        waitFor(() -> viewModel.getBusinessAreaList().getValue() != null);
        assertEquals("Guomao", viewModel.getBusinessAreaList().getValue().get(0).getChildren().get(0).getName());

        // an order another driver is getting cannot be opened
        List<Boolean> checks = new ArrayList<>();
        answer("{\"errno\":0}");
        viewModel.checkPassengerCard("o-1", ok -> {
            checks.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(lastRequest(3).contains("oid=o-1"));
        answer("{\"errno\":3001,\"errmsg\":\"taken\"}");
        waitFor(() -> checks.size() == 1);
        viewModel.checkPassengerCard("o-2", ok -> {
            checks.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> checks.size() == 2);
        assertTrue(checks.get(0));
        assertFalse(checks.get(1));
    }
}
