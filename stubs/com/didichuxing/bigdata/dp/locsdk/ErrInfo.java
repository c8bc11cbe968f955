/* Stand-in for the location SDK's error info (outside SDK). */
package com.didichuxing.bigdata.dp.locsdk;

public class ErrInfo {
    private final int errNo;
    private final String errMessage;

    public ErrInfo() {
        this(0, "");
    }

    public ErrInfo(int errNo, String errMessage) {
        this.errNo = errNo;
        this.errMessage = errMessage;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
