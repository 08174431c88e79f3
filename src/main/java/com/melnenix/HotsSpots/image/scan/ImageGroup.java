/*
 * Holds one image group's title, the path of its cover image and its image count, as read by the
 * group adapters; count defaults to 0.
 */
package com.melnenix.HotsSpots.image.scan;

public class ImageGroup {
	private String title;

	private String imagePath;
	private int count;
	
	public String getImagePath() {
		return imagePath;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public void setImagePath(String imagePath){
		this.imagePath = imagePath;
	};

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}
}
