/*
 * A header grid that asks for the next page when scrolled to the end. A loading view is added as a
 * header at construction. The scroll listener calls onLoadMore once per page, guarded by a loading
 * flag that setHasMoreItems clears. It fires only while hasMore is true, which it is not until
 * setHasMoreItems(true) is called.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class PagingGridView extends HeaderGridView {

	private boolean loading;
	private boolean hasMore;
	private OnLoadMoreListener loadMoreListener;
	private LoadingView loadingView;
	
	public PagingGridView (Context context, AttributeSet attrs) {

		super (context, attrs);
		
		refresh ();
	}
	
	public PagingGridView (Context context, AttributeSet attrs, int defStyle) {
	    
	    super (context, attrs, defStyle);
	    
	    refresh ();
	}
	
	private void refresh () {
	    
	    loading = false;
	    
	    loadingView = new LoadingView(getContext());
	    // No adapter exists yet, so this only records the header; a later setAdapter call wraps
	    // the adapter because the header list is then non-empty.
	    addHeaderView(this.loadingView);
	    
	    this.setOnScrollListener (new OnScrollListener () {

            @Override
            public void onScroll (AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

                // True when the last item is visible, e.g. first 10 plus 6 visible equals 16
                // total; an empty grid never counts as at the bottom.
                boolean isAtBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;

                if (loading == false && hasMore == true && isAtBottom == true && loadMoreListener != null) {

                    loading = true;

                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged (AbsListView view, int scrollState) {
                
            }
	    });
	}

	public void setOnLoadMoreListener (OnLoadMoreListener listener) {

		this.loadMoreListener = listener;
	}

	/**
	 * Called when a load finishes; tells the grid whether more items can be requested.
	 */
	public void setHasMoreItems (boolean hasMore) {

		this.hasMore = hasMore;
		this.loading = false;
	}

	public static interface OnLoadMoreListener {

		public abstract void onLoadMore ();
	}
}
