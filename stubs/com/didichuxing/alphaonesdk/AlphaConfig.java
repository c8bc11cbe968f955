/*
 * Stand-in for the alphaonesdk detector (outside SDK, native engine): what the engine is loaded for.
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;

public class AlphaConfig {
    private final Context context;
    private final int type;
    private final boolean emulator;

    private AlphaConfig(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.emulator = builder.emulator;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public boolean isEmulator() {
        return emulator;
    }

    public static class Builder {
        private Context context;
        private int type;
        private boolean emulator;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setEmulator(boolean emulator) {
            this.emulator = emulator;
            return this;
        }

        public AlphaConfig build() {
            return new AlphaConfig(this);
        }
    }
}
