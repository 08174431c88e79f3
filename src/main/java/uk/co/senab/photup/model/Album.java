/*
 * Holds one photo album: an id and a name fixed at construction, plus a path and a public photo
 * count that other code fills in later.
 */
package uk.co.senab.photup.model;

import android.content.Context;

import com.garretor.melnenix.R;

public class Album {

    public int photoCount;
	
	private String path;
	private final String id, name;
	
	public Album(String id, String name) {
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Builds the catch-all album, which has a null id and takes its name from the album_all string
	 * resource.
	 */
	public static Album createAllAlbum(final Context context) {
		return new Album(null, context.getString(R.string.album_all));
	}
	
	public String getId() {
		return id;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getDisplayName() {
		return getName();
	}

	public int getPhotoCount() {
		return photoCount;
	}

	@Override
	public String toString() {
		return name;
	}

}
