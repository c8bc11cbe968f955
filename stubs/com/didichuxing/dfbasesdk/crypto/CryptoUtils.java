/*
 * Stand-in for the DiDi dfbasesdk (outside code): the CryptoUtils name of AESUtils; getFileForKey is encryptFile.
 */
package com.didichuxing.dfbasesdk.crypto;

import java.io.File;

public class CryptoUtils extends AESUtils {
    public static File getFileForKey(File file, byte[] key) {
        return encryptFile(file, key);
    }
}
