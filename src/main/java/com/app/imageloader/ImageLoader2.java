/*
 * Loads bitmaps through a Volley RequestQueue, first checking a BitmapCache under a key built from
 * the size limits and the URL. Requests for a key already in flight share one BitmapRequest:
 * loadImage adds their ImageContainer to the BatchedRequest held in pendingRequests. When a bitmap
 * or error arrives, the entry moves from pendingRequests to batchedResponses, and deliverBatch
 * later hands the result to every waiting container on the main thread. pendingRequests,
 * batchedResponses and batchRunnable have no locking, and loadImage throws unless it is called on
 * the main thread.
 */
package com.app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.net.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class ImageLoader2 {
    
	/** Request queue for dispatching BitmapRequests. */
    private final RequestQueue requestQueue;

    /** Amount of time to wait after first response arrives before delivering all responses. */
    private int batchDelayMs = 100;

    /** The cache implementation to be used as an L1 cache before calling into the request queue. */
    private final BitmapCache cache;

    /** HashMap of Cache keys -> BatchedRequest used to track in-flight requests so 
     * that we can coalesce multiple requests to the same URL into a single network request.*/
    private final HashMap<String, BatchedRequest> pendingRequests = new HashMap<String, BatchedRequest>();

    /** HashMap of the currently pending responses (waiting to be delivered). */
    private final HashMap<String, BatchedRequest> batchedResponses = new HashMap<String, BatchedRequest>();

    /** Handler to the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runnable for in-flight response delivery. */
    private Runnable batchRunnable;

    public static interface BitmapCache {
        public Bitmap getBitmap(String url);

        public void putBitmap(String url, Bitmap bitmap);
    }
    
    public ImageLoader2(RequestQueue queue, BitmapCache imageCache) {
        requestQueue = queue;
        cache = imageCache;
    }

    /**
     * A zero resource id leaves the view as it is: a null bitmap with no default image, or an
     * error with no error image, changes nothing.
     */
    public static ImageListener imageListener(final ImageView view, 
    		final int defaultImgResId, final int errorImgResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImgResId != 0) {
                    view.setImageResource(defaultImgResId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImgResId != 0) {
                    view.setImageResource(errorImgResId);
                }
            }
        };
    }

    public static interface ImageListener extends Response.ErrorListener {
        public void onResponse(ImageContainer response, boolean isImmediate);
    }

    /**
     * Example: img.png at 100x50 gives #W100#H50img.png, so the same URL at another size gets a
     * separate cache entry and request. The extra 12 is only a capacity hint.
     */
    private static String cacheKey(String url, int maxWidth, int maxHeight) {
    	return new StringBuilder(url.length() + 12)
        .append("#W").append(maxWidth)                
        .append("#H").append(maxHeight)                
        .append(url)
        .toString(); 
    }
    
    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }
    
    public ImageContainer loadImage(String requestUrl, final ImageListener listener, int maxWidth, int maxHeight) {
    	
    	checkMainThread();

        final String cacheKey = cacheKey(requestUrl, maxWidth, maxHeight);

        // A hit returns at once with isImmediate true; its container has no key or listener, so it
        // never joins a batch.
        Bitmap bitmap = cache.getBitmap(cacheKey);
        if (bitmap != null) {
            ImageContainer container = new ImageContainer(bitmap, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        // On a miss the listener is called right away with an empty container, which lets
        // imageListener show the default image while loading.
        ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, listener);
        listener.onResponse(imageContainer, true);
        
        // An in-flight request for the same key takes this container, and no new network call is
        // made.
        BatchedRequest request = pendingRequests.get(cacheKey);
        if (request != null) {
            request.addContainer(imageContainer);
            return imageContainer;
        }

        // Images are decoded as RGB_565, and both callbacks pass cacheKey so results land in this
        // loader's maps.
        BitmapRequest newRequest = new BitmapRequest(requestUrl, 
        		new Response.Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap response) {
				onBitmapLoaded(cacheKey, response);
			}
		}, maxWidth, maxHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onRequestError(cacheKey, error);
			}
		});

        requestQueue.add(newRequest);
        pendingRequests.put(cacheKey, new BatchedRequest(newRequest, imageContainer));
        return imageContainer;
    }
    
    private void onBitmapLoaded(String cacheKey, Bitmap response) {
        // The bitmap is cached before the pending entry is removed, so later loadImage calls for
        // this key hit the cache. With no pending entry, the bitmap is only cached.
        cache.putBitmap(cacheKey, response);

        BatchedRequest request = pendingRequests.remove(cacheKey);

        if (request != null) {
            request.bitmap = response;
            batchResponse(cacheKey, request);
        }
    }
    
    /**
     * Holds one network request and all the containers waiting on it; bitmap or error is filled in
     * before the batch is delivered.
     */
    private class BatchedRequest {
        /** The request being tracked. */
        private final Request<?> request;

        /** The result of the request being tracked by this item. */
        private Bitmap bitmap;

        /** Error if one occurred for this response. */
        private VolleyError error;

        /** List of all of the active ImageContainers that are interested in the request. */
        private final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();
        
        public BatchedRequest(Request<?> request, ImageContainer container) {
            this.request = request;
            this.containers.add(container);
        }
        
        public void addContainer(ImageContainer container) {
            containers.add(container);
        }

		public VolleyError getError() {
			return error;
		}
		
		public void setError(VolleyError error) {
			this.error = error;
		}
    }
    
    /**
     * Container object for all of the data surrounding an image request.
     */
    public class ImageContainer {
		/**
		 * Stays null until a batch delivers the loaded bitmap into it.
		 */
		private Bitmap bitmap;
		private final String requestUrl;
		private final String cacheKey;
		private final ImageListener listener;

		public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey,
				ImageListener listener) {
			super();
			this.bitmap = bitmap;
			this.requestUrl = requestUrl;
			this.cacheKey = cacheKey;
			this.listener = listener;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

    }
    
    /**
     * Runs on the main thread after the batch delay. Each waiting container gets the bitmap with
     * isImmediate false, or the error, and containers with no listener are skipped. Clearing the
     * map and batchRunnable lets the next response schedule a new delivery.
     */
    private Runnable deliverBatch = new Runnable() {
        @Override
        public void run() {
        	Iterator<BatchedRequest> iterator = batchedResponses.values().iterator();
        	for (;iterator.hasNext();) {
        		BatchedRequest batchedRequest = iterator.next();
        		Iterator<ImageContainer> containerIterator = batchedRequest.containers.iterator();
        		for (;containerIterator.hasNext();) {
        			ImageContainer container = containerIterator.next();
        			if (container.listener == null) {
                        continue;
                    }
        			if (batchedRequest.getError() == null) {
                        container.bitmap = batchedRequest.bitmap;
                        container.listener.onResponse(container, false);
                    } else {
                        container.listener.onErrorResponse(batchedRequest.getError());
                    }
        		}
        	}
        	batchedResponses.clear();
        	batchRunnable = null;
        }
    };
    
    /**
     * Only the first response that arrives while no delivery is scheduled posts deliverBatch;
     * later ones join the same batch. Example with the 100 ms delay: responses at 0 and 60 ms are
     * delivered together at 100 ms, and one at 120 ms schedules another delivery at 220 ms.
     */
    private void batchResponse(String cacheKey, BatchedRequest request) {
        batchedResponses.put(cacheKey, request);
        if (batchRunnable == null) {
        	batchRunnable = deliverBatch;
        	mainHandler.postDelayed(batchRunnable, batchDelayMs);
        }
    }

    /**
     * Errors follow the same batched path as bitmaps, but nothing is cached, so a later loadImage
     * for this key makes a new request.
     */
    private void onRequestError(String cacheKey, VolleyError error) {
        BatchedRequest request = pendingRequests.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            batchResponse(cacheKey, request);
        }
    }
}
