/*
 * Stand-in for the DiDi dfbasesdk (outside code): AES (ECB, PKCS5 padding) with a fresh random 128-bit key per upload. The key goes to the server
 * Base64-encoded (encryptKey / encodeKey). CryptoUtils and EncryptUtils are this class under their callers' names.
 */
package com.didichuxing.dfbasesdk.crypto;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] generateKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static String encryptKey(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    public static String encodeKey(byte[] key) {
        return encryptKey(key);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            return cipher(key).doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts the UTF-8 text; the result is Base64. */
    public static String encrypt(String text, byte[] key) {
        return Base64.encodeToString(encrypt(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /** Writes the encrypted file beside the plain one (name + ".enc") and returns it; null if it fails. */
    public static File encryptFile(File file, byte[] key) {
        File out = new File(file.getParentFile(), file.getName() + ".enc");
        try (InputStream in = new FileInputStream(file);
             OutputStream os = new CipherOutputStream(new FileOutputStream(out), cipher(key))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }

    private static Cipher cipher(byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
