/*
 * Implements the empty Taggable interface without adding any members.
 */
package com.melnenix.data2;

public class DefaultTaggable implements Taggable {

}
