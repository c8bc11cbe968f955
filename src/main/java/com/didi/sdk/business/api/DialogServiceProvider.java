package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the server-described dialogs of the app ({@link DialogInfo}): a title, a text, buttons and an
 * optional custom view. {@link BoomDialogProvider} is the app's implementation.
 */
public interface DialogServiceProvider {

    /** Shows the dialog over the activity; the listener hears the button clicks. */
    Dialog show(Activity activity, DialogInfo info, DialogListener listener);

    /** A shown dialog. */
    interface Dialog {
        void dismiss();

        boolean isShowing();
    }

    /** Makes the dialog fragment for one window style. */
    interface DialogFactory {
        DialogFragment create(DialogInfo info);
    }

    interface DialogListener {
        /** A button was clicked; the dialog is dismissed after it. */
        void onButtonClick(Dialog dialog, int index, DialogInfo.DialogButtonInfo button);
    }

    /** A dialog as the server describes it. */
    class DialogInfo implements Serializable {
        public String title;
        public String content;
        /** How the dialog is laid out: 0 bottom sheet, 1 centred notice. */
        public int windowStyle;
        public List<DialogButtonInfo> buttons = new ArrayList<>();
        public CustomView customView;

        public static class DialogButtonInfo implements Serializable {
            public String text;
            public boolean is_highlight;
            /** The url the app requests when the button is clicked. */
            public String callbackUrl = "";
            /** A page the button opens. */
            public String scheme;
            public ExtraParams extraParams = new ExtraParams();

            public static class ExtraParams implements Serializable {
                /** What the button does besides its request: 1 = sync the driver's online state. */
                public int eventType;
            }
        }

        /** A view of its own inside the dialog, chosen by type, with its data as JSON. */
        public static class CustomView implements Serializable {
            public int viewType;
            public String customViewData;
        }
    }
}
