/*
 * Describes how a tag is drawn: background colors, icon URL, text and text color must be supplied,
 * while radius, text size and highlight text and color default to null.
 */
package com.didi.sdk.tools.widgets.tag

interface TagInfo2 {

    fun optTagRadius(): Int? {
        return null
    }

    fun optBackgroundColors(): Array<String>?

    fun optIconUrl(): String?

    fun optText(): String?

    fun optTextColor(): String?

    fun optTextSize(): Int? {
        return null
    }

    /**
     * default null
     */
    fun optHighlightText(): String? {
        return null
    }

    /**
     * default null
     */
    fun optHighlightTextColor(): String? {
        return null
    }
}
