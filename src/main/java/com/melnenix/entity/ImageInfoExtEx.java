/*
 * Builds an ImageInfoExt from a Gson JsonObject that also carries the image's pixel size and byte
 * length. It runs the superclass's no-argument constructor, then reads the same identity and
 * metadata keys as ImageInfoExt(JsonObject) plus "height", "width" and "size", with "size" stored
 * in lenth. Price, supplier, the on-sale flag and the social counters are not read and stay at
 * their defaults.
 */
package com.melnenix.entity;

import com.google.gson.JsonObject;

public class ImageInfoExtEx extends ImageInfoExt {
	public ImageInfoExtEx(JsonObject o) {
		// All seven keys here are required: a JSON null throws IllegalArgumentException, and a
		// missing key or a missing "pk" lets NullPointerException out of the constructor.
		try {
			JsonObject pkObj = o.getAsJsonObject("pk");
			this.subjectId = pkObj.get("subjectId").getAsLong();
			this.type = pkObj.get("type").getAsInt();
			this.MD5 = pkObj.get("md5").getAsString();
			this.id = o.get("id").getAsLong();
			this.height = o.get("height").getAsInt();
			this.width = o.get("width").getAsInt();
			this.lenth = o.get("size").getAsLong();
		} catch (UnsupportedOperationException e) {
			throw new IllegalArgumentException("Init ImageInfoExt Error,ImageInfoExt(JsonObject object)");
		}

		// Optional keys: a missing key or a JSON null gives 0 or "", but a wrongly typed value
		// still throws.
		try {
			this.audioId = o.get("audioId").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.audioId = 0;
		}

		try {
			this.rating = o.get("rating").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.rating = 0;
		}

		try {
			this.status = o.get("status").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.status = 0;
		}

		try {
			this.owner = o.get("owner").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.owner = 0;
		}

		try {
			this.creatTime = o.get("creatTime").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.creatTime = 0;
		}

		try {
			this.updateTime = o.get("updateTime").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.updateTime = 0;
		}

		try {
			this.description = o.get("description").getAsString();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.description = "";
		}

		// These keys are read again; a missing key or an explicit JSON null reaching here gives 0.
		try {
			this.height = o.get("height").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.height = 0;
		}

		try {
			this.width = o.get("width").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.width = 0;
		}

		try {
			this.lenth = o.get("size").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.lenth = 0;
		}
	}
}
