/*
 * Serializable bundle for a quick supplement popup, carrying the event items to list, page and app
 * identifiers, language, an extension value, night mode and a dialog title. The selection listener
 * is transient, so it is dropped on serialization and must be set again on any deserialized copy
 * before callbacks are expected.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class QuickSupplementParam implements Serializable {
    /**
     * Starts as an empty list rather than null, so callers can add items directly.
     */
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }

    public void setSubPopSelectedListener(SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    private transient SubPopSelectedListener subPopSelectedListener;

    /**
     * Receives the chosen item with its position in the list, or a dismissal notice.
     */
    public interface SubPopSelectedListener {
        void onItemSelected(int position, ItemShowInfo.EventItemInfo item);

        void onDismiss();
    }

    /**
     * 发生客态点
     */
    public String currentPageId;

    /**
     * 当前调用方app ID
     */
    public String appId;

    /**
     * 当前选择语言国际化
     */
    public String lang;

    /**
     * 扩展字段
     */
    public String extendParam;
    /**
     * 是否夜间模式 true 夜间模式 false日间模式，默认日间模式
     */
    public boolean isNightMode = false;

    /**
     * 弹窗标题信息
     */
    public String mDialogTitilValue;



    @Override
    public String toString() {
        // Includes the listener's own text, which reads null once the object has been
        // deserialized.
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                '}';
    }
}
