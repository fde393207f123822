/*
 * Pairs an int advid with a logo string in a serializable bean; advid is 0 and logo is null until
 * set.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class ShareAd implements Serializable {
    private static final long serialVersionUID = 1;
    private int advid;
    private String logo;

    public int getAdvid() {
        return this.advid;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setAdvid(int advid) {
        this.advid = advid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
