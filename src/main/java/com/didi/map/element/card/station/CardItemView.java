/*
 * Holds an optional view for a card item and exposes it through HasView; the label has no getter.
 */
package com.didi.map.element.card.station;

import android.view.View;

/**
 * 卡片中的View
 */
public class CardItemView implements HasView{

    private View view;

    private String label;

    public CardItemView(){

    }

    public CardItemView(String label){
        this.label = label;
    }

    /**
     * Returns null until setView is called, since neither constructor sets the view.
     */
    @Override
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
