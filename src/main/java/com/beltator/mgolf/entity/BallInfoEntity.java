/*
 * Serializable model of one course listing. It holds an id, name, image, city and address, booking
 * flags, the specil fields, coordinates, a tag, a list of BallDistriEntity entries, and numeric
 * distance and price. All values pass through plain accessors with no checks.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 球场基本信息 
 */
public class BallInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;//球场ID
	private String ballname;//球场名字
	private String ballimg;//球场封面
	private String city;//包含球场的城市信息
	private String address;//球场详细地址
	private String book;
	private String packages; //是否可以预定线上套餐
	/*专场信息*/
	private String specilcount;
	/**
	 * The specil fields are all strings, so their counts, prices and times stay as unparsed text.
	 */
	private String specilprice;
	private String specilbTime;
	private String specileTime;
	
	
	/**
	 * The coordinates are kept as strings, and nothing in this class turns them into numbers.
	 */
	private String longitude; //经度
	private String latitude;//纬度
	private String balltag;//球场标签
	/**
	 * The getter and setter hand over the list reference itself, so changes made through
	 * getDistributorList alter this object's list.
	 */
	private ArrayList<BallDistriEntity> distributorList;
	
	/**
	 * distance is only stored here. It is not computed from longitude and latitude.
	 */
	private double distance;//球场距离
	private double price;//价格
	
	public String getAddress() {
		return address;
	}
	/**
	 * getBallimag and setBallimag read and write the same ballimg field as getBallimg and
	 * setBallimg, so either pair sees values set through the other.
	 */
	public String getBallimag() {
		return ballimg;
	}
	public String getBallimg() {
		return ballimg;
	}
	public String getBallname() {
		return ballname;
	}
	public String getBalltag() {
		return balltag;
	}
	public String getBook() {
		return book;
	}
	public String getCity() {
		return city;
	}
	public double getDistance() {
		return distance;
	}
	public ArrayList<BallDistriEntity> getDistributorList() {
		return distributorList;
	}
	public int getId() {
		return id;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getPackages() {
		return packages;
	}
	public double getPrice() {
		return price;
	}
	public String getSpecilbTime() {
		return specilbTime;
	}
	public String getSpecilcount() {
		return specilcount;
	}
	public String getSpecileTime() {
		return specileTime;
	}
	public String getSpecilprice() {
		return specilprice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBallimag(String ballimag) {
		this.ballimg = ballimag;
	}
	public void setBallimg(String ballimg) {
		this.ballimg = ballimg;
	}
	public void setBallname(String ballname) {
		this.ballname = ballname;
	}
	public void setBalltag(String balltag) {
		this.balltag = balltag;
	}
	public void setBook(String book) {
		this.book = book;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setDistributorList(ArrayList<BallDistriEntity> distributorList) {
		this.distributorList = distributorList;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPackages(String packages) {
		this.packages = packages;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setSpecilbTime(String specilbTime) {
		this.specilbTime = specilbTime;
	}
	public void setSpecilcount(String specilcount) {
		this.specilcount = specilcount;
	}
	public void setSpecileTime(String specileTime) {
		this.specileTime = specileTime;
	}
	public void setSpecilprice(String specilprice) {
		this.specilprice = specilprice;
	}
}
