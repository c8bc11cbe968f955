/*
 * Stand-in for the DiDi dfbasesdk (outside code): the JsonHelper name of GsonUtils.
 */
package com.didichuxing.dfbasesdk.utils;

public class JsonHelper extends GsonUtils {
}
