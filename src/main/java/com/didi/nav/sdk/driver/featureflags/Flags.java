package com.didi.nav.sdk.driver.featureflags;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug flags of the driver navigation: when {@link #open} is set, the passenger-location features run on the
 * passengers kept here instead of the order's.
 */
public final class Flags {

    public static boolean open = false;

    private static final Flags INSTANCE = new Flags();

    private final List<PassengerInfo> lastPassengerInfos = new ArrayList<>();

    private Flags() {
    }

    public static Flags getInstance() {
        return INSTANCE;
    }

    public List<PassengerInfo> getLastPassengerInfos() {
        return lastPassengerInfos;
    }
}
