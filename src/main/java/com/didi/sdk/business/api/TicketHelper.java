package com.didi.sdk.business.api;

/**
 * The signed-in driver's passport ticket, read from {@link LoginManager}.
 */
public final class TicketHelper {
    private static final TicketHelper sInstance = new TicketHelper();

    private TicketHelper() {
    }

    public static TicketHelper getInstance() {
        return sInstance;
    }

    public String getTicket() {
        return LoginManager.getInstance().getTicket();
    }
}
