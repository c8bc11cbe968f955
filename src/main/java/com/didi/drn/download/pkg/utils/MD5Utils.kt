/*
 * Computes a file's MD5 digest as a lowercase hex string, reading the file in fixed-size chunks so
 * memory use does not grow with file size.
 */
package com.didi.drn.download.pkg.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class MD5Utils {
    companion object {
        /**
         * 计算给定文件的MD5值
         * @param file 要计算MD5的文件
         * @return 文件的MD5值（返回null表示发生异常）
         */
        fun calculateMD5(file: File): String? {
            return try {
                val inputStream = FileInputStream(file)
                val buffer = ByteArray(1024)
                val md5 = MessageDigest.getInstance("MD5")
                var bytesRead: Int
                // A read may fill fewer than 1024 bytes, so only bytesRead bytes go into the
                // digest; -1 marks the end of the file.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    md5.update(buffer, 0, bytesRead)
                }
                inputStream.close()
                val digest = md5.digest()
                val md5Str = StringBuilder()
                for (b in digest) {
                    // %02x keeps the leading zero, so every byte gives two digits (0x0a becomes
                    // 0a) and the 16-byte digest gives 32 characters.
                    val hex = String.format("%02x", b)
                    md5Str.append(hex)
                }
                md5Str.toString()
            } catch (e: Exception) {
                null
            }
        }
    }
}
