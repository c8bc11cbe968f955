/*
 * Gson-mapped filter option that can nest child options of the same type through valueList, so one
 * object can describe a whole filter tree; clone and shallowCopy both return a field-by-field copy
 * of it.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选项item
 */
public class FilterItemInfo implements Serializable,Cloneable {

    private static final long serialVersionUID = -7064787639019190877L;

    @SerializedName("name")
    public String name;

    /**
     * 是否多选
     */
    @SerializedName("multi_choice")
    public int multiChoice;

    /**
     * 参数名
     */
    @SerializedName("param_name")
    public String paramName;

    /**
     * 扩展字典
     */
    @SerializedName("extend")
    public String extend;

    @SerializedName("selected")
    public boolean selected;
    @SerializedName("show_able")
    public boolean showAble;
    @SerializedName("max_level")
    public int maxLevel;

    /**
     * Child options form a tree; copies made by shallowCopy share this same list instance with the
     * original.
     */
    @SerializedName("value_list")
    public ArrayList<FilterItemInfo> valueList;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to shallowCopy, which catches the exception itself, so this never throws
        // despite the declaration.
        return shallowCopy();
    }

    /**
     * 浅度拷贝对象，失败时返回null
     */
    public FilterItemInfo shallowCopy() {
        FilterItemInfo model = null;
        try {
            //浅度拷贝
            model = (FilterItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }
}
