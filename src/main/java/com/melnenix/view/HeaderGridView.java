/*
 * Lets a grid show arbitrary views above its items. addHeaderView wraps each view in a frame
 * measured to the grid's inner width and records it in the header list. The header and footer
 * lists are handed to a HeaderViewListAdapter that wraps the caller's adapter. The wrapping
 * happens either when setAdapter runs while items exist or when a header arrives after an adapter
 * is already set. getAdapter returns that wrapper rather than the caller's adapter.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.melnenix.adapter.HeaderViewListAdapter;

import java.util.ArrayList;

/**
 * GridView that can show header views above its items. When any header or footer item exists, the
 * adapter handed to setAdapter is wrapped in a HeaderViewListAdapter built from this view's footer
 * and header lists.
 */
public class HeaderGridView extends GridView {

	private ArrayList<HeaderGridView.HeaderItem> footerItems;
	private ArrayList<HeaderGridView.HeaderItem> headerItems;

	private Context context;


	/** 
	 * The {@link ListAdapter} in use, wrapped when header or footer items exist.
	 * 
	 */
	private ListAdapter wrappedAdapter;

	public HeaderGridView (Context context, AttributeSet attrs) {

		super (context, attrs);

		this.footerItems = new ArrayList<HeaderGridView.HeaderItem> ();
		this.headerItems = new ArrayList<HeaderGridView.HeaderItem> ();

		setContext (context);
	}

	public HeaderGridView (Context context, AttributeSet attrs, int defStyle) {

		super (context, attrs, defStyle);

		this.footerItems = new ArrayList<HeaderGridView.HeaderItem> ();
		this.headerItems = new ArrayList<HeaderGridView.HeaderItem> ();

		setContext (context);
	}

	/**
	 * Asks for a new layout pass and a redraw after the header set changes on an adapter that is
	 * already displayed.
	 */
	private void refresh () {
	    
	    requestLayout();
	    invalidate();
	}

	private void setContext (Context context) {

		this.context = context;
	}

	public void addHeaderView (View view) {

        // Shorthand with no associated data and the header marked selectable.
        addHeaderView(view, null, true);
	}
	
	public void addHeaderView (View view, Object data, boolean selectable) {

        HeaderItem item = new HeaderItem();
        FrameLayout container = new HeaderFrameLayout(this.getContext());

        container.addView(view);

        item.view = view;
        item.container = container;
        item.data = data;
        item.selectable = selectable;

        headerItems.add (item);

        // With no adapter yet the item is only recorded; a later setAdapter call sees the
        // non-empty header list and wraps then.
        if (wrappedAdapter != null) {

            // An adapter that is already a HeaderViewListAdapter is kept as it is, so repeated
            // calls never wrap it twice.
            if (wrappedAdapter instanceof HeaderViewListAdapter == false) {

                wrappedAdapter = new HeaderViewListAdapter (this.footerItems, this.headerItems, wrappedAdapter);
                super.setAdapter (wrappedAdapter);
            }
            refresh ();
        }
    }
	
	@Override
	public ListAdapter getAdapter () {

		return wrappedAdapter;
	}

	@Override
	public void setAdapter (ListAdapter adapter) {
	    
		wrappedAdapter = adapter;

		// Wrapping starts as soon as either list holds an item; with both empty the caller's
		// adapter is used directly and getAdapter returns it unchanged.
		if (this.footerItems.size() > 0 || this.headerItems.size() > 0) {

			wrappedAdapter = new HeaderViewListAdapter (this.footerItems, this.headerItems, adapter);
			
		} else {
		    
			wrappedAdapter = adapter;
		}

		super.setAdapter (adapter);
		super.setAdapter (wrappedAdapter);

		requestLayout();
	}

    private class HeaderFrameLayout extends FrameLayout  {

        public HeaderFrameLayout(Context context) {

            super(context);
        }

        @Override
        protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {

            // Replaces the offered width with the grid's measured width minus its left and right
            // padding, keeping the offered mode, so a header spans the inner width rather than the
            // width it is offered; e.g. a 720 px grid with 16 px padding each side gives 688 px.
            // Height passes through.
            super.onMeasure (
                MeasureSpec.makeMeasureSpec (
                    HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft () - HeaderGridView.this.getPaddingRight(),
                    MeasureSpec.getMode (widthMeasureSpec)
                ),
                heightMeasureSpec
            );
        }
    }
	
	/**
	 * Bundles a header view with the frame that holds it, the caller's data object and whether the
	 * row is selectable.
	 */
	public class HeaderItem {
	    
	    public View view;
	    public ViewGroup container;
	    public Object data;
	    public boolean selectable;
	}
}
