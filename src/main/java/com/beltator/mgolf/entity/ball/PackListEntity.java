/*
 * Holds one summary row as a serializable bean: an int id plus the strings ballimg, price, supname
 * and title. Price is a single string here, unlike the price list in PackDetailEntity, so numeric
 * use needs parsing.
 */
package com.beltator.mgolf.entity.ball;

import java.io.Serializable;

public class PackListEntity implements Serializable {
    private static final long serialVersionUID = 1;
    private String ballimg;
    /**
     * As a primitive int, id reads as 0 until set.
     */
    private int id;
    private String price;
    private String supname;
    private String title;

    public String getBallimg() {
        return this.ballimg;
    }

    public int getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }

    public String getSupname() {
        return this.supname;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBallimg(String ballimg) {
        this.ballimg = ballimg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
