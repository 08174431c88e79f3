/*
 * Orders GroupPepoleInfo objects by only the first character of their sort key,
 * case-insensitively, so Bob against bella gives 0 and Bob against Carl gives -1.
 */
package com.melnenix.common;

import com.melnenix.entity.GroupPepoleInfo;

import java.util.Comparator;

public class GroupPeopleInfoSortComparator implements Comparator
{

	@Override
	public int compare(Object o1, Object o2)
	{
		GroupPepoleInfo a = (GroupPepoleInfo) o1;
		GroupPepoleInfo b = (GroupPepoleInfo) o2;
		return compareSortKeys(a, b);
	}

	public int compareSortKeys(GroupPepoleInfo a, GroupPepoleInfo b)
	{
		// A null key is written back as # on the object itself before comparing; an empty key
		// makes substring throw.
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
