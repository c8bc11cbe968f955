/* Stand-in for the FLP SDK's log sink (outside SDK). */
package com.didi.flp;

public interface FLPLogInterface {
    void log(String message);
}
