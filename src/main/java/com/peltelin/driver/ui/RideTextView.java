/*
 * A TextView that can cut a string to a set number of characters and add an ellipsis before
 * showing it.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.didi.sdk.tools.utils.StringUtils;

public class RideTextView extends TextView {
	private static final String ELLIPSIS = "...";

	public RideTextView(Context context) {
		this (context, null);
	}

	public RideTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RideTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setEllipsizedText(String text, int length) {
		setEllipsizedText(text, length, ELLIPSIS);
	}

	public void setEllipsizedText(String text, int length, String ellipsis) {
		setText(ellipsize(text, length, ellipsis));
	}

	public String ellipsize(String text, int length) {
		return ellipsize(text, length, ELLIPSIS);
	}

	/**
	 * Text that StringUtils.isEmpty reports empty gives "". Text longer than length keeps its
	 * first length chars and then the ellipsis: "Hello world" with 5 gives "Hello...". The suffix
	 * goes past the limit, and length must not be negative when the text is longer.
	 */
	public String ellipsize(String text, int length, String ellipsis) {
		if (!StringUtils.isEmpty(text)) {
			String shortText = text;
			if (shortText.length() > length) {
				shortText = shortText.substring(0, length) + ellipsis;
			}
			return shortText;
		} else {
			return "";
		}
	}
}
