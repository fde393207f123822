/*
 * Holds version details for an app package: a numeric code, a download URL, a name and a second
 * URL. The values are set and read only through plain accessors, with no checks.
 */
package com.beltator.mgolf.entity;

/**
 * APP版本信息
 */
public class ApkInfo {
	private int apkCode;
	private String apkUrl;
	private String apkName;
	private String verOtherUrl;

	public int getApkCode() {
		return apkCode;
	}

	public String getApkName() {
		return apkName;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public String getVerOtherUrl() {
		return verOtherUrl;
	}

	public void setApkCode(int apkCode) {
		this.apkCode = apkCode;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setVerOtherUrl(String verSubUrl) {
		this.verOtherUrl = verSubUrl;
	}
}
