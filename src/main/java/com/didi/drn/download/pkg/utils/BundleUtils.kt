package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * bundle 包的 AES 解密：加密文件是 16 字节 IV 加密文（与 AESUtil 相同的算法与密钥）
 */
object BundleUtils {

    fun decryptFile(originFile: File, decryptFile: File): Boolean {
        if (!originFile.isFile) {
            DownloadLog.w("decryptFile, 文件不存在: ${originFile.path}")
            return false
        }
        return decrypt(originFile.readBytes(), decryptFile)
    }

    /**
     * 解密 assets/<assetDir><assetName> 到 <filesDir>/<destDir><destName>
     */
    fun decryptAsset(context: Context, assetDir: String, assetName: String, destDir: String, destName: String): Boolean {
        val bytes = try {
            context.assets.open(assetDir + assetName).use { it.readBytes() }
        } catch (e: Exception) {
            DownloadLog.w("decryptAsset, 读取asset失败: ${e.message}")
            return false
        }
        return decrypt(bytes, File(File(context.filesDir, destDir), destName))
    }

    private fun decrypt(encrypted: ByteArray, dest: File): Boolean {
        return try {
            val cipher = Cipher.getInstance(AESUtil.ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, AESUtil.generateKey(""), IvParameterSpec(encrypted, 0, 16))
            val plain = cipher.doFinal(encrypted, 16, encrypted.size - 16)
            dest.parentFile?.mkdirs()
            dest.writeBytes(plain)
            true
        } catch (e: Exception) {
            DownloadLog.w("decrypt, ${e.message}")
            false
        }
    }
}
