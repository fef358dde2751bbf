/*
 * Converts Chinese text to lowercase pinyin without tone marks, using one shared pinyin4j output
 * format that the private constructor sets up once.
 */
package com.ixvetor.rookie.app.selcity;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(小写, 不带声调), 基于pinyin4j
 */
public final class PinyinHelper {

	private static PinyinHelper instance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * synchronized so that threads calling at the same time still end up sharing a single instance
	 * and format.
	 */
	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * 逐字转换: 汉字取第一个读音, 其他字符原样保留
	 */
	public final String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// text must not be null, or length throws NullPointerException. Each char is looked up on
		// its own, so "北京a" becomes "beijinga": the two characters give "bei" and "jing", and "a"
		// has no reading, so it is copied as is. A character with several readings takes the first
		// listed one, and WITH_V writes ü as v.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyins = null;
			try {
				pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
