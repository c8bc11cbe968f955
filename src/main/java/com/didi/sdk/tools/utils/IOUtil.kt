/*
 * Static helpers for Android content URIs, streams and files. A caller can open a URI with
 * getInputStream and pass the stream to File.save, which writes it to a path through copy in 8 KB
 * chunks. getFilePath and readAsString turn a URI into a filesystem path and a path into trimmed
 * text. deleteExpired walks a directory tree and lets a caller's predicate on each file's
 * last-modified time decide what to delete. Several helpers catch errors and return null or false
 * instead of throwing.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter
import kotlin.jvm.JvmStatic

class IOUtil {
    class Stream {
        companion object {
            @JvmStatic
            fun getInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // A URI the resolver cannot open throws FileNotFoundException, which becomes
                    // null. The caller owns the returned stream and must close it.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            fun closeQuietly(closeable: Closeable?): Closeable? = closeable.closeQuietly()
        }
    }

    companion object {
        @JvmStatic
        fun copy(ins: InputStream, outs: OutputStream): Int {
            val bufferSize = 8 * 1024
            val buffer = ByteArray(bufferSize)
            var count = 0
            var n: Int
            try {
                // Counts bytes as they pass. For example, a 20,000-byte input is read as 8192,
                // 8192 and 3616 bytes, and the method returns 20000. Neither stream is closed
                // here.
                while (ins.read(buffer).also { n = it } != -1) {
                    count += n
                    outs.write(buffer, 0, n)
                }
            } finally {
                // Flushing in finally pushes buffered bytes to outs even when a read throws. The
                // exception still propagates to the caller.
                outs.flush()
            }
            return count
        }

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? { // 通过 Uri, 获取 Path
            // file URIs map straight to their path, with no resolver query.
            if ("file" == uri.scheme) return uri.path

            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                // The index is -1 when the provider has no DATA column, and moveToFirst is false
                // on an empty result. Either case falls through to null, and use closes the cursor
                // on every exit.
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst())
                    return cursor.getString(index)
            }
            return null
        }

        @JvmStatic
        fun readAsString(filePath: String): String? {
            try {
                // For example, a file containing "abc\n" yields "abc".
                return FileReader(filePath).readFully()?.trim()
            } catch (t: Throwable) { // OutOfMemoryError, IOException
            }
            return null
        }

        /**
         * use closes the reader once reading finishes, even when it throws.
         */
        private fun Reader.readFully() = use {
            readFullyNoClose()
        }

        private fun Reader.readFullyNoClose(): String {
            val cs = CharArray(1024) // 1k size
            val sw = StringWriter()

            var n: Int
            // Reads up to 1,024 chars per pass until read returns -1. An empty file gives "".
            while (read(cs).also { n = it } != -1) {
                sw.write(cs, 0, n)
            }

            return sw.toString()
        }
    }

    class File {
        companion object {
            @JvmStatic
            fun save(uri: Uri, bs: ByteArray?) {
                val uriStr = uri.path
                try {
                    val bos = BufferedOutputStream(FileOutputStream(uriStr))
                    bos.write(bs)
                    bos.flush()
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @JvmStatic
            fun save(ins: InputStream?, filePath: String?): Boolean {
                // A null path or stream returns false without touching the disk.
                filePath ?: return false
                ins ?: return false

                try {
                    // An existing file at filePath is truncated. use closes the output stream, but
                    // ins stays open for the caller to close.
                    FileOutputStream(filePath).use { outs ->
                        IOUtil.copy(ins, outs)
                        return true
                    }
                } catch (e: Throwable) { // FileNotFoundException, IOException
                }
                return false
            }

            @JvmStatic
            fun save(src: ByteArray?, filePath: String?): Boolean {
                return save(ByteArrayInputStream(src), filePath)
            }

            /**
             * 删除指定目录下过期的(参数 : acceptAction 返回 true)文件
             */
            @JvmStatic
            fun deleteExpired(
                file: java.io.File?, acceptAction: (fileLastModifyTime: Long) -> Boolean
            ) {
                if (file == null || !file.exists()) return
                if (file.isDirectory) {
                    // listFiles gives null on an I/O error, and that directory is then skipped.
                    // Directories themselves are never deleted, only the files inside them at any
                    // depth.
                    file.listFiles()?.forEach {
                        deleteExpired(it, acceptAction)
                    }
                } else {
                    deleteExpiredFile(file, acceptAction)
                }
            }

            /**
             * @param acceptAction 返回true,表示删除
             */
            @JvmStatic
            private fun deleteExpiredFile(file: java.io.File, acceptAction: (fileLastModifyTime: Long) -> Boolean) {
                if (!file.exists()) {
                    return
                }
                val lastModify =  file.lastModified();
                // The predicate receives milliseconds since the epoch. For example, { it < now -
                // 86_400_000 } deletes files older than one day. The result of delete is ignored.
                if (acceptAction(lastModify)) file.delete()
            }
        }
    }
}
