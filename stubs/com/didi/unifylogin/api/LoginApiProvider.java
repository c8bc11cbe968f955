/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): gives the login configuration API (laws kept in memory).
 */
package com.didi.unifylogin.api;

import java.util.ArrayList;
import java.util.List;

public class LoginApiProvider {
    private static final ILoginConfigApi CONFIG = new ILoginConfigApi() {
        private List<Law> laws = new ArrayList<>();

        @Override
        public void setLaws(List<Law> laws) {
            this.laws = laws == null ? new ArrayList<>() : new ArrayList<>(laws);
        }

        @Override
        public List<Law> getLaws() {
            return laws;
        }
    };

    public static ILoginConfigApi getConfigApi() {
        return CONFIG;
    }
}
