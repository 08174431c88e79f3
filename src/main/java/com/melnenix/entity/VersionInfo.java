/*
 * Public-field holder for one version record, with no methods or checks.
 */
package com.melnenix.entity;

public class VersionInfo {

	public String versionName;
	public String versionDesc;
    public String MD5;
    public String versionDesc_En;
    public long size;
    
    public int versionCode;
    public int type;
}
