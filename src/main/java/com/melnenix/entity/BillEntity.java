/*
 * Plain bill record. It holds the payer and payee ids with their names, an amount, a type code, a
 * description, an image id, an operation time and its own id, each with a getter and setter that
 * do no checks.
 */
package com.melnenix.entity;

public class BillEntity {
	/**
	 * The fields have no access modifier, so classes in this package can read and write them
	 * without the accessors. With no constructor declared, numbers start at zero and strings at
	 * null.
	 */
	long id;
	long operate_time;
	long payer;
	String payerName;
	long payee;
	String payeeName;
	float fund;
	int pay_type;
	String description;
	long imageId;
	
	
	
	
	public String getDescription() {
		return description;
	}
	public float getFund() {
		return fund;
	}
	public long getId() {
		return id;
	}
	public long getImageId() {
		return imageId;
	}
	public long getOperate_time() {
		return operate_time;
	}
	public int getPay_type() {
		return pay_type;
	}
	public long getPayee() {
		return payee;
	}
	public String getPayeeName() {
		return payeeName;
	}
	public long getPayer() {
		return payer;
	}
	public String getPayerName() {
		return payerName;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFund(float fund) {
		this.fund = fund;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	public void setOperate_time(long operateTime) {
		operate_time = operateTime;
	}
	public void setPay_type(int payType) {
		pay_type = payType;
	}
	public void setPayee(long payee) {
		this.payee = payee;
	}
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}
	public void setPayer(long payer) {
		this.payer = payer;
	}
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	
	
}
