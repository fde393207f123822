/*
 * Maps a name to its index letter and owns the KeyedGroupList that groups names by that letter
 * through LetterKeyExtractor.
 */
package com.beltator.mgolf.city;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 名字首字母(一汉字可能有多读音,这儿只以第一个读音为准)索引
 */
public class LetterIndexer {
	private KeyedGroupList<String, String> letterIndex = new KeyedGroupList<String, String>(
			new LetterKeyExtractor (this));// 字母索引

	/**
	 * 取首字母索引
	 */
	public KeyedGroupList<String, String> getLetterIndex() {
		return letterIndex;
	}

	/**
	 * 返回单个名字的首字母
	 */
	public String getInitial(String name) {
		// 获取名字第一个字，并转化为ASCII 码
		char firstChar = name.charAt(0);
		// For a Chinese character the library returns lowercase readings such as "bei3", and the
		// first letter b (98) minus 32 gives B (66). For other characters it returns null.
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(firstChar);// 用拼音库.
		// 是中文
		String first;
		if (pinyin != null) {
			first = (String.valueOf((char) (pinyin[0].charAt(0)-32)));
		}
		// 不是中文
		else {
			// 字符为小写转变大写输出
			if (firstChar >= 97 && firstChar <= 122) {
				firstChar -= 32;
			}
			if (firstChar >= 65 && firstChar <= 90) {
				first = String.valueOf((char) firstChar);
			} else {
				first = "#";
			}
		}
		if (first == null) {
			first = "?";
		}
		return first;
	}

}
