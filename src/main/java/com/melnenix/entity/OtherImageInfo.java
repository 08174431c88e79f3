/*
 * Image entry built from just an owner and image id, whose download URLs add that owner as a
 * userId query parameter.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

public class OtherImageInfo extends ImageInfoExt {
	public OtherImageInfo(long owner,long imageId){
		super(imageId,owner, 0, 0L, 0, 0, owner, 0L, 0L,null,null);
	}
	@Override
	public String getImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + id+"?userId="+this.getOwner();
	}
	@Override
	public String getSmallImageURL() {
		// Here userId follows ?type=small, joined with &.
		return AppConfig.ServerAddress.baseUrl + "image/download/" + id
				+ "?type=small"+"&userId="+this.getOwner();
	}
}
