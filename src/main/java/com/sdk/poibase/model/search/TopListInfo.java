/*
 * Gson-mapped top-list entry holding an id, a short display name and a sub-entry. It also has
 * plain string constants that name sources such as recommend buttons, shading, history and
 * suggestion queries, and these are compared by value.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class TopListInfo {


    public static final String RECOMMEND_BUTTON = "recommend_button";
    public static final String SUG_QUERY_SUGGESTION = "sug_query_suggestion";
    public static final String SUG_QUERY_SEARCH = "sug_query_search";
    public static final String RECOMMEND_SHADING = "recommend_shading";
    public static final String RECOMMEND_HISTORY = "recommend_history";

    @SerializedName("cid")
    public String cid;

    /**
     * 短名称
     */
    @SerializedName("short_name")
    public String displayName;

    /**
     * 二级入口
     */
    @SerializedName("sub_entry")
    public String subEntry;
}
