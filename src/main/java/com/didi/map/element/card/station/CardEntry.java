/*
 * Pairs a card name with the handler that binds and expands it, and carries an int card type.
 */
package com.didi.map.element.card.station;

/**
 * 卡片信息
 */
public class CardEntry {

    /**
     * 名字
     */
    private String name;
    /**
     * 卡片类型
     */
    private int type;

    /**
     * 卡片处理
     */
    private CardHandler handler;

    /**
     * The type is not set here, so it stays 0, which equals CardTypes.TYPE_DEFAULT, until setType
     * is called.
     */
    public CardEntry(String name, CardHandler cardHandler){
        this.name = name;
        this.handler = cardHandler;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CardHandler getHandler() {
        return handler;
    }

    public void setHandler(CardHandler handler) {
        this.handler = handler;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
