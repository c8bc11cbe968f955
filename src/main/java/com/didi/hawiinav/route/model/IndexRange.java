/*
 * Mutable pair of start and end indices, both zero by default.
 */
package com.didi.hawiinav.route.model;

public class IndexRange {
    public int start = 0;   //起始索引
    public int end = 0; //终止索引
}
