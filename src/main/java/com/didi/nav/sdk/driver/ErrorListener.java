package com.didi.nav.sdk.driver;

import com.didichuxing.foundation.hundredtwentyfivezwrtbqr.hundredtwentyfiveaeuumahzy.hundredtwentyfivezwrtbqr;

/**
 * 驾业务错误回调
 */
@hundredtwentyfivezwrtbqr
public interface ErrorListener {

    /**
     * 当错误场景发生时回调
     */
    public void onError(final String errorMessage);
}
