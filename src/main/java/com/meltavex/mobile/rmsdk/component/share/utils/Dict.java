/*
 * Maps one character to an uppercase initial for grouping names, using the pinyin4j library for
 * Chinese characters.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 字符转首字母：拉丁字母取其大写，汉字取拼音首字母的大写，其他字符为'0'
 */
public class Dict {

    public static char char2Initial(char ch) {
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return Character.toUpperCase(ch);
        }
        // pinyin4j returns null for characters with no Chinese reading, such as digits. Where a
        // character has several readings, only the first one counts, e.g. '中' gives "zhong1" and
        // so 'Z'.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (pinyin != null && pinyin.length > 0) {
            return Character.toUpperCase(pinyin[0].charAt(0));
        }
        return '0';
    }
}
