/*
 * Computes MD5 digests of a byte array or of a whole stream, and renders a stream's digest as
 * lowercase hex text. md5Hex feeds the bytes from md5(InputStream) into encodeHex, which maps each
 * byte to two characters taken from DIGITS_LOWER.
 */
package com.didi.tools.ultron.loader.util

import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Desc:MD5 摘要工具
 */
object DigestUtils {
    @Throws(NoSuchAlgorithmException::class)
    fun md5(data: ByteArray): ByteArray {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(data)
        return md5.digest()
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun md5(inputStream: InputStream): ByteArray {
        val buffer = ByteArray(1024)
        var read: Int
        val md5 = MessageDigest.getInstance("MD5")
        // Reads up to 1024 bytes at a time until read returns -1, and hashes only the count
        // actually read, so a short final chunk adds no stale buffer bytes.
        while (inputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
            md5.update(buffer, 0, read)
        }
        return md5.digest()
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun md5Hex(inputStream: InputStream): String {
        val bytes = encodeHex(md5(inputStream), DIGITS_LOWER)
        return String(bytes)
    }

    private val DIGITS_LOWER =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    private fun encodeHex(data: ByteArray, toDigits: CharArray): CharArray {
        val l = data.size
        // Each byte becomes two hex characters, so a 16-byte MD5 digest yields 32 characters.
        val out = CharArray(l shl 1)
        run {
            var i = 0
            var j = 0
            while (i < l) {
                // Kotlin infix calls evaluate left to right, so this is (0xF0 and b) ushr 4, the
                // high nibble; for byte -1 it gives 0xF0 ushr 4 = 15, which is 'f'.
                out[j++] = toDigits[0xF0 and data[i].toInt() ushr 4]
                out[j++] = toDigits[0x0F and data[i].toInt()]
                i++
            }
        }
        return out
    }
}
