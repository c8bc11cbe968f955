/*
 * Gson-mapped pair of text values for the regular and selected states.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchTextStates {

    @SerializedName("regular")
    public String regular;

    @SerializedName("selected")
    public String selected;
}
