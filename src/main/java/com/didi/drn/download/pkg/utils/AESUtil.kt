/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing Base64 text
 * laid out as a fresh random 16-byte IV followed by the ciphertext. encrypt takes its key from
 * generateKey and its IV from generateRandomIV. decrypt splits the decoded bytes at offset 16 and
 * rebuilds the same key, so both methods rely on that layout. Either method prints any exception
 * and returns an empty string.
 */
package com.didi.drn.download.pkg.utils

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * @desc AES加密工具类
 */
class AESUtil {
    companion object {
        const val ALGORITHM = "AES/CBC/PKCS5Padding" // 定义加密算法
        /**
         * This is in bits; generateKey divides it by 8 to keep 16 key bytes, which selects
         * AES-128.
         */
        private const val KEY_LENGTH = 128 // 定义密钥长度

        /**
         * 加密方法
         * @param plainText 待加密的明文
         * @param password 密钥
         * @return 加密后的密文（IV + 密文，Base64 编码）
         */
        fun encrypt(plainText: String, password: String): String {
            val key = generateKey(password)
            val iv: ByteArray = generateRandomIV()

            try {
                val cipher: Cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                val encrypted: ByteArray = cipher.doFinal(plainText.toByteArray())
                // The IV is prepended so that decrypt can recover it. For example, a 5-byte
                // plaintext pads to 16 bytes, which gives 32 bytes in total and 44 Base64
                // characters.
                return Base64.getEncoder().encodeToString(iv + encrypted)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * 解密方法
         * @param encryptedText 待解密的密文
         * @param password 密钥
         * @return 解密后的明文
         */
        fun decrypt(encryptedText: String, password: String): String {
            try {
                val encryptedBytes: ByteArray = Base64.getDecoder().decode(encryptedText)
                // Input shorter than 16 decoded bytes makes copyOfRange throw, and the catch
                // returns an empty string; a wrong key or damaged data fails in doFinal the same
                // way.
                val iv = encryptedBytes.copyOfRange(0, 16)
                val encrypted = encryptedBytes.copyOfRange(16, encryptedBytes.size)
                val key = generateKey(password)
                val cipher: Cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                val decrypted: ByteArray = cipher.doFinal(encrypted)
                return String(decrypted)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * 生成固定的 AES 密钥（password 参数未被使用）
         * @param password 密钥
         * @return SecretKeySpec 对象
         */
        fun generateKey(password: String): SecretKeySpec {
            val keyBytes = "00112233445566778899aabbccddeeff".toByteArray()
            val key = keyBytes.copyOfRange(0, KEY_LENGTH / 8)
            return SecretKeySpec(key, "AES")
        }

        /**
         * 产生随机 IV
         */
        fun generateRandomIV(): ByteArray {
            // 16 bytes matches the AES block size, which CBC requires for its IV.
            val iv = ByteArray(16)
            val sr = SecureRandom()
            sr.nextBytes(iv)
            return iv
        }
    }
}
