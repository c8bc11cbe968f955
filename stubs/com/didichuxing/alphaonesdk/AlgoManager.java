/*
 * Stand-in for the alphaonesdk detector (outside SDK, native engine): the algorithm manager's model-init callback.
 */
package com.didichuxing.alphaonesdk;

public final class AlgoManager {
    /** Code the engine reports when the models of a type are loaded. */
    public static final int CODE_SUCCESS = 100000;

    private AlgoManager() {
    }

    /** Told once the models of a type are loaded (code 100000) or failed (any other code). */
    public interface InitCallback extends AlphaSdk.LoadListener {
        void onInit(int code, String message);
    }
}
