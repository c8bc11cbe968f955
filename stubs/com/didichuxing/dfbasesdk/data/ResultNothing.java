/*
 * Stand-in for the DiDi dfbasesdk (outside code): the inner result of an answer that carries no data.
 */
package com.didichuxing.dfbasesdk.data;

public class ResultNothing extends BaseInnerResult {
}
