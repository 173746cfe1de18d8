package com.belrotec.jfc.user.utils.jpinyin;

/**
 * 拼音输出的格式
 * the format of pinyin.such as: dà  da  da4
 */
public enum PinyinFormat {
	/**
	 * 使用带有声调字符的拼音,比如:dà
	 */
	WITH_TONE_MARK,
	/**
	 * 不带声调的拼音,比如:da
	 */
	WITHOUT_TONE,
	/**
	 * 使用数字标识声调拼音,比如:da4
	 */
	WITH_TONE_NUMBER
}
