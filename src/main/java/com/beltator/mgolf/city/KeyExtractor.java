package com.beltator.mgolf.city;

/**
 * key提取服务接口
 * @param <K> key类型
 * @param <E> 目标类型
 */
public interface KeyExtractor<K, E> {
	/**
	 * 获取对象e对应的key
	 * @param e 对象实例
	 * @return 对象e对应的key
	 */
	K extractKey(E e);     
}
