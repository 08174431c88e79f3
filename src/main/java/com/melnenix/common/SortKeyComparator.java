/*
 * Orders songs by only the first character of their sort key, ignoring case, returning -1, 0 or 1,
 * e.g. Apple against banana gives -1 and Zoo against zebra gives 0.
 */
package com.melnenix.common;

import com.melnenix.adapter.MusicListAdapter;

import java.util.Comparator;

public class SortKeyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MusicListAdapter.Song a = (MusicListAdapter.Song) o1;
        MusicListAdapter.Song b = (MusicListAdapter.Song) o2;
        return compareSortKeys(a, b);
    }

    public int compareSortKeys(MusicListAdapter.Song a, MusicListAdapter.Song b) {
        // A null key is set to # on the song itself, so sorting changes the objects; an empty key
        // makes substring throw StringIndexOutOfBoundsException.
        if (a.getSortKey() == null) {
            a.setSortKey("#");
        }
        if (b.getSortKey() == null) {
            b.setSortKey("#");
        }
        if (a.getSortKey().substring(0, 1)
                .compareToIgnoreCase(b.getSortKey().substring(0, 1)) <= 0) {
            if (a.getSortKey().substring(0, 1)
                    .compareToIgnoreCase(b.getSortKey().substring(0, 1)) < 0) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

}
