package com.didichuxing.map.maprouter.sdk.base;

/** The map page as its card container sees it: the page's presenter and who is told of its dialogs. */
public interface MapPage {

    interface MapPagePresenter {
        DialogVisibilityListener getDialogVisibilityListener();
    }

    /** Told when a dialog (a card) shows over the map page or goes. */
    interface DialogVisibilityListener {
        void onDialogVisibilityChanged(boolean visible);
    }
}
