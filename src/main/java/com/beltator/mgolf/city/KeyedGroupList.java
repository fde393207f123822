/*
 * Groups values under keys computed by a KeyExtractor, keeping keys in a list for positional
 * access and each key's values in a map. Keys appear in first-seen order until sortKeys reorders
 * them. Values keep insertion order within a group, unless the caller sorts the list returned by
 * groupAt, which is the stored list itself.
 */
package com.beltator.mgolf.city;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 分组
 */
public class KeyedGroupList<K, V> {
	private List<K> keys = new ArrayList<K>();//分组的key
	private HashMap<K, List<V>> groups = new HashMap<K, List<V>>();//分组记录
	private KeyExtractor<K, V> keyExtractor;//key提取服务引用

	public KeyedGroupList(KeyExtractor<K, V> keyExtractor) {
		this.keyExtractor = keyExtractor;
	}

	public int size()
	{
		return keys.size();
	}

	public K keyAt(int groupIndex)
	{
		return keys.get(groupIndex);
	}

	public V itemAt(int groupIndex, int itemIndex)
	{
		return groupAt(groupIndex).get(itemIndex);
	}

	/**
	 * 获取对象v对应的key
	 * @param v 对象实例
	 * @return 对象v对应的key
	 */
	public K keyOf(V v)
	{
		return keyExtractor.extractKey(v); 
	}
	
	public void sortKeys(Comparator<K> comparator)
	{
		Collections.sort(keys, comparator);
	}
	
	/**
	 * Example: with initials as keys, adding 北京, 上海, 保定 gives keys B and S, with group B holding
	 * 北京 then 保定. Key lookup relies on the key's equals and hashCode.
	 */
	public boolean add(V v)
	{
		K newKey = keyOf(v);
		if (!groups.containsKey(newKey))
		{
			List<V> list = new ArrayList<V>();
			list.add(v);
			keys.add(newKey);
			groups.put(newKey, list);
		}
		else
		{
			groups.get(newKey).add(v);
		}
		return false;
	}

	/**
	 * Returns -1 when no group has this key.
	 */
	public int indexOfKey(K key)
	{
		return keys.indexOf(key);
	}

	public List<V> groupAt(int groupIndex)
	{
		return groups.get(keyAt(groupIndex));
	}
}
