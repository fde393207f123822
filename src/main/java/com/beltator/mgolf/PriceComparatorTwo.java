/*
 * Orders BallDetailEntity objects by ascending price; compare casts both arguments and delegates
 * the comparison to compareByPrice.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.Comparator;

class PriceComparatorTwo implements Comparator {

	final BallListAcitivity activity;

	PriceComparatorTwo(BallListAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		BallDetailEntity entity0 = (BallDetailEntity) lhs;
		BallDetailEntity entity1 = (BallDetailEntity) rhs;
		int flag = compareByPrice(entity0, entity1);
		return flag;
	}

	public int compareByPrice(BallDetailEntity entity0, BallDetailEntity entity1) {
		// Equal prices, for example 200 and 200, give 0, so a stable sort keeps such entries in
		// their earlier order.
		int flag = entity0.getPrice() > entity1.getPrice() ? 1 : (entity0.getPrice() < entity1.getPrice() ? -1 : 0);
		return flag;
	}
}
