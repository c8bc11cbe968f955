/*
 * A mutable int wrapper, so every holder of one instance sees updates.
 */
package com.didi.hawiinav.base;

public class SearchIndex {
    //-1 Null
    public int index = -1;
}
