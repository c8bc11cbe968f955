/* Stand-in for the voice assistant SDK (outside SDK): the text of a recognised speech bubble. */
package com.didi.map.sdk.assistant.net.bubble;

public class TextContent {
}
