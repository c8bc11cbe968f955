/*
 * Shows a centered toast built from a custom layout with an icon, a main message and a sub-message
 * that is hidden. The first show call inflates the layout and creates the Toast, caching the view
 * and its children in static fields. Later calls reuse them and change only the text and icon.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    private static Toast toast;
    private static View toastView;
    private static Toast secondToast;

    private static ImageView iconView;

    private static ImageView imageView;

    private static TextView contentView;

    private static TextView subContentView;

    private static TextView textView;

    private static TextView extraTextView;

    private static View placeholderView;

    /**
     * Must run before any view field is used. show calls it while toast is null, passing the
     * application context.
     */
    private static void initViews(Context context) {
        toastView = LayoutInflater.from(context).inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = (ImageView) (toastView.findViewById(R.id.imgViewIcon));
        contentView = (TextView) toastView.findViewById(R.id.txtViewContent);
        subContentView = (TextView) toastView.findViewById(R.id.subContent);
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public enum IconType {
        INFO,
        COMPLETE,
        ERROR;

    }

    /**
     * Matches on enum names. A null type falls back to the info icon, and the chosen drawable is
     * set as the view's background.
     */
    private static void setIconDrawable(Context context, IconType iconType, ImageView imageView) {
        if (iconType == null) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
            return;
        }

        if (IconType.INFO.toString().equals(iconType.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        } else if (IconType.COMPLETE.toString().equals(iconType.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_complete));
        } else if (IconType.ERROR.toString().equals(iconType.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_error));
        }
    }

    public static void show(Context context, String message) {
        // The application context is used so the statically cached toast and views do not keep the
        // calling Activity alive.
        Context appContext = context.getApplicationContext();
        if (toast == null) {
            initViews(appContext);
        }

        contentView.setText(message);
        // Hidden on every call, because this method sets only the main text.
        subContentView.setVisibility(View.GONE);

        // The icon here is always the completion one; show takes no icon type.
        setIconDrawable(appContext, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
