/* Stand-in for the offline-package SDK (outside SDK): the HTTP client a host app may hand it (none is called here). */
package com.didichuxing.pkg.download.http;

public interface IHttpAdapter {
}
