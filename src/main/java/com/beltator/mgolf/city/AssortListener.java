/*
 * Callback contract for the side letter bar: a letter was picked, or the touch was released.
 */
package com.beltator.mgolf.city;

public interface AssortListener {
	
	/**
	 * 有字符被选择
	 */
	public void onLetterSelected(String letter);
	/**
	 * 未选者或者已松开
	 */
	public void onReleased();
}
