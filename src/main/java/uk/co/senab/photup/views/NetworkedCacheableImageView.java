/*
 * CacheableImageView with only the XML-inflation constructor; it adds no behaviour of its own.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.bitmapcache.CacheableImageView;

public class NetworkedCacheableImageView extends CacheableImageView {
	
	public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
