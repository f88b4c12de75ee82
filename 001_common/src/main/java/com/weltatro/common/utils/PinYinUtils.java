/*
 * Converts Chinese text to pinyin without tones using pinyin4j, producing either full syllables or
 * initial letters only. Both public methods share convert. convert maps each char to its first
 * reading, copies chars that have no reading, and applies the requested case to the joined result
 * at the end. caseType 1 gives lowercase and any other value gives uppercase.
 */
package com.weltatro.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具类（pinyin4j），非汉字字符原样保留，多音字取第一个读音
 */
public class PinYinUtils {

    /**
     * 全拼，如 "张三" -> "zhangsan"
     *
     * @param text     文本
     * @param caseType 1：小写；其他：大写
     */
    public static String getPingYin(String text, int caseType) {
        return convert(text, caseType, false);
    }

    /**
     * 每个汉字拼音的首字母，如 "张三" -> "zs"
     *
     * @param text     文本
     * @param caseType 1：小写；其他：大写
     */
    public static String getFirstSpell(String text, int caseType) {
        return convert(text, caseType, true);
    }

    private static String convert(String text, int caseType, boolean firstLetterOnly) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // The library output is fixed to lowercase, no tone marks and v for ü. The requested case
        // is applied only once, after all chars are joined.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins;
            try {
                // A char with no pinyin, such as a letter or digit, gives null and is copied as it
                // is. A char with several readings gives several entries, and only the first is
                // used.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (pinyins == null || pinyins.length == 0) {
                sb.append(c);
            } else {
                sb.append(firstLetterOnly ? pinyins[0].substring(0, 1) : pinyins[0]);
            }
        }
        // Case applies to the whole string, so non-Chinese letters change too: "张A" with caseType
        // 1 gives "zhanga".
        return caseType == 1 ? sb.toString().toLowerCase() : sb.toString().toUpperCase();
    }
}
