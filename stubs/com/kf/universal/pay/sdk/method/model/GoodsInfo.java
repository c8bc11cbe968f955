/*
 * Stand-in for the kf universal pay SDK (outside SDK): a goods card offered on the pay page (a saving card),
 * as the pay server sends it; selected is 1 when chosen.
 */
package com.kf.universal.pay.sdk.method.model;

public class GoodsInfo {
    public String goodsId;
    public int selected;
    public String title;
    public String priceTitle;
    public String goodsName;
    public String goodsDesc;
    public String price;
    public String originPrice;
    public String goodsUrl;
}
