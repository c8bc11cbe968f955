/*
 * Stand-in for the DiDi dfbasesdk (outside code): the inner result of a gateway answer (code and message); business results extend it.
 */
package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

public class BaseInnerResult implements Serializable {
    public int code;
    public String message;
}
