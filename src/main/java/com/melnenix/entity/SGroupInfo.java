/*
 * Extends a group record with three image slots: the copying constructor passes the head group's
 * name, id, creation time, creator, head picture, creator name and introduction to the parent and
 * leaves every slot null. The slots are then filled in order by setImageinfo or written directly
 * by the numbered setters.
 */
package com.melnenix.entity;

public class SGroupInfo extends GroupInfo {
	
	private ImageInfoExt imageinfo_1, imageinfo_2, imageinfo_3;

	public SGroupInfo() {
	}
	
	public SGroupInfo(GroupInfo headGroup){
		
		super(headGroup.getName(), headGroup.getId(), headGroup.getCreatime(), 
				headGroup.getCreater(), headGroup.getHeadPic(), 
				headGroup.getCreaterName(), headGroup.getIntroduction());
		

	}

	/**
	 * @return the imageinfo
	 */
	public ImageInfoExt getImageinfo_1() {
		return imageinfo_1;
	}
	
	public ImageInfoExt getImageinfo_2() {
		return imageinfo_2;
	}
	
	public ImageInfoExt getImageinfo_3() {
		return imageinfo_3;
	}




	/**
	 * @param imageinfo the imageinfo to set
	 */
	public void setImageinfo(ImageInfoExt imageinfo) {
		// Fills the first empty slot, so once slots 1 and 2 are set, each later call overwrites
		// slot 3. Example: calls with A, B, C, D leave A, B, D.
		if(this.imageinfo_1 == null)
			this.imageinfo_1 = imageinfo;
		else if(this.imageinfo_2 == null)
			this.imageinfo_2 = imageinfo;
		else
			this.imageinfo_3 = imageinfo;
			
	}
	
	public void setImageinfo_1(ImageInfoExt info) {
		this.imageinfo_1 = info;
	
			
	}
	
	public void setImageinfo_2(ImageInfoExt info) {
		this.imageinfo_2 = info;
	
			
	}

	
	public void setImageinfo_3(ImageInfoExt info) {
		this.imageinfo_3 = info;
	
			
	}

}
