package com.melnenix.HotsSpots.core.markers;

import android.content.Context;
import android.widget.ImageView;

/**
 * The pin image a saved mark is shown with on the media view.
 */
public class BaseMark extends ImageView {

	public BaseMark(Context context) {
		super(context);
	}
}
