/*
 * Orders GroupInfo objects by only the first character of their sort key, case-insensitively, so
 * keys sharing a first letter compare equal, e.g. Ann and alex give 0.
 */
package com.melnenix.common;

import com.melnenix.entity.GroupInfo;

import java.util.Comparator;

public class GroupInfoSortComparator implements Comparator
{

	@Override
	public int compare(Object o1, Object o2)
	{
		GroupInfo a = (GroupInfo) o1;
		GroupInfo b = (GroupInfo) o2;
		return compareSortKeys(a, b);
	}

	public int compareSortKeys(GroupInfo a, GroupInfo b)
	{
		// A null key is replaced by # on the object itself; an empty key makes substring throw.
		if (a.getmSortKey() == null)
		{
			a.setmSortKey("#");
		}
		if (b.getmSortKey() == null)
		{
			b.setmSortKey("#");
		}
		if (a.getmSortKey().substring(0, 1)
				.compareToIgnoreCase(b.getmSortKey().substring(0, 1)) <= 0)
		{
			if (a.getmSortKey().substring(0, 1)
					.compareToIgnoreCase(b.getmSortKey().substring(0, 1)) < 0)
			{
				return -1;
			} else
			{
				return 0;
			}
		} else
		{
			return 1;
		}
	}

}
