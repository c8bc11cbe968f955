package com.didi.nav.sdk.common.widget.skin;

/**
 * A view that takes a skin.
 */
public interface SkinHolder {
}
