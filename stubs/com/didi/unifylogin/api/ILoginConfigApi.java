/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the login pages' configuration (the law links they show).
 */
package com.didi.unifylogin.api;

import java.util.List;

public interface ILoginConfigApi {

    void setLaws(List<Law> laws);

    List<Law> getLaws();

    class Law {
        public String name;
        public String link;
    }
}
