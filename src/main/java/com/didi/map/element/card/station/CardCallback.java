/*
 * Callbacks for card actions, with or without a view, collapse and expansion.
 */
package com.didi.map.element.card.station;

import android.view.View;

/**
 * 卡片相关回调接口
 */
public interface CardCallback {

    void onCardAction(View view);

    void onCardAction();

    void onCardCollapsed();

    void onCardExpanded(View view);
}
