package com.didi.nav.sdk.common.navigation;

import android.content.Context;

/**
 * 导航页通用的 Presenter 抽象实现。
 */
public abstract class AbstractNavigationPresenter implements DiDiNavigationContract.NavigationPresenter {
    protected final Context context;

    protected DiDiNavigationContract.NavigationContract view;

    public AbstractNavigationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setView(DiDiNavigationContract.NavigationContract view) {
        this.view = view;
    }
}
