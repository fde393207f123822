package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

/**
 * A tee-time order of the order list, filled by UserApi.
 */
public class OrBallListEntity implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized orders readable across builds as long as the
	 * fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Status and npeople are strings too, so comparing them needs equals or parsing, not ==.
	 */
	private String sn;
	private String service;
	private String status;
	private String ballname;
	private String atime;
	private String npeople;

	public String getSn() {
		return sn;
	}

	public String getService() {
		return service;
	}

	public String getStatus() {
		return status;
	}

	public String getBallname() {
		return ballname;
	}

	public String getAtime() {
		return atime;
	}

	public String getNpeople() {
		return npeople;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBallname(String ballname) {
		this.ballname = ballname;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public void setNpeople(String npeople) {
		this.npeople = npeople;
	}
}
