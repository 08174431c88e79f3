/*
 * Holds one hotspot placed on an image: its position, tap rectangle, mode, linked resource and
 * text, plus ids, timestamps and a storage path. Identity comes from toString, which both equals
 * and hashCode use, and toMap flattens a subset of the fields into string pairs.
 */
package com.melnenix.HotsSpots.collage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HotSpotMark implements Serializable {
	/**
	 * A fixed id keeps serialized marks readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 7759102649633892381L;

	private long markId;				// 编号
	public  String path;				// 保存位置
	private long groupId;				// 分组编号
	private long imageId;				// 图片编号
	private int mode;					// 热点类型
	private String md5;					// 校验码
	private double x = 0;				// x坐标
	private double y = 0;				// y坐标   图片上热点位置
	private double width = 0;			// 宽度
	private float left = 0;				// 点击左上角坐标x
	private float top = 0;				// 点击左上角坐标y
	private float right = 0;			// 点击右下角坐标x
	private float bottom = 0;			// 点击右下角坐标y
	private long createTime;			// 时间戳，长整型，标记创建时间
	private long updateTime;			// 时间戳，长整型，标记修改时间
	private String type;				// 按分类插件标识自定义编号
	private long resourceId;			// 标识按文件类型资源ID
	private String text;
	private long sortKey;				// 排序关键字


	public HotSpotMark() {
	
	}

	public long getSortKey() {
		return sortKey;
	}

	public void setX(double x) {
		this.x = x;
	}
	
	public void setSortKey(long sortKey) {
		this.sortKey = sortKey;
	}
	

	public void setType(String type) {
		this.type = type;
	}

	
	/**
	 * Constructors
	 */
	public HotSpotMark(long imageId, String md5, int mode, double x, double  y, double width, 
			float left, float top, float right, float bottom, long resourceId, String text) {

		// 热点类型
		this.mode = mode;
		this.imageId = imageId;
		this.md5 = md5;

		this.x = x;
		this.y = y;
		this.width = width;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;

		this.resourceId = resourceId;
		this.text = text;
		// Only updateTime is stamped here; createTime, markId and groupId are left at 0 by this
		// constructor.
		this.updateTime = System.currentTimeMillis();
	}

	/**
	 * @return the groupId
	 */
	public long getGroupId() {
		return groupId;
	}

	/**
	 * @param y
	 */
	public void setY(double y) {
		this.y = y;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	/**
	 * save path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * get mode
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * get type
	 */
	public String getType() {
		return type;
	}

	/**
	 * get save path
	 */
	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		// Two marks are equal when their toString text matches, which covers id, mode, image id,
		// MD5, coordinates, both timestamps, resource id, text and path, but not groupId, type or
		// sortKey.
		return (o != null) && (o instanceof HotSpotMark)
				&& toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		// Hashing the same string keeps hashCode consistent with equals.
		return toString().hashCode();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public long getResourceId() {
		return resourceId;
	}

	public String getText() {
		return text;
	}

	/**
	 * Builds a fresh map on each call. Numbers go through String.valueOf, so a float left of 3
	 * becomes 3.0, and a null md5, type or text is stored as a null value. markId, path, sortKey
	 * and the timestamps are left out.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
	
		map.put("groupId", String.valueOf(groupId));
		
		map.put("imageId", String.valueOf(imageId));
		map.put("MD5", md5);
		map.put("mode", String.valueOf(mode));
		map.put("x", String.valueOf(x));
		map.put("y", String.valueOf(y));
		map.put("w", String.valueOf(width));
		map.put("l", String.valueOf(left));
		map.put("t", String.valueOf(top));
		map.put("r", String.valueOf(right));
		map.put("b", String.valueOf(bottom));
		map.put("type", type);
		map.put("resId", String.valueOf(resourceId));
		map.put("text", text);

		return map;
	}

	@Override
	public String toString() {
		// Changing this text changes equality and hashing too.
		return "ImapMark [id=" + markId  
				+ ", mode=" + mode + ", groupImgId=" + imageId + ", MD5=" + md5 + ", x=" + x 
				+ ", y=" + y + ", w=" + width + ", l=" + left + ", t=" + top + ", r=" 
				+ right + ", b=" + bottom + ", creatTime=" + createTime + ", updateTime=" 
				+ updateTime + ", resourseId=" + resourceId + ", text=" + text + ", path=" + path + "]";
	}
}
