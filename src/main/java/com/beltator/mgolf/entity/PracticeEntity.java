/*
 * Holds one record as plain mutable data in a serializable bean, whose getters and setters read
 * and write private fields with no validation or conversion. Distance and coordinates are kept as
 * strings, so any numeric use needs parsing by the caller. The distributor list is held by
 * reference.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PracticeEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets earlier serialized instances be read back; changing it makes
     * that data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String book;
    private String distance;
    /**
     * Serializing the entity also serializes this list, which succeeds only if each
     * PracDistriEntity element is serializable; the list is null until set.
     */
    private ArrayList<PracDistriEntity> distributorList;
    private String latitude;
    private String longitude;
    private String rgaddr;
    private int rgid;
    private String rglogo;
    private String rgname;
    private String rgtag;
    private String rgtname;

    public String getBook() {
        return this.book;
    }

    public String getDistance() {
        return this.distance;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity.
     */
    public ArrayList<PracDistriEntity> getDistributorList() {
        return this.distributorList;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getRgaddr() {
        return this.rgaddr;
    }

    public int getRgid() {
        return this.rgid;
    }

    public String getRglogo() {
        return this.rglogo;
    }

    public String getRgname() {
        return this.rgname;
    }

    public String getRgtag() {
        return this.rgtag;
    }

    public String getRgtname() {
        return this.rgtname;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistributorList(ArrayList<PracDistriEntity> distributorList) {
        this.distributorList = distributorList;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRgaddr(String rgaddr) {
        this.rgaddr = rgaddr;
    }

    public void setRgid(int rgid) {
        this.rgid = rgid;
    }

    public void setRglogo(String rglogo) {
        this.rglogo = rglogo;
    }

    public void setRgname(String rgname) {
        this.rgname = rgname;
    }

    public void setRgtag(String rgtag) {
        this.rgtag = rgtag;
    }

    public void setRgtname(String rgtname) {
        this.rgtname = rgtname;
    }
}
