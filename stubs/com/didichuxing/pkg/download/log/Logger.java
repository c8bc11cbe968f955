/* Stand-in for the offline-package SDK (outside SDK): the logger a host app hands it (none is called here). */
package com.didichuxing.pkg.download.log;

public interface Logger {
}
