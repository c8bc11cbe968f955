/* Stand-in for the POI SDK's models (outside SDK): the result of a POI server request. */
package com.sdk.poibase.model;

import java.io.IOException;

public interface Callback<T> {
    void onSuccess(T t);

    void onFail(IOException e);
}
