/*
 * Contract between the send-off widget presenter, which drives a widget placed on the host, and
 * the callback object that receives the widget's item and close clicks.
 */
package com.didi.nav.sdk.driver.sendoff;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.NavigationHost;

public interface SendoffWidgetContract {

    interface Presenter<T> extends NavigationHost<T> {
        void setVisible(boolean visible);

        void dismiss();

        void updateMsgView();

        void refresh();

        @Override
        MapRouterView.Host getHost();
    }

    interface View2 {
        void onItemClick(int marginLeft);

        void onCloseClick();
    }
}
