/*
 * Orders BallDetailEntity objects by ascending price; compare casts both arguments and delegates
 * the comparison to compareByPrice.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.Comparator;

class PriceComparatorOne implements Comparator {

    final BallListAcitivity activity;

    PriceComparatorOne(BallListAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments have to be BallDetailEntity; any other type throws ClassCastException.
        BallDetailEntity entity0 = (BallDetailEntity) arg0;
        BallDetailEntity entity1 = (BallDetailEntity) arg1;
        int flag = compareByPrice(entity0, entity1);
        return flag;
    }

    public int compareByPrice(BallDetailEntity entity0, BallDetailEntity entity1) {
        // Returns -1, 0 or 1. For example, prices 300 and 250 give 1, so the entry priced 250
        // sorts first.
        int flag = entity0.getPrice() > entity1.getPrice() ? 1 : (entity0
                .getPrice() < entity1.getPrice() ? -1 : 0);
        return flag;
    }
}
