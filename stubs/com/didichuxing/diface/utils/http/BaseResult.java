/*
 * Stand-in for the DiDi face SDK's HTTP utilities (outside code): a gateway answer, its apiCode and apiMsg.
 */
package com.didichuxing.diface.utils.http;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public int apiCode;
    public String apiMsg;
}
