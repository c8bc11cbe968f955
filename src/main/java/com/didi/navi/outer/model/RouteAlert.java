/*
 * Alert for a route, made of a title, a subtitle and up to two details. Each detail is a note with
 * a list of string items, and all parts are set and read through plain accessors.
 */
package com.didi.navi.outer.model;

import java.util.List;

public class RouteAlert {
    private String title;
    private String subtitle;
    private AlertDetail primaryDetail;
    private AlertDetail secondaryDetail;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AlertDetail getPrimaryDetail() {
        return primaryDetail;
    }

    public void setPrimaryDetail(AlertDetail primaryDetail) {
        this.primaryDetail = primaryDetail;
    }

    public AlertDetail getSecondaryDetail() {
        return secondaryDetail;
    }

    public void setSecondaryDetail(AlertDetail secondaryDetail) {
        this.secondaryDetail = secondaryDetail;
    }

    /**
     * Both fields are public and start null, including items, so callers must check before
     * iterating.
     */
    public static class AlertDetail {
        public String note;
        public List<String> items;
    }
}
