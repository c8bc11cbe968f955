package com.xiaomi.security.xsof;

public interface OnCompleteListener<T> {
    void onComplete(T response);
}
