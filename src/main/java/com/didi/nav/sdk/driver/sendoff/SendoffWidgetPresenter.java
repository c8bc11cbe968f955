/*
 * Builds a send-off widget from the host's context and views, installs it on the host, and
 * forwards the widget's clicks to a listener supplied later through setListener. The other methods
 * show, hide, refresh or re-sync the widget, and dismissing the widget also dismisses the host.
 */
package com.didi.nav.sdk.driver.sendoff;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.widget.SendoffExWidget;

public class SendoffWidgetPresenter implements SendoffWidgetContract.Presenter<SendoffWidgetContract.View2> {

    private MapRouterView.Host host;
    private SendoffExWidget widget;
    private SendoffWidgetContract.View2 listener;

    public SendoffWidgetPresenter(MapRouterView.Host host) {
        this.host = host;
        widget = new SendoffExWidget(host.getMapContext());
        widget.setBottomView(host.getBottomView());
        widget.setPassengerInfoView(host.getPassengerInfoView());
        widget.setTitleView(host.getTitleView());
        // The message view is copied only when the host has one, while updateMsgView later passes
        // it on even if it is null.
        if (host.getMsgView() != null) {
            widget.setMsgView(host.getMsgView());
        }
        widget.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item view must carry an Integer tag; a missing or non-integer tag makes
                // this unboxing cast throw.
                int marginLeft = (int) v.getTag();
                // The listener is read with no null check, so setListener must run before the
                // first click arrives.
                listener.onItemClick(marginLeft);
            }
        });
        widget.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });
        // The widget is handed to the host only after all of its views and click listeners are
        // attached.
        host.setWidget(widget);
    }

    @Override
    public void setVisible(boolean visible) {
        widget.setVisible(visible, 2);
    }

    @Override
    public void dismiss() {
        widget.hide();
        if (host != null) {
            host.dismiss();
        }
    }

    @Override
    public void updateMsgView() {
        if (host != null && widget != null) {
            widget.setMsgView(host.getMsgView());
        }
    }

    @Override
    public void refresh() {
        if (widget != null) {
            widget.refresh();
        }
    }

    @Override
    public MapRouterView.Host getHost() {
        return host;
    }

    @Override
    public Context getContext() {
        return host.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return host.getMapView();
    }

    @Override
    public void setListener(SendoffWidgetContract.View2 listener) {
        this.listener = listener;
    }
}
