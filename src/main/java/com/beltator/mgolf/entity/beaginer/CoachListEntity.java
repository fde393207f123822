package com.beltator.mgolf.entity.beaginer;

/**
 * A coach of the coach list, filled by gson.
 */
public class CoachListEntity {
	/**
	 * No setters: gson writes the fields directly, so the JSON keys must match these names.
	 */
	private String coachid;
	//姓名
	private String username;
	//照片
	private String photo;
	//球龄
	private String ballage;
	//所属学院或练习场
	private String belong;
	//距离
	private String distance;

	public String getCoachid() {
		return coachid;
	}

	public String getUsername() {
		return username;
	}

	public String getPhoto() {
		return photo;
	}

	public String getBallage() {
		return ballage;
	}

	public String getBelong() {
		return belong;
	}

	public String getDistance() {
		return distance;
	}
}
