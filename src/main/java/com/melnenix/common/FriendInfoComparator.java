/*
 * Orders FriendInfo objects by the first character of their sort key, ignoring case, through a raw
 * Comparator.
 */
package com.melnenix.common;

import com.melnenix.entity.FriendInfo;

import java.util.Comparator;

public class FriendInfoComparator implements Comparator{
	
	public int compareByKey(FriendInfo left, FriendInfo right) {
		// A null key is replaced by "#" on the object itself; e.g. "apple" versus "Banana"
		// compares "a" with "B" and gives -1.
		if (left.getmSortKey() == null) {
			left.setmSortKey("#");
		}
		if (right.getmSortKey() == null) {
			right.setmSortKey("#");
		}
		return left.getmSortKey().substring(0, 1)
				.compareToIgnoreCase(right.getmSortKey().substring(0, 1)) > 0 ? 1
				: (left.getmSortKey().substring(0, 1)
						.compareToIgnoreCase(right.getmSortKey().substring(0, 1)) < 0 ? -1
						: 0);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByKey((FriendInfo)arg0, (FriendInfo)arg1);
	}
}
