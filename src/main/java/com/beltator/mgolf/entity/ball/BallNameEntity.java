/*
 * Groups id, ballname and cityname in a serializable bean whose equals and hashCode overrides let
 * instances serve as map keys or set elements by value.
 */
package com.beltator.mgolf.entity.ball;

import java.io.Serializable;

/**
 * Equality depends on all three fields, and hashCode is computed from the same fields, so equal
 * instances hash alike.
 */
public class BallNameEntity implements Serializable {
    private static final long serialVersionUID = 1;
    private String ballname;
    private String cityname;
    private int id;

    @Override
    public boolean equals(Object o) {
        // The instanceof test returns false for null and accepts subclasses, so an instance can
        // equal a subclass instance holding the same three values.
        if (!(o instanceof BallNameEntity)) {
            return false;
        }
        BallNameEntity otherBallNameEntity = (BallNameEntity) o;
        return this.id == otherBallNameEntity.getId() && this.ballname.equals(otherBallNameEntity.getBallname()) && this.cityname.equals(otherBallNameEntity.getCityname());
    }

    @Override
    public int hashCode() {
        // Uses the multiply-by-31 scheme and treats a null string as 0. For id 5 with both names
        // null, the result goes 5, then 31*5=155, then 31*155=4805.
        int result = this.id;
        result = 31 * result + (this.ballname != null ? this.ballname.hashCode() : 0);
        result = 31 * result + (this.cityname != null ? this.cityname.hashCode() : 0);
        return result;
    }

    public String getBallname() {
        return this.ballname;
    }

    public String getCityname() {
        return this.cityname;
    }

    public int getId() {
        return this.id;
    }

    public void setBallname(String ballname) {
        this.ballname = ballname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Changing any of the three fields after insertion into a hash-based collection changes the
     * hash and strands the entry in the wrong bucket.
     */
    public void setId(int id) {
        this.id = id;
    }
}
