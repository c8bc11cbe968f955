/*
 * Copies bytes from a native unsigned-char buffer, reached through its SWIG pointer wrapper, into
 * a new Java array using the native copyDataFromNative method.
 */
package com.didi.hawiinav.route.search;

import com.didi.hawiinav.swig.SWIGTYPE_p_unsigned_char;

public class NaviGuideOriginData extends SWIGTYPE_p_unsigned_char{

    public static byte[] toByteArray(SWIGTYPE_p_unsigned_char mp3_data, int content_size) {

        // A null wrapper returns null, and a negative content_size throws when the array is
        // allocated.
        if(mp3_data!=null) {
            long address = SWIGTYPE_p_unsigned_char.getCPtr(mp3_data);
            byte byte_data[] = new byte[content_size];

            NaviGuideOriginData.copyDataFromNative(address ,content_size, byte_data);

            return byte_data;
        }else {
            return null;
        }
    }

    public static native void copyDataFromNative(long address, int length, byte[] byte_data);

}
