/* Stand-in for the alphaonesdk detector (outside SDK, native engine): image quality probabilities of a frame. */
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodQualityBean {
    public float prob_qualityCar;
    public float prob_blurCar;
    public float prob_reflectiveCar;
}
