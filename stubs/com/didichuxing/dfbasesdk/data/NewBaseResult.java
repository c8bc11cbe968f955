/*
 * Stand-in for the DiDi dfbasesdk (outside code): a gateway answer: apiCode/apiMsg of the gateway, and data = the business result.
 */
package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

public class NewBaseResult<T extends BaseInnerResult> implements Serializable {
    public static final int API_SUCCESS = 200;

    public int apiCode;
    public String apiMsg;
    public T data;
}
