/*
 * Carries one address record as a serializable bean in which each private field has a getter and
 * setter pair that stores or returns the value unchanged. Nothing ties the fields together, so
 * setting one never updates another. Unset strings stay null, and id stays 0.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class RespUserAdrrEntity implements Serializable {
    /**
     * The int literal 1 is widened to the long serialVersionUID; keep it unchanged so data
     * serialized earlier still deserializes.
     */
    private static final long serialVersionUID = 1;
    private String address;
    private String city;
    private String consignee;
    private String country;
    /**
     * The only primitive field; because an int cannot be null, an unset id reads as 0 and cannot
     * be told apart from a real 0.
     */
    private int id;
    /**
     * Stored as text, so any leading zeros or symbols survive exactly as set; no format check is
     * applied.
     */
    private String mobile;
    private String province;
    private String rid1;
    private String rid2;
    private String rid3;
    private String rid4;
    private String type;
    private String xian;
    /**
     * Like mobile, kept as a string, so a value such as 00123 keeps its leading zeros.
     */
    private String zip;

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getConsignee() {
        return this.consignee;
    }

    public String getCountry() {
        return this.country;
    }

    public int getId() {
        return this.id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRid1() {
        return this.rid1;
    }

    public String getRid2() {
        return this.rid2;
    }

    public String getRid3() {
        return this.rid3;
    }

    public String getRid4() {
        return this.rid4;
    }

    public String getType() {
        return this.type;
    }

    public String getXian() {
        return this.xian;
    }

    public String getZip() {
        return this.zip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRid1(String rid1) {
        this.rid1 = rid1;
    }

    public void setRid2(String rid2) {
        this.rid2 = rid2;
    }

    public void setRid3(String rid3) {
        this.rid3 = rid3;
    }

    public void setRid4(String rid4) {
        this.rid4 = rid4;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
