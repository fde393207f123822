/*
 * Holds one detail record as a serializable bean whose fields are all strings except a list of
 * PackPricelEntity prices. Getters return the stored values, and setters replace them without
 * checks. btime and etime are raw text, so ordering or comparing them is up to the caller.
 */
package com.beltator.mgolf.entity.ball;

import java.io.Serializable;
import java.util.ArrayList;

public class PackDetailEntity implements Serializable {
    /**
     * Fixed serialVersionUID; keep it unchanged so earlier serialized data still deserializes.
     */
    private static final long serialVersionUID = 1;
    private String ballid;
    private String ballimg;
    private String ballname;
    private String book;
    private String btime;
    private String cid;
    private String etime;
    private String include;
    /**
     * Serializing this entity also serializes the list, which succeeds only if each element is
     * serializable. The getter returns this same list, so changes through it alter the entity.
     */
    private ArrayList<PackPricelEntity> price;
    private String stroke;
    private String supname;
    private String title;
    /**
     * include and unclude are independent strings, and nothing here checks or merges them.
     */
    private String unclude;

    public String getBallid() {
        return this.ballid;
    }

    public String getBallimg() {
        return this.ballimg;
    }

    public String getBallname() {
        return this.ballname;
    }

    public String getBook() {
        return this.book;
    }

    public String getBtime() {
        return this.btime;
    }

    public String getCid() {
        return this.cid;
    }

    public String getEtime() {
        return this.etime;
    }

    public String getInclude() {
        return this.include;
    }

    public ArrayList<PackPricelEntity> getPrice() {
        return this.price;
    }

    public String getStroke() {
        return this.stroke;
    }

    public String getSupname() {
        return this.supname;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUnclude() {
        return this.unclude;
    }

    public void setBallid(String ballid) {
        this.ballid = ballid;
    }

    public void setBallimg(String ballimg) {
        this.ballimg = ballimg;
    }

    public void setBallname(String ballname) {
        this.ballname = ballname;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setPrice(ArrayList<PackPricelEntity> price) {
        this.price = price;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnclude(String unclude) {
        this.unclude = unclude;
    }
}
