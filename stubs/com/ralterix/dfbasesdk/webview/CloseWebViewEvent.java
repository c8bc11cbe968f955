/*
 * Stand-in for the ralterix dfbasesdk web view (outside SDK): event that asks the open SDK web page to close.
 */
package com.ralterix.dfbasesdk.webview;

public class CloseWebViewEvent {
}
