package com.didichuxing.security.carface;

/**
 * The car-face module (its guide sounds and pages) is bundled with the app.
 */
public class CarFaceModel {
    public static boolean isLoaded() {
        return true;
    }
}
