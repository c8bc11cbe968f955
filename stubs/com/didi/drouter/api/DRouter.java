/* Stand-in for DRouter (outside router SDK; its build-time route table is not available): the router entry. */
package com.didi.drouter.api;

public final class DRouter {
    private DRouter() {
    }

    public static Request build(String uri) {
        return new Request(uri);
    }
}
