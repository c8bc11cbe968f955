/*
 * Stand-in for the DiDi dfbasesdk (outside code): the HandlerHelper name of HandlerProvider.
 */
package com.didichuxing.dfbasesdk.thread;

public class HandlerHelper extends HandlerProvider {
}
