/*
 * Orders ball entries by ascending distance, so sorting a list with it puts the nearest entry
 * first; the activity passed in is only stored.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.Comparator;

class BallDistanceComparator implements Comparator {
    final BallListAcitivity activity;

    BallDistanceComparator(BallListAcitivity activity) {
        this.activity = activity;
    }

    public int compareByDistance( BallDetailEntity ballitem1, BallDetailEntity ballitem2 ){
        // Compares with < and > instead of subtracting, so double distances such as 1.5 and 2.0
        // give -1 with no truncation, and equal distances give 0.
        return ballitem1.getDistance() > ballitem2.getDistance() ? 1 : ballitem1.getDistance() < ballitem2.getDistance() ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDistance((BallDetailEntity) o1, (BallDetailEntity) o2);
    }
}
