/*
 * Message tagged with module and type strings plus an optional payload. The two-argument
 * constructor leaves obj null.
 */
package com.melnenix.entity;

public class GeneralMessage {
	public String type;
	public String module;
	public Object obj;
	public GeneralMessage(String module,String type) {
		this.type = type;
		this.module = module;
	}
	public GeneralMessage(String module,String type,Object obj) {
		this.type = type;
		this.module = module;
		this.obj=obj;
	}
}
