package com.didi.nav.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.nav.sdk.common.widget.full.NavYawReasonViewV9;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.nav.sdk.driver.data.event.BottomMarginEvent;
import com.didi.nav.sdk.driver.xorder.XDisableTouchMaskView;
import com.didichuxing.map.maprouter.sdk.base.IMapOperationCardListener;
import com.didichuxing.map.maprouter.sdk.base.MapCardContainerViewV2;
import com.didichuxing.map.maprouter.sdk.base.MapComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order map page: map, business view, bottom margin handed to the order presenters, its card container. */
@RunWith(RobolectricTestRunner.class)
public class MapRouterViewV9Test {

    private final List<Integer> margins = new ArrayList<>();
    private MapRouterViewV9 page;

    @Subscribe
    public void onBottomMargin(BottomMarginEvent event) {
        margins.add(event.getBottomMargin());
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pageHandsBottomMarginToPresentersAndBreaksItsCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        activity.setContentView(page);
        MapRouterPresenter presenter = (MapRouterPresenter) page.getPresenter();
        page.onCreate(null);
        page.onResume();
        assertTrue(presenter.isActive());
        assertSame(page.getMapView(), page.getChildAt(0));

        View business = new View(activity);
        page.addBusinessView(business);
        assertSame(page, business.getParent());
        assertTrue(business.getFitsSystemWindows());

        EventBus.getDefault().register(this);
        page.setBestViewBottomMargin(0);
        page.setBestViewBottomMargin(320);
        assertEquals(List.of(320), margins);
        assertEquals(320, page.getOuterBestViewBottomMargin());

        List<String> cardEvents = new ArrayList<>();
        page.setIMapOperationCardListener(new IMapOperationCardListener() {
            @Override
            public void onComponentShown(MapComponent component) {
                cardEvents.add("shown");
            }

            @Override
            public void onComponentRemoved(MapComponent component) {
                cardEvents.add("removed");
            }
        });
        ViewGroup cards = page.getDependenciesViewV2();
        assertTrue(cards instanceof MapCardContainerViewV2);
        NavYawReasonViewV9 yawReason = new NavYawReasonViewV9(activity);
        int[] finished = new int[1];
        yawReason.show(() -> finished[0]++);
        cards.addView(yawReason);
        shadowOf(Looper.getMainLooper()).idle();
        ((MapCardContainerViewV2) cards).onBreak();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
        assertEquals(0, cards.getChildCount());
        assertEquals(List.of("shown", "removed"), cardEvents);

        page.onPause();
        assertFalse(presenter.isActive());
    }

    @Test
    public void maskSwallowsTouchesWhileTheTouchToCloseViewIsPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XDisableTouchMaskView mask = new XDisableTouchMaskView(activity);
        NavTouchToCloseView closeView = new NavTouchToCloseView(activity);
        closeView.setCloseListener(mask);
        closeView.layout(0, 0, 100, 100);

        assertFalse(mask.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
        closeView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertTrue(mask.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
        closeView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 500));
        assertFalse(mask.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
        assertEquals(View.VISIBLE, closeView.getVisibility());

        closeView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        closeView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20));
        assertEquals(View.GONE, closeView.getVisibility());
        assertFalse(mask.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
    }

    private static MotionEvent touch(int action, float xy) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xy, xy, 0);
    }
}
