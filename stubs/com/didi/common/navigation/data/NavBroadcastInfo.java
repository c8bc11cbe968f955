/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.common.navigation.data;

/** The navigation's opening broadcast handed to the order page: the text spoken when navigation opens. */
public class NavBroadcastInfo {
    public String text;
}
