/*
 * Holds one priced entry as a serializable bean with plain getters and setters. Unlike
 * PracticeEntity, its coordinates and prices are doubles, so arithmetic needs no parsing. Date and
 * time stay strings, so interpreting them is left to callers.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class SpecialEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String book;
    private int courtid;
    private String date;
    private double latitude;
    private double longitude;
    /**
     * Nothing ties oprice and price to each other. Both default to 0.0, so an unset price cannot
     * be told apart from a zero price.
     */
    private double oprice;
    private double price;
    private String tbname;
    private String time;

    public String getBook() {
        return this.book;
    }

    public int getCourtid() {
        return this.courtid;
    }

    public String getDate() {
        return this.date;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getOprice() {
        return this.oprice;
    }

    public double getPrice() {
        return this.price;
    }

    public String getTbname() {
        return this.tbname;
    }

    public String getTime() {
        return this.time;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setCourtid(int courtid) {
        this.courtid = courtid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOprice(double oprice) {
        this.oprice = oprice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTbname(String tbname) {
        this.tbname = tbname;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
