/*
 * Public-field bundle of a card's context, tag, key and provider.
 */
package com.didi.map.element.card;

import android.content.Context;

public class CardHolder {
    public Context context;
    public String tag;
    public String key;
    public CardDataProvider provider;
}
