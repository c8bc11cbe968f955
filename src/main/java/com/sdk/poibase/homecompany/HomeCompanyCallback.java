/*
 * Receives either a HomeCompanyResponse on success or an IOException on failure.
 */
package com.sdk.poibase.homecompany;

import java.io.IOException;

public interface HomeCompanyCallback {

    void onSuccess(HomeCompanyResponse response);

    void onFailure(IOException e);

}
