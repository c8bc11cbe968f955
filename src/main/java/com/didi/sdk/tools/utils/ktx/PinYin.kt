/*
 * Converts a string to lowercase, toneless pinyin through pinyin4j, using the first reading of
 * each character and keeping unconvertible characters as they are.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * desc : 汉字转拼音工具类
 */
fun String?.toPinYin(fullSpell: Boolean): String? {
    // Null or whitespace-only input gives null.
    if (this?.trim().isNullOrEmpty()) return null
    val format = HanyuPinyinOutputFormat()
    format.vCharType = HanyuPinyinVCharType.WITH_V
    format.caseType = HanyuPinyinCaseType.LOWERCASE //输出小写，HanyuPinyinCaseType.UPPERCASE大写
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE
    val stringBuffer = StringBuffer()
    for (charAt in this.orEmpty()) {
        // A conversion error becomes null, so that character is appended unchanged.
        val array: Array<String>? = kotlin.runCatching {
            PinyinHelper.toHanyuPinyinStringArray(charAt, format)
        }.getOrNull()

        if (!array.isNullOrEmpty()) {
            stringBuffer.append(array[0])
        } else {
            stringBuffer.append(charAt)
        }
        // When fullSpell is false, only the first character is returned, so "abc" gives "a".
        if (!fullSpell) {
            return stringBuffer.toString()
        }
    }
    return stringBuffer.toString()
}
