/*
 * Expandable list item: a click toggles the content layout between VISIBLE and GONE. The current
 * state is decided by isShown, which is true only when content and every ancestor are visible.
 */
package com.melnenix.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class FriendInfoItemView extends LinearLayout implements  View.OnClickListener{

	LinearLayout content;
	
	public boolean isContentShown() {
		return content.isShown();
	}
	
	public void showContent() {
		content.setVisibility(VISIBLE);
	}
	
	public void hideContent() {
		content.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		if(isContentShown()) {
			hideContent();
		}
		else
			showContent();
	}

	protected FriendInfoItemView(Context context) {
		super(context);
	}
}
