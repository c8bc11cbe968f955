/*
 * Stand-in for the model-assist library (outside SDK, native models): it would load the face-attack model;
 * that model is not part of this build, so it reports it as not loaded.
 */
package com.didichuxing.security.modelassist;

public final class ModelAssist {
    private ModelAssist() {
    }

    public static boolean isLoadFaceAttackModel() {
        return false;
    }
}
