/* Stand-in for the alphaonesdk detector (outside SDK, native engine): the models a detection asks the engine for. */
package com.didichuxing.alphaonesdk.databean;

public enum DetectModel {
    DiFaceBioModelType
}
