package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of the message list of a tab, with the tabs the server shows. */
public class PagerInfo extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("list")
        public ArrayList<HomeMsg> mList;

        @SerializedName("tabs")
        public List<Tab> mTabDatas;
    }

    /** A tab of the message center. */
    public static class Tab {
        @SerializedName("type")
        public int type;

        @SerializedName("name")
        public String name;
    }

    /** A tab page kept across starts. */
    public static class Page {
        @SerializedName("type")
        public int type;

        @SerializedName("name")
        public String name;
    }
}
