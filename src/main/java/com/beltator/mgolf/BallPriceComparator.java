/*
 * Ranks ball entries by price for sorting, so the first entries are the most expensive ones; the
 * activity passed in is only stored.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.Comparator;

class BallPriceComparator implements Comparator {
    final BallListAcitivity activity;

    BallPriceComparator(BallListAcitivity activity) {
        this.activity = activity;
    }


    /**
     * Returns 1 when the first price is lower, so comparing 300 with 500 gives 1 and 500 sorts
     * ahead of 300; equal prices give 0.
     */
    public int compareByPrice( BallDetailEntity ballitem1, BallDetailEntity ballitem2 ){
        //价格从高到低
        return ballitem1.getPrice() < ballitem2.getPrice() ? 1 : ballitem1.getPrice() > ballitem2.getPrice() ? -1 : 0;

    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPrice((BallDetailEntity) o1, (BallDetailEntity) o2);
    }
}
