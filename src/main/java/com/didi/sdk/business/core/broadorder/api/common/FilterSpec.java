package com.didi.sdk.business.core.broadorder.api.common;

public interface FilterSpec {


    int MODE_NONE       = 0;
    int MODE_FIRST      = 1;
    int MODE_SECOND     = 2;
    /**
     * MODE_LAST equals MODE_SECOND (2) and MODE_ALL equals MODE_FIRST (1), so a switch or
     * comparison cannot tell these names apart.
     */
    int MODE_LAST       = 2;
    int MODE_THREE      = 3;
    int MODE_FOUR       = 4;
    int MODE_FIVE       = 5;
    int MODE_SIX        = 6;
    int MODE_ALL        = 1;

    int CODE_1001       = 1001;
    int CODE_1002       = 1002;
    int CODE_1003       = 1003;
    int CODE_1004       = 1004;

    /**
     * The getters return Integer, so null can mean "not set".
     */
    Integer getSortType();

    FilterSpec setSortType(int type);

    Integer getCount();

    FilterSpec setCount(int count);

    Integer getLimit();

    FilterSpec setLimit(int limit);

    Integer getRadius();

    FilterSpec setRadius(int radius);

    Integer getOffset();

    FilterSpec setOffset(int offset);

    FilterSpec reset();

}
