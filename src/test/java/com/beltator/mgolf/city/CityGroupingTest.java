package com.beltator.mgolf.city;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The city picker groups the server's city names by the pinyin initial of their first character, keys and names in
 * pinyin order, as CityExpandableAdapter does.
 */
public class CityGroupingTest {

	@Test
	public void groupsNamesByPinyinInitialInPinyinOrder() {
		LetterIndexer indexer = new LetterIndexer();
		PinyinComparator comparator = new PinyinComparator();
		// "7天" starts with a digit, so it goes under "#", which sorts ahead of the letters.
		for (String name : new String[] { "深圳", "北京", "上海", "广州", "杭州", "三亚", "7天" }) {
			indexer.getLetterIndex().add(name);
		}
		KeyedGroupList<String, String> index = indexer.getLetterIndex();
		// Keys and the names within each group are sorted separately, as the adapter does; the
		// assertions depend on both sorts.
		index.sortKeys(comparator);
		for (int i = 0; i < index.size(); i++) {
			Collections.sort(index.groupAt(i), comparator);
		}

		assertEquals(Arrays.asList("#", "B", "G", "H", "S"),
				Arrays.asList(index.keyAt(0), index.keyAt(1), index.keyAt(2), index.keyAt(3), index.keyAt(4)));
		assertEquals(Arrays.asList("三亚", "上海", "深圳"), index.groupAt(index.indexOfKey("S")));
		assertEquals("G", indexer.getInitial("广州"));
		assertEquals("#", indexer.getInitial("7天"));
	}
}
