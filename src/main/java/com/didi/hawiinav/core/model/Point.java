/*
 * Holds a mutable pair of double coordinates, both 0.0 until assigned.
 */
package com.didi.hawiinav.core.model;

public final class Point {
    public double x;
    public double y;

}
