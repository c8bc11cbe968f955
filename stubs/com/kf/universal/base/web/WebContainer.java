/*
 * Stand-in for the kf universal pay SDK (outside SDK): the web container of a pay page that parameters are
 * injected into (no member of it is called here).
 */
package com.kf.universal.base.web;

public interface WebContainer {
}
