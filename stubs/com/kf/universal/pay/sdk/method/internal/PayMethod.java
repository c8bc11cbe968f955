/*
 * Stand-in for the kf universal pay SDK (outside SDK): the base of a pay channel: checks the prepay data,
 * pays, and reports to the pay SDK's callback.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public abstract class PayMethod {

    /** The outcome of a payment (error codes: 1 cancelled, 5 failed). */
    public interface PayCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    protected final Context mContext;
    protected PayCallback mCallBack;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(PayCallback callBack) {
        mCallBack = callBack;
    }

    public abstract int getChannelID();

    public abstract int getRequestCodeForSign();

    public abstract <T> boolean checkDataValid(T payParam);

    public abstract <T> boolean checkPaySupport(T payParam);

    public abstract void dopay(PrepayInfo payParam);
}
