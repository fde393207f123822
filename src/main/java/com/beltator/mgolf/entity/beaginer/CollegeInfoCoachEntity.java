/*
 * Serializable bean for one coach entry inside a college's detail, holding id, name and photo as
 * strings with plain getters and setters.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class CollegeInfoCoachEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //ID
	private String coachid;
    //姓名
	private String coachname;
    //照片
	private String coachphoto;
	
	public String getCoachid() {
		return coachid;
	}
	public String getCoachname() {
		return coachname;
	}
	public String getCoachphoto() {
		return coachphoto;
	}
	public void setCoachid(String coachid) {
		this.coachid = coachid;
	}
	public void setCoachname(String coachname) {
		this.coachname = coachname;
	}
	public void setCoachphoto(String coachphoto) {
		this.coachphoto = coachphoto;
	}
}
