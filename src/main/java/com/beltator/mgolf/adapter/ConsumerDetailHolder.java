package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * Caches the child views of a ledger row in the row's tag.
 */
class ConsumerDetailHolder {
	/**
	 * Filled once per inflated row, then reused while the row is recycled.
	 */
	TextView transTypeText;
	TextView moneyText;
	TextView addtimeText;
	TextView serialText;
}
