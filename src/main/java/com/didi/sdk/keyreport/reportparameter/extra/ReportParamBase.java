/*
 * Gives report parameters fixed version values and an overridable default source.
 */
package com.didi.sdk.keyreport.reportparameter.extra;

abstract class ReportParamBase {
    public final String version = "1";
    public final String schemaVersion = "1";
    public String source = "didiappreport";

}
