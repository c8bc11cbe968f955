/*
 * Stand-in for the alphaonesdk detector (outside SDK, native engine): the model files each algorithm type needs
 * in its model folder (type 0 face, type 1 OCR, type 2/4 car).
 */
package com.didichuxing.alphaonesdk;

public final class AlgoModelFiles {
    public static final String[] MODELS_TYPE_0 = {"face_detect.bin", "face_landmark.bin", "face_liveness.bin"};
    public static final String[] MODELS_TYPE_1 = {"card_detect.bin", "card_quality.bin", "card_screen.bin"};
    public static final String[] MODELS_TYPE_2 = {"car_detect.bin", "car_quality.bin", "car_outlook.bin"};

    private AlgoModelFiles() {
    }
}
