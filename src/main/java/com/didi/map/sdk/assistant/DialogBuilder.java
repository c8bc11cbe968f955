/*
 * Fluent builder for AssistantDialog. Each setter stores its value and returns this for chaining.
 * build creates a new dialog on every call and applies only the values that were set, so null ones
 * leave the dialog's defaults in place.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogBuilder {
    public static DialogBuilder newBuilder(){
        return new DialogBuilder();
    }

    private View contentView;
    private DialogInterface.OnDismissListener dismissListener;

    public DialogBuilder setContentView(View contentView){
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.dismissListener = listener;
        return this;
    }

    public AssistantDialog build(Context context){
        AssistantDialog dialog =  new AssistantDialog(context);
        if(contentView != null){
            dialog.setContentView(contentView);
        }
        if(dismissListener != null){
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }
}
