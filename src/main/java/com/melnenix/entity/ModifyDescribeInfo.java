/*
 * Bare public-field holder for audioId, position, describe and rating; no behavior.
 */
package com.melnenix.entity;

public class ModifyDescribeInfo {

	public long audioId;
	public int position;
	public String describe;
	public int rating;

}
