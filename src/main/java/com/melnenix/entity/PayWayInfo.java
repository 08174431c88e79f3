/*
 * Serializable holder for a resId int, the payWayStr text and a payWayType int, each read and
 * written only through plain getters and setters.
 */
package com.melnenix.entity;

import java.io.Serializable;

public class PayWayInfo implements Serializable{

	private int resId;
	private String payWayStr;
	/** 支付方式的类型 */
	private int payWayType;
	
	public String getPayWayStr() {
		return payWayStr;
	}
	public int getPayWayType() {
		return payWayType;
	}
	public int getResId() {
		return resId;
	}
	public void setPayWayStr(String payWayStr) {
		this.payWayStr = payWayStr;
	}
	public void setPayWayType(int payWayType) {
		this.payWayType = payWayType;
	}
	public void setResId(int resId) {
		this.resId = resId;
	}
	
}
