/*
 * Stand-in for the kf universal pay SDK (outside SDK): the order a pay page is opened for.
 */
package com.kf.universal.open.param;

public class UniversalPayParams {
    public String oid;
    public int bid;
    public int accessKeyId;
    public String outToken;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int source;
}
