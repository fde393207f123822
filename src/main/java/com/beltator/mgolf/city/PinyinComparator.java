/*
 * Orders strings character by character. Identical characters are skipped, and two Chinese
 * characters compare by their first pinyin reading. Any pair involving a non-Chinese character
 * compares by code point. When one string is a prefix of the other, the shorter sorts first.
 */
package com.beltator.mgolf.city;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 城市名称比较器,按名称拼音比较
 */
public class PinyinComparator implements Comparator {

	// reverts a Chinese character to pinyin, null if not a Chinese character
	/**
	 * 汉字转拼音
	 */
	private String pinyinOf(char c) {
		String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c);
		return pinyinArray == null ? null : pinyinArray[0];
	}

	public int compareNames(String s1, String s2) {
		for (int i = 0; i < s1.length() && i < s2.length(); i++) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(i);

			if (Character.isSupplementaryCodePoint(c1)
					|| Character.isSupplementaryCodePoint(c2)) {
				++i; // surrogate pair
				if (c1 != c2) {
					return c1 - c2;
				}
			} else if (c1 != c2) {
				if (Character.isSupplementaryCodePoint(c1)
						|| Character.isSupplementaryCodePoint(c2)) {
					return c1 - c2;
				} else {
					String p1 = pinyinOf((char) c1);
					String p2 = pinyinOf((char) c2);

					if (p1 == null || p2 == null) {
						// simply compares their codepoint
						return c1 - c2;
					} else {
						// Characters with the same first reading count as equal, and the scan
						// moves on. Example: 广 (guang3) against 贵 (gui4) differ at a and i, so 广州
						// sorts before 贵阳.
						if (!p1.equals(p2)) {
							return p1.compareTo(p2);
						}
					}
				}
			}
		}

		return s1.length() - s2.length();
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((String) o1, (String) o2);
	}
}
