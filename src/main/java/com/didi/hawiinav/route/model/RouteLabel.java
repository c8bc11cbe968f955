/*
 * Carries a label's title, subtitle, level and code, each with a getter and setter, and declares
 * the StreamSerializable read and write methods.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawiinav.common.serialization.StreamSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RouteLabel implements StreamSerializable {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 标题
     */
    public String title = "";

    /**
     * 子标题
     */
    protected String subtitle = "";

    /**
     * 级别
     */
    protected int level;

    /**
     * 代码
     */
    protected int code;

    @Override
    public void read(DataInputStream buffer) throws Exception {

    }

    @Override
    public void write(DataOutputStream buffer) throws Exception {

    }
}
