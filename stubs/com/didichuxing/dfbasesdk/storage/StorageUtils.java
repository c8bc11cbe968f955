/*
 * Stand-in for the DiDi dfbasesdk (outside code): the SDK's working directories under the app's files directory.
 */
package com.didichuxing.dfbasesdk.storage;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static final String TEMP_DIR = "AccessSecurityTempDir";

    /** The sub-directory of the app's files directory at the given path, created if missing. */
    public static File getSubDir(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    public static File getTempDir(Context context) {
        return getSubDir(context, TEMP_DIR);
    }
}
