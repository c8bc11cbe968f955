package com.didichuxing.map.maprouter.sdk.base;

/** The map page's presenter, as the page drives it through its lifecycle. */
public interface PagePresenterContract {

    interface Presenter {
        void setActive(boolean active);

        void destroy();
    }
}
