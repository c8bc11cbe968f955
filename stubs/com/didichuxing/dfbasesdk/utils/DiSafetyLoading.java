/*
 * Stand-in for the DiDi dfbasesdk (outside code): a "loading" notice with an icon and a text. Its callers hold only the application context, which
 * cannot own a dialog, so it shows as a long toast until dismiss().
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DiSafetyLoading {
    private final Context context;
    private int iconRes;
    private CharSequence text;
    private Toast toast;

    public DiSafetyLoading(Context context) {
        this.context = context;
    }

    public DiSafetyLoading setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DiSafetyLoading setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
