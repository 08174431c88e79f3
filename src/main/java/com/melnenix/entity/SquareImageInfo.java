/*
 * Holds one image record read from a Gson JsonObject. The only constructor copies every field from
 * the key of the same name, so a new instance always starts fully filled from the JSON. After
 * that, the getters and setters read or replace single values with no checks and no derived state.
 */
package com.melnenix.entity;

import com.google.gson.JsonObject;

import org.json.JSONException;

public class SquareImageInfo {

	private Long audioid;
	private int width;
	private int height;
	private long length;
	private long id;
	private long imageId;
	private long groupid;
	private int isOnsale;
	private int isBuy = -1;
	private int saleNum;
	private double price;
	private long creatTime;
	private long updateTime;
	private String description;

	private Integer rating;
	private int praiseNum = 0;
	private boolean praise = false;
	private Long supplier;
	private String supplierName;
	private long supplierHeadPic = 0;
	private Long owner;
	private Integer showPicNum;
	private Integer requestPicNum;
	private int comentsNum;
	
	/**
	 * Reads the keys one by one and converts each with the matching Gson getter. Every key must be
	 * present and non-null: get returns null for an absent key, so the chained getAs call throws
	 * NullPointerException, and a JSON null throws UnsupportedOperationException. A value of the
	 * wrong kind, such as text "abc" in width, fails with NumberFormatException. In each of these
	 * cases no object is returned.
	 */
	public SquareImageInfo(JsonObject rootObject) throws JSONException{
		
	    this.width=rootObject.get("width").getAsInt();
	    this.height=rootObject.get("height").getAsInt();
	    this.length=rootObject.get("length").getAsLong();
	    this.id=rootObject.get("id").getAsLong();
	    this.imageId=rootObject.get("imageId").getAsLong();
	    this.groupid=rootObject.get("groupid").getAsLong();
	    this.isOnsale=rootObject.get("isOnsale").getAsInt();
	    this.isBuy=rootObject.get("isBuy").getAsInt();
	    this.saleNum=rootObject.get("saleNum").getAsInt();
	    // Price is read as a double because Gson's getAsInt would truncate a fractional number
	    // such as 2.5 to 2.
	    this.price=rootObject.get("price").getAsDouble();
	    this.creatTime=rootObject.get("creatTime").getAsLong();
	    this.updateTime=rootObject.get("updateTime").getAsLong();
	    this.description=rootObject.get("description").getAsString();
	    // The boxed fields audioid, rating, supplier, owner, showPicNum and requestPicNum are
	    // autoboxed from primitive getters, so they are never null after construction. They can
	    // only become null through their setters.
	    this.audioid=rootObject.get("audioid").getAsLong();
	    this.rating=rootObject.get("rating").getAsInt();
	    this.praiseNum=rootObject.get("praiseNum").getAsInt();
	    // A JSON boolean is taken as is. Any other primitive is parsed from its text, so anything
	    // but "true" (ignoring case) gives false, including the number 1.
	    this.praise=rootObject.get("praise").getAsBoolean();
	    this.supplier=rootObject.get("supplier").getAsLong();
	    this.supplierName=rootObject.get("supplierName").getAsString();
	    this.supplierHeadPic=rootObject.get("supplierHeadPic").getAsLong();
	    this.owner=rootObject.get("owner").getAsLong();
	    this.showPicNum=rootObject.get("showPicNum").getAsInt();
	    this.requestPicNum=rootObject.get("requestPicNum").getAsInt();
	    this.comentsNum=rootObject.get("comentsNum").getAsInt();
	   
	}
	

	public Long getAudioid() {
		return audioid;
	}

	public int getComentsNum() {
		return comentsNum;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public String getDescription() {
		return description;
	}

	public long getGroupid() {
		return groupid;
	}

	public int getHeight() {
		return height;
	}

	public long getId() {
		return id;
	}

	public long getImageId() {
		return imageId;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public int getIsOnsale() {
		return isOnsale;
	}

	public long getLength() {
		return length;
	}

	public Long getOwner() {
		return owner;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public double getPrice() {
		return price;
	}

	public Integer getRating() {
		return rating;
	}

	public Integer getRequestPicNum() {
		return requestPicNum;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public Integer getShowPicNum() {
		return showPicNum;
	}

	public Long getSupplier() {
		return supplier;
	}

	public long getSupplierHeadPic() {
		return supplierHeadPic;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getWidth() {
		return width;
	}

	public boolean isPraise() {
		return praise;
	}

	public void setAudioid(Long audioid) {
		this.audioid = audioid;
	}

	public void setComentsNum(int comentsNum) {
		this.comentsNum = comentsNum;
	}

	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupid(long groupid) {
		this.groupid = groupid;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	

	public void setId(long id) {
		this.id = id;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	public void setIsOnsale(int isOnsale) {
		this.isOnsale = isOnsale;
	}

	/**
	 * The setter is named setIsPraise while the getter is isPraise; both act on the praise field.
	 */
	public void setIsPraise(boolean isPraise) {
		this.praise = isPraise;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public void setRequestPicNum(Integer requestPicNum) {
		this.requestPicNum = requestPicNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public void setShowPicNum(Integer showPicNum) {
		this.showPicNum = showPicNum;
	}

	public void setSupplier(Long supplier) {
		this.supplier = supplier;
	}

	public void setSupplierHeadPic(long supplierHeadPic) {
		this.supplierHeadPic = supplierHeadPic;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
