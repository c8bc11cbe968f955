/*
 * Serializable carrier for the outcome of an address search. It holds the chosen POI with its
 * parent, flags, the request parameters, top-list and way-point data and jump hints, plus string
 * constants used alongside it.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.AddressParam;

import java.io.Serializable;

public class SearchResult implements Serializable {

    public static final String EXTRA_SEARCH_RESULT = "ExtraSearchResult";
    public static final String VOICE_ASSISTANT = "voice_assistant";
    public static final String NAV = "nav";
    public static final String SEARCH_RESULT = "search_result";
    public static final int TYPE_DEFAULT = 1;
    public static final String TOP_LIST = "top_list";
    public static final String DETAIL = "detail";
    public static final String LINE = "line";

    private static final long serialVersionUID = -1740750775605478279L;
    public RpcPoiWithParent address;
    public boolean isCollection;
    public boolean isRec;
    public String jumpType;

    public int requestCode;
    public AddressParam searchParam;
    public TopListInfo topListInfo;
    /**
     * Starts at 1, the same value as TYPE_DEFAULT.
     */
    public int type = 1;
    public WayPointInfo wayPointInfo;
    public String openAddressKey;
    public String openType;

    @Override
    public String toString() {
        // Prints only part of the state, leaving out searchParam, topListInfo and openType;
        // address and wayPointInfo print through their own toString.
        return "SearchResult{" +
                "type=" + type +
                ", address=" + address +
                ", wayPointInfo=" + wayPointInfo +
                ", isRec=" + isRec +
                ", isCollection=" + isCollection +
                ", jumpType='" + jumpType + '\'' +
                ", requestCode=" + requestCode +
                ", openAddressKey=" + openAddressKey +
                '}';
    }
}
