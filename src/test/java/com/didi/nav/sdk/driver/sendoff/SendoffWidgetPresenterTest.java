package com.didi.nav.sdk.driver.sendoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.widget.SendoffExWidget;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The send-off widget over the order map page: it holds the page's views, reports clicks, and leaves on dismiss. */
@RunWith(RobolectricTestRunner.class)
public class SendoffWidgetPresenterTest {

    private MapRouterViewV9 page;

    @After
    public void tearDown() {
        if (page != null) {
            page.onDestroy();
        }
    }

    @Test
    public void widgetLaysPageViewsOverMapReportsClicksAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        activity.setContentView(page);
        page.onCreate(null);
        View bottom = new TextView(activity);
        View title = new TextView(activity);
        page.setBottomView(bottom);
        page.setTitleBarView(title);

        SendoffWidgetPresenter presenter = new SendoffWidgetPresenter(page);
        List<String> clicks = new ArrayList<>();
        presenter.setListener(new SendoffWidgetContract.View2() {
            @Override
            public void onItemClick(int marginLeft) {
                clicks.add("item:" + marginLeft);
            }

            @Override
            public void onCloseClick() {
                clicks.add("close");
            }
        });

        SendoffExWidget widget = findWidget(page);
        assertNotNull("the widget is laid over the map page", widget);
        assertSame(page, widget.getParent());
        assertNotNull("the page's bottom card is in the widget", bottom.getParent());
        assertSame(widget, bottom.getParent().getParent());
        assertSame(widget, title.getParent().getParent());

        bottom.layout(24, 0, 200, 40);
        bottom.performClick();
        for (int i = 0; i < widget.getChildCount(); i++) {
            View child = widget.getChildAt(i);
            if (child instanceof TextView && "close".contentEquals(child.getContentDescription())) {
                child.performClick();
            }
        }
        assertEquals(List.of("item:24", "close"), clicks);

        presenter.setVisible(false);
        assertEquals(View.GONE, widget.getVisibility());
        presenter.setVisible(true);
        assertEquals(View.VISIBLE, widget.getVisibility());

        presenter.dismiss();
        assertNull("dismiss takes the widget off the page", findWidget(page));
        assertNull("the page's views leave the widget", bottom.getParent());
    }

    private static SendoffExWidget findWidget(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof SendoffExWidget) {
                return (SendoffExWidget) page.getChildAt(i);
            }
        }
        return null;
    }
}
