/*
 * Orders ball entries by descending distance, so sorting a list with it puts the farthest entry
 * first; the activity passed in is only stored.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.Comparator;

class BallDistanceDescComparator implements Comparator {
    final BallListAcitivity activity;

    BallDistanceDescComparator(BallListAcitivity activity) {
        this.activity = activity;
    }
    public int compareByDistanceDesc( BallDetailEntity ballitem1, BallDetailEntity ballitem2 ){
        // The tests are mirrored: a distance of 5.0 against 2.0 gives -1, so the larger value
        // sorts earlier, and equal values give 0.
        return ballitem1.getDistance() < ballitem2.getDistance() ? 1 : ballitem1.getDistance() > ballitem2.getDistance() ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDistanceDesc((BallDetailEntity) o1, (BallDetailEntity) o2);
    }
}
