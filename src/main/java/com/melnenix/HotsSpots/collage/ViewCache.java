/*
 * Keeps a process-wide stack of views in static lists, so the push, pop and lookup of every
 * instance share the same contents; pop takes the most recently pushed view.
 */
package com.melnenix.HotsSpots.collage;

import android.view.View;

import java.util.LinkedList;

public class ViewCache {

	private static LinkedList<View> views = new LinkedList<View>();

	private static LinkedList<HotSpotMark> marks = new LinkedList<HotSpotMark>();

	public static int size() {
		return views.size();
	}
	  
	public static LinkedList<View> getViews() {
		return views;
	}

	public static void clear() {
		views.clear();
	}

	public View	pop(){
		return views.isEmpty() ? null : views.removeLast();
	}

	/** Finds the cached view whose tag equals the given mark. */
	public View getView(HotSpotMark imapMark) {
		for(View v : views){
			// Matching uses HotSpotMark.equals, so a tag matches only an equal mark, and views
			// with other tags are skipped.
			if(imapMark.equals(v.getTag())){
				return v;
			}
		}
		return null;

	}

	public boolean push(View v) {
		return views.add(v);
	}

	public void remove(View v) {
		views.remove(v);
	}

}
