/*
 * Device record with public fields. setMacName is private, so other classes assign macName
 * directly and read it through getMacName.
 */
package com.melnenix.entity;

public class DevInfo {
	public long id, userId, groupId, effectiveDate, updateTime, creatTime;
	public String macName;
	public String macId;
	public String macPass;
	public boolean isOnline =false;
	private void setMacName(String macName) {
		this.macName = macName;
	}
	public String getMacName(){
		return this.macName;
	}
}
