/*
 * Combines a wrapped ListAdapter with trailing HeaderItem entries. Positions below the wrapped
 * adapter's count are delegated to it, and later positions index into headers after subtracting
 * that count. Each HeaderItem supplies a ready-built container view, a data object and a
 * selectable flag. Observers, filtering, view type count and stable ids come from the wrapped
 * adapter when one is present.
 */
package com.melnenix.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.melnenix.view.HeaderGridView;
import com.melnenix.view.HeaderGridView.HeaderItem;

import java.util.ArrayList;

/**
 * ListAdapter that wraps another one and also keeps track of a list of header
 * views and their associated data objects, which follow the wrapped items.
 */
public class HeaderViewListAdapter implements WrapperListAdapter, Filterable {
	/**
	 * A shared static list used when no list is given, so headers is never null; it must stay
	 * empty because every such instance refers to it.
	 */
	static final ArrayList<HeaderItem> emptyHeaders = new ArrayList<HeaderGridView.HeaderItem>();
    /** Wrapped adapter */
    private final ListAdapter wrappedAdapter;
    /** True if the wrapped ListAdapter is also a Filterable */
    private final boolean filterable;
    /** List of header views **/
    ArrayList<HeaderItem> headers;
    /** Indicating whether or not headers are all selectable **/
    boolean allItemsEnabled;
	
	public HeaderViewListAdapter(ArrayList<HeaderItem> headerViewInfos, ArrayList<HeaderItem> footerViewInfos,
			ListAdapter adapter) {
		this.wrappedAdapter = adapter;
		this.filterable = adapter instanceof Filterable;
		// The stored list is the footerViewInfos argument, or the shared empty list when that is
		// null.
		this.headers = (footerViewInfos==null?emptyHeaders: footerViewInfos);
		this.allItemsEnabled = checkAllEnabled(headers);
	}
	
	/**
	 * Returns true for a null or empty list, and false as soon as one item is not selectable.
	 */
	private boolean checkAllEnabled(ArrayList<HeaderItem> heads) {
		if (heads != null) {
			for (HeaderItem head :heads) {
				if (!head.selectable)  return false;
			}
		}
		return true;
	}

	public int getHeaderCount() {
        return headers.size();
    }
	
	public boolean areAllItemsEnabled() {
        // With no wrapped adapter this reports true regardless of the headers' flags.
        return wrappedAdapter == null || (allItemsEnabled && wrappedAdapter.areAllItemsEnabled());
    }

	public int getCount() {
        if (wrappedAdapter != null) {
            return getHeaderCount() + wrappedAdapter.getCount();
        } else {
            return getHeaderCount();
        }
    }

	public Filter getFilter() {
		return filterable ? ((Filterable) wrappedAdapter).getFilter() : null;
	}

	/**
	 * For example, with 3 wrapped items and 2 headers, position 4 returns headers.get(1).data.
	 * Positions past the total count throw IndexOutOfBoundsException.
	 */
	public Object getItem(int position) {
		int wrappedCount = 0;
        if (wrappedAdapter != null) {
        	wrappedCount = wrappedAdapter.getCount();
            if (position < wrappedCount) {
            	return wrappedAdapter.getItem(position);
			}
        }
        return headers.get(position-wrappedCount).data;
	}

	public long getItemId(int position) {
		// Header positions have no id and report -1.
		return (wrappedAdapter != null && position < wrappedAdapter.getCount()) ? 
				wrappedAdapter.getItemId(position) : -1;
	}

	public int getItemViewType(int position) {
		// -2 is AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which the list does not recycle, so
		// the header containers are never handed back as convertView.
		return
		 wrappedAdapter != null && position < wrappedAdapter.getCount() ?
				 wrappedAdapter.getItemViewType(position) : -2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int wrappedCount = 0;
        if (wrappedAdapter != null) {
        	wrappedCount = wrappedAdapter.getCount();
            if (position < wrappedCount) {
            	return wrappedAdapter.getView(position, convertView, parent);
            }
        }
        // The header's own container is returned and convertView is ignored, so the same view
        // instance appears each time that position is shown.
        return headers.get(position-wrappedCount).container;
	}

	public int getViewTypeCount() {
		// The header type -2 is not counted here, as the list expects for header and footer types.
		return wrappedAdapter!= null ? wrappedAdapter.getViewTypeCount() : 1;
	}

	public ListAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}

	public boolean hasStableIds() {
		return wrappedAdapter != null ? wrappedAdapter.hasStableIds() : false;
	}

	public boolean isEmpty() {
		// Headers are not considered: the result is true when the wrapped adapter is null or
		// empty, even if headers exist.
		return wrappedAdapter == null || wrappedAdapter.isEmpty();
	}

	public boolean isEnabled(int position) {
		int len = 0;
		if (wrappedAdapter != null) {
            len = wrappedAdapter.getCount();
            if (position < len) {
                return wrappedAdapter.isEnabled(position);
            }
        }
        return headers.get(position-len).selectable;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		if (wrappedAdapter != null) {
			wrappedAdapter.registerDataSetObserver(observer);
		}
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (wrappedAdapter != null) {
			wrappedAdapter.unregisterDataSetObserver(observer);
		}
	}
}
