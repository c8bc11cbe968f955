package com.didi.sdk.business.core.broadorder.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterSpecBuilder implements FilterSpec{

    /**
     * The 3 is only seen if reset() is skipped. create() calls reset(), which sets MODE_LAST (2).
     */
    public Integer sortType = 3;
    public Integer limit;
    public Integer count;
    public Integer radius;
    /**
     * Primitive, unlike the other fields, so it is never null. getOffset boxes it.
     */
    public int offset = 0;

    private FilterSpecBuilder() {}

    public static FilterSpec create() {
        return new FilterSpecBuilder().reset();
    }

    /**
     * spec.getOffset() must not be null: assigning it to the int offset unboxes it and throws
     * NullPointerException.
     */
    public static FilterSpec copyOf (FilterSpec spec) {
        FilterSpecBuilder copy = new FilterSpecBuilder();
        copy.sortType = spec.getSortType();
        copy.limit = spec.getLimit();
        copy.count = spec.getCount();
        copy.radius = spec.getRadius();
        copy.offset = spec.getOffset();
        return copy;
    }

    @Override
    public Integer getSortType() {
        return sortType;
    }

    @Override
    public FilterSpec setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public FilterSpec setCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public Integer getLimit() {
        return limit;
    }

    @Override
    public FilterSpec setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public Integer getRadius() {
        return radius;
    }

    @Override
    public FilterSpec setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public Integer getOffset() {
        return offset;
    }

    @Override
    public FilterSpec setOffset(int offset) {
        this.offset = offset;
        return this;
    }


    /**
     * 设置为默认值
     */
    @Override
    public FilterSpec reset() {
       // After this call, limit, count and radius are null (unset) and offset is 0.
       this.sortType = MODE_LAST;
       this.limit = null;
       this.count = null;
       this.radius = null;
       this.offset = 0;
       return this;
    }


    /**
     * SOURCE retention drops the annotation at compile time. Its int constants are still usable in
     * code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterFlag {
        int FLAG_0 = 0;
        int FLAG_1 = 1;
        int FLAG_2 = 2;
        int FLAG_3 = 3;
        int FLAG_4 = 4;
        int FLAG_5 = 5;
        int FLAG_6 = 6;
        int FLAG_7 = 7;
        int FLAG_8 = 8;
        int FLAG_9 = 9;
    }



}
