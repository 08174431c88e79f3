package com.melnenix.HotsSpots.image.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Use this class to load image using background thread
 */
public class BitmapLoader {
	
	public static interface OnBitmapLoadedListener {
		void onBitmapLoaded(Bitmap bitmap, String path);
	}
	
	/**
	 * A single worker, so decodes run one at a time in the order they were requested.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	private LruCache<String, Bitmap> cache;
	
	private BitmapLoader() {
		// get the max memory used by this app
		long maxMemory = Runtime.getRuntime().maxMemory();
		// use 1/4 of max memory to hold LRU bitmap cache
		int cacheSize = (int) (maxMemory / 1024 ) / 4;
		cache = new LruCache<String, Bitmap>(cacheSize) {
			protected int bitmapSize(String path, Bitmap bitmap) {
				// reture cache size in kilobyte of one bitmap
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			};
			@Override
			protected int sizeOf(String k, Bitmap v) {
				return bitmapSize(k, v);
			}
		};
	}
	
	//单例模式
	private static BitmapLoader instance = new BitmapLoader();
	
	public static BitmapLoader getInstance() {
		return instance;
	}

	/**
	 * Load bitmap with exist Point as Target size.
	 */
	public Bitmap loadBitmap(final String path, final Point targetSize, final OnBitmapLoadedListener listener) {
		// First, look up in cache
		Bitmap bitmap = getFromCache(path);
		// The no-argument Handler binds to the calling thread's Looper. Call this from the UI
		// thread, so the listener runs there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				listener.onBitmapLoaded((Bitmap)msg.obj, path);
			}
		};
		// On a cache hit nothing is queued and the listener is never called. The caller uses the
		// return value instead.
		if (bitmap == null) {
			// load from file by background thread
			executor.execute(new Runnable() {
				public void run() {
					// A null target means no downscaling.
					int targetWidth = targetSize == null ? 0 : targetSize.x;
					int targetHeight = targetSize == null ? 0 : targetSize.y;
					Bitmap bitmap = decodeSampledBitmap(path, targetWidth, targetHeight);
					Message msg = handler.obtainMessage();
					msg.obj = bitmap;
					// The listener gets null if decoding fails. Null is not cached, so a later
					// request tries again.
					handler.sendMessage(msg);
					// put to cache
					putInCache(path, bitmap);
				}
			});
            
		} 
		// A null return means the load was queued.
		return bitmap;
	}
	
	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 */
	private Bitmap decodeSampledBitmap(String pathName,
			int targetWidth, int targetHeight) {
		// 1. inJustDecodeBound, 长宽 -> inSampleSize -> load bitmap
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// 2. 计算inSampleSize
		options.inSampleSize = computeInSampleSize(options, targetWidth,
				targetHeight);
		// 3. load the bitmap to memory
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}


	/**
	 * 在LRU算法中得到一张图片
	 */
	private Bitmap getFromCache(String path) {
		return cache.get(path);
	}
	
	/**
	 * 当LRU中没有的时候，添加到对应的cache中
	 */
	private void putInCache(String path, Bitmap bitmap) {
		Bitmap cached = getFromCache(path);
		// Keeps an entry that is already cached and never stores null.
		if(cached==null&&bitmap!=null)
		this.cache.put(path, bitmap);
	}
	
	
	/**
	 * 计算inSampleSize,即需要压缩的倍数
	 */
	private int computeInSampleSize(BitmapFactory.Options options,
			int targetWidth, int targetHeight) {
		int inSampleSize = 1;
		// A zero target (before measurement) means decode at full size.
		if(targetWidth==0||targetHeight==0) return inSampleSize;
		//原始的图片的高和宽
		int width = options.outWidth;
		int height = options.outHeight;
		
		if (width > targetWidth || height>targetHeight) {
			// For example, 4000x3000 into 200x200 gives ratios 20 and 15. The smaller one, 15, is
			// used.
			int widthRatio = Math.round(width * 1.0f / targetWidth);
			int heightRatio = Math.round(height * 1.0f / targetHeight);
			inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
		}
		return inSampleSize;
	}
	
}
