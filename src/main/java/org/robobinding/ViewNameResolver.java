/*
 * Turns a layout tag into a class name. View and ViewGroup get "android.view.", dotted names stay
 * unchanged, and other names get "android.widget.".
 */
package org.robobinding;

public class ViewNameResolver {

	private boolean viewNameIsFullyQualified(String name) {
		return name.contains(".");
	}
	
	public String getViewNameFromLayoutTag(String tag) {
		StringBuilder viewName = new StringBuilder();
		if ("View".equals(tag) || "ViewGroup".equals(tag)) {
			viewName.append("android.view.");
		} else if (!viewNameIsFullyQualified(tag)) {
			viewName.append("android.widget.");
		}
		viewName.append(tag);
		return viewName.toString();
	}
}
