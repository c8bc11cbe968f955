/* Stand-in for the address SDK's fast-frame page context (outside SDK): the page's Android context and strings. */
package com.sdk.address.fastframe;

import android.content.Context;

public class FastFrameContext {
    private final Context context;

    public FastFrameContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
