/*
 * Wraps Base64, javax.crypto Cipher calls and common Object methods in static helpers that take
 * untyped Object arguments and cast them. A cipher is fetched by transformation name, initialised
 * with a mode, key and parameter spec, then run through cipherFinal. The secret key comes from
 * KeyProvider. One more helper rebuilds strings from short arrays by XOR with a key.
 */
package com.didi.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {
  public static int counter;

  public static String encodeBase64(Object paramObject, int paramInt) {
    // Throws ClassCastException unless the argument is a byte array. The int is passed through as
    // Base64 flags.
    return Base64.encodeToString((byte[])paramObject, paramInt);
  }

  // XORs a slice of the array with the given key and returns it as a string
  public static String decodeXorChars(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3) {
    // Reads paramInt2 entries starting at index paramInt1, so that slice must lie inside the
    // array. Each char keeps the low 16 bits of the key XOR entry.
    char[] arrayOfChar = new char[paramInt2];
    for (int i = 0;i < paramInt2;i++)
      arrayOfChar[i] = (char)(paramInt3 ^ paramArrayOfShort[paramInt1 + i]);
    return new String(arrayOfChar);
  }

  public static Cipher getCipher(Object paramObject) throws NoSuchAlgorithmException, NoSuchPaddingException {
    return Cipher.getInstance((String)paramObject);
  }

  public static SecretKeySpec getSecretKey() throws Exception {
    return KeyProvider.getSecretKey();
  }

  /**
   * Needs a Cipher from getCipher, a mode constant such as Cipher.ENCRYPT_MODE, a Key, and a
   * parameter spec. Call it before cipherFinal.
   */
  public static void initCipher(Object paramObject1, int paramInt, Object paramObject2, Object paramObject3) throws InvalidAlgorithmParameterException, InvalidKeyException {
    ((Cipher)paramObject1).init(paramInt, (Key)paramObject2, (AlgorithmParameterSpec)paramObject3);
  }

  public static boolean objectsEqual(Object paramObject1, Object paramObject2) {
    // Throws NullPointerException when the first argument is null.
    return paramObject1.equals(paramObject2);
  }

  public static byte[] toUtf8Bytes(Object paramObject) {
    // String.getBytes() with no argument encodes using the platform default charset.
    return ((String)paramObject).getBytes();
  }

  public static Class classOf(Object paramObject) {
    return paramObject.getClass();
  }

  public static String toStringOf(Object paramObject) {
    return paramObject.toString();
  }

  public static int hashOf(Object paramObject) {
    return paramObject.hashCode();
  }

  public static boolean isDisabled() {
    return false;
  }

  /**
   * Encrypts or decrypts the whole byte array in one step, so the cipher must already be
   * initialised through initCipher.
   */
  public static byte[] cipherFinal(Object paramObject1, Object paramObject2) throws BadPaddingException, IllegalBlockSizeException {
    return ((Cipher)paramObject1).doFinal((byte[])paramObject2);
  }
}
