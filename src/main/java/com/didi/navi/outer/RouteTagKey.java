/*
 * Key-value tag for a route. The key is fixed at construction, the value is filled in later, and
 * the constants name known keys.
 */
package com.didi.navi.outer;

public class RouteTagKey {

    public static final String KEY_CHARGE = "charge";

    /**
     * 返回的收费金额对应的Key
     */
    public static final String KEY_TOLL_CHARGE_PRICE = "toll_charge_price";

    public String key;
    public String value;

    public RouteTagKey(String key) {
        this.key = key;
    }

    public String toString() {
        return "TagKey{key='" + this.key + '\'' + ", value='" + this.value + '\'' + '}';
    }
}
