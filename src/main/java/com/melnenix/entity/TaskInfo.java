/*
 * Plain mutable holder for an app entry's icon, name, pid, package name, memory size and system
 * flag, plus an ischecked selection flag. Every field keeps the Java default (null, 0 or false)
 * until its setter is called, and no method derives or checks a value.
 */
package com.melnenix.entity;

import android.graphics.drawable.Drawable;

public class TaskInfo {
	private boolean ischecked;
	private Drawable appicon;
	private String appname;
	private int pid;
	private String packname;
	private int memorysize;
	private boolean systemapp;

	
	public Drawable getAppicon() {
		return appicon;
	}

	public String getAppname() {
		return appname;
	}

	public int getMemorysize() {
		return memorysize;
	}

	public String getPackname() {
		return packname;
	}

	public int getPid() {
		return pid;
	}
	public boolean isIschecked() {
		return ischecked;
	}

	public boolean isSystemapp() {
		return systemapp;
	}

	public void setAppicon(Drawable appicon) {
		this.appicon = appicon;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public void setMemorysize(int memorysize) {
		this.memorysize = memorysize;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setSystemapp(boolean systemapp) {
		this.systemapp = systemapp;
	}

}
