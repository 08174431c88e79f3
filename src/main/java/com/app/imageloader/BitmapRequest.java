/*
 * Fetches an image with a GET and decodes the bytes into a Bitmap, scaled to fit within maxWidth
 * by maxHeight when either is nonzero. parseNetworkResponse runs under a static lock and hands off
 * to decodeResponse. decodeResponse measures the image, picks a power-of-two sample size with
 * calculateInSampleSize and a target size with getResizedDimension, then scales down whatever size
 * is left over. The decoded bitmap reaches the listener through deliverResult, and getHeaders adds
 * a session cookie when HttpClient2 holds one.
 */
package com.app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.app.net.Request;
import com.a.a.client.HttpClient2;

import java.util.HashMap;
import java.util.Map;

public class BitmapRequest extends Request<Bitmap> {

	/** Backoff multiplier for retries of image requests. */
    private static final float IMAGE_BACKOFF_MULT = 2f;

	private final Response.Listener<Bitmap> listener;  
    private final Bitmap.Config decodeConfig;

    private final int maxWidth;
    private final int maxHeight;

    /** Serializes decoding so that only one bitmap is decoded at a time. */
    private static final Object LOCK = new Object();
    
    public BitmapRequest(String url, Response.Listener<Bitmap> listener, int maxWidth,
    		int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		// Volley's DefaultRetryPolicy starts at 1000 ms and, on each of up to 2 retries, adds the
		// current timeout times 2, so attempts time out at 1000, 3000 and 9000 ms.
		setRetryPolicy(new DefaultRetryPolicy(1000, 2, IMAGE_BACKOFF_MULT));
		this.listener = listener;
	    this.decodeConfig = decodeConfig;
	    this.maxWidth = maxWidth;
	    this.maxHeight = maxHeight;
	}

	/**
	 * Returns the largest power of two not above the smaller of the width and height ratios, so
	 * neither axis is sampled below the requested size. Example: 4000x3000 to 1000x750 gives ratio
	 * 4; the loop doubles 1 to 2 to 4 and stops because 8 > 4, returning 4. Any ratio under 2
	 * returns 1.
	 */
	static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
		float inSampleSize = 1;

        double ratio = Math.min((double) width / (double) reqWidth, 
        		(double) height/ (double) reqHeight);
        
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2;
        }

        return (int) inSampleSize;
		
	}

	/**
	 * Size along the primary axis. With both limits zero it keeps the actual size. With only the
	 * primary limit zero, it scales the actual primary by the secondary limit's ratio. With only
	 * the secondary zero, it takes the primary limit. Otherwise it takes the primary limit, shrunk
	 * if the aspect ratio would push the other axis past its limit. Example: limits 200x200 on an
	 * 800x400 image give width 200 and, with the axes swapped, height 100.
	 */
	private static int getResizedDimension(int maxPrimary, int maxSecondary,
			int actualPrimary, int actualSecondary) {
		 boolean isPrimaryZero = (maxPrimary == 0);
        boolean isSecondaryZero = (maxSecondary == 0);
        if (isPrimaryZero && isSecondaryZero) {
            return actualPrimary;
        }
        
        if (isPrimaryZero) { 
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        } 
        
        if (isSecondaryZero) {
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
	}
	
	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		// LOCK is static, so decoding is serialized across every BitmapRequest; an
		// OutOfMemoryError becomes a ParseError response instead of propagating.
		synchronized (LOCK) {
			Response<Bitmap> result;
			try {
				result = decodeResponse(response);
			} catch (OutOfMemoryError e) {
				VolleyLog.e("Caught OOM for %d byte image, url=%s", 
						response.data.length, getOriginUrl());
				result = Response.error(new ParseError(e));
			}
			return result;
		}
	}

	private Response<Bitmap> decodeResponse(NetworkResponse response) {
		byte[] data = response.data;
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		Bitmap bitmap = null;
		if (maxWidth == 0 && maxHeight == 0) {
			decodeOptions.inPreferredConfig = decodeConfig;
			bitmap = BitmapFactory.decodeByteArray(data, 
					0, data.length, decodeOptions);
		} else {
			// This bounds-only pass fills outWidth and outHeight without allocating pixels.
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			int actualWidth = decodeOptions.outWidth;
			int actualHeight = decodeOptions.outHeight;
			
			int desiredWidth = getResizedDimension(maxWidth, maxHeight, 
                    actualWidth, actualHeight);
			int desiredHeight = getResizedDimension(maxHeight, maxWidth, 
                    actualHeight, actualWidth);
			
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inSampleSize = 
					calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
			Bitmap newBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			// Sampling works in powers of two, so the decode can still exceed the target; the
			// exact resize then follows and the intermediate bitmap is recycled.
			if (newBitmap != null && (newBitmap.getWidth() > desiredWidth ||
                    newBitmap.getHeight() > desiredHeight)) {
                //重新缩放
                bitmap = Bitmap.createScaledBitmap(newBitmap, desiredWidth,
                        desiredHeight, true);
                newBitmap.recycle();
            } else {
            		bitmap = newBitmap;
            }
		}
		// A null bitmap means the bytes could not be decoded.
		if (bitmap == null) {
            return Response.error(new ParseError());
        } else {
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
	}

	@Override
	protected void deliverResult(Bitmap response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("user-agent", Volley.userAgent);
        if (HttpClient2.getSessionId() != null) {
        		headers.put("Cookie", "JSESSIONID=" + HttpClient2.getSessionId());
        }
        headers.put("connection", "keep-alive");
        headers.put("X-Requested-With", "XMLHttpRequest");
        return headers;
	}
	
	@Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }


}
