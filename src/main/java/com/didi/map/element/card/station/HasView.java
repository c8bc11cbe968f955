/*
 * Lets card parts expose their Android View, as CardItemView does.
 */
package com.didi.map.element.card.station;

import android.view.View;

/**
 * 卡片信息 View
 */
public interface HasView {

    View getView();
}
