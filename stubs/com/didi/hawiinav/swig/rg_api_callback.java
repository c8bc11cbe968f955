/* Stand-in for a SWIG director type of the route-guidance engine (outside SDK, native callback): the engine's
 * callback base class, which the project's NaviCallback overrides; this stand-in engine calls no callback. */
package com.didi.hawiinav.swig;

public class rg_api_callback {
}
