/*
 * A CoverView that adds nothing, passing context and count straight through.
 */
package com.melnenix.Control.View;

import android.content.Context;

public class AutoPlayCoverView extends CoverView {

	public AutoPlayCoverView(Context context, int count) {
		super(context, count);
	}

}
