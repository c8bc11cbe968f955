package com.didi.safety.onesdk;

/**
 * The kind of collection; the ordinal is the algorithm model type (car face uses the type 4 model folder).
 */
public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_OCR,
    TYPE_CAR_FACE,
    TYPE_AUDIO,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_BIOMETRIC
}
