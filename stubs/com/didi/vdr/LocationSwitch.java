/* Stand-in for the VDR SDK's switches (outside SDK): whether location is on and whether the ESKF runs in its
 * reduced ("min system") form. */
package com.didi.vdr;

public final class LocationSwitch {
    public static volatile boolean enabled = true;
    public static volatile boolean isMinSystem = false;
    public static volatile boolean isEskfMinSystem = false;

    private LocationSwitch() {
    }
}
