/*
 * Empty RelativeLayout base; its protected constructor allows only subclasses and same-package
 * code.
 */
package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaseHelperView extends RelativeLayout {

	protected BaseHelperView(Context context) {
		super(context);
	
	}

}
