/*
 * Models one photo queued for upload. It is keyed by its URI and shared through a static cache, so
 * every lookup for the same URI returns the same object. The state and progress setters post
 * EventBus events and pass progress to registered listeners on the main thread. The loaders read
 * the full image or a thumbnail through PhotoUtils or MediaStore and rotate it upright. Parcelling
 * carries the rating, description and URI.
 */
package uk.co.senab.photup.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.events.UploadStartedEvent;
import uk.co.senab.photup.events.UploadStateChangedEvent;
import uk.co.senab.photup.events.UploadsModifiedEvent;
import uk.co.senab.photup.util.PhotoUtils;

public class PhotoUpload implements Parcelable {


	public interface UploadListener {

		void onProgress(int progress, int max);

	}

	/**
	 * Maps each URI to its single PhotoUpload; getOrCreate adds entries and nothing in this class
	 * removes them.
	 */
	private static final HashMap<Uri, PhotoUpload> cache = new HashMap<Uri, PhotoUpload>();

	private Uri uri;
	private String uriString;
	private String title;
	private String caption;
	private String remoteUrl;
	private String remoteId;
	long mediaId = -1;
	private String description;
	private int retries;
	/**
	 * Numeric upload state; setState gives codes 1, 2, 3, 4, 5 and 51 special handling, and reset
	 * puts it back to 0.
	 */
	private int state;
	private Bitmap thumbnail;
	private float scaleX, scaleY;
	private float translateX, translateY;
	private int uploadProgress;
	private boolean flagged;
	private String audioPath;
	private int rating;
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the same order the Parcel constructor reads them back, so both sides
	 * must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rating);
		dest.writeString(description);
		dest.writeParcelable(uri, 3);
	}

	public static final Parcelable.Creator<PhotoUpload> CREATOR = new Parcelable.Creator<PhotoUpload>() {
		public PhotoUpload createPhotoUpload(Parcel in) {
			return new PhotoUpload(in);
		}

		public PhotoUpload[] createPhotoUploadArray(int size) {
			return new PhotoUpload[size];
		}

		@Override
		public PhotoUpload createFromParcel(Parcel parcel) {
			return createPhotoUpload(parcel);
		}

		@Override
		public PhotoUpload[] newArray(int size) {
			return createPhotoUploadArray(size);
		}
	};
	
	List<UploadListener> listeners = new ArrayList<UploadListener>();
	
	private boolean changed = false;

	PhotoUpload() {
	}

	/**
	 * Reached only through getOrCreate, so each URI gets one instance; reset gives it state 0,
	 * unit scale and zero translation.
	 */
	private PhotoUpload(Uri imageUri) {
		uri = imageUri;
		uriString = uri.toString();
		reset();
	}

	/**
	 * Leaves uriString null, so getUri returns the parcelled URI directly.
	 */
	private PhotoUpload(Parcel in) {
		rating = in.readInt();
		description = in.readString();
		uri = in.readParcelable(null);
	}

	/**
	 * Returns the cached upload for this URI, or creates and stores one on a miss, so callers
	 * holding the same URI share state, listeners and progress.
	 */
	public static PhotoUpload getOrCreate(Uri imageUri) {
		PhotoUpload upload = cache.get(imageUri);
		if (null == upload) {
			upload = new PhotoUpload(imageUri);
			cache.put(imageUri, upload);
		}
		return upload;
	}

	public static PhotoUpload fromUri(Uri imageUri) {
		return getOrCreate(imageUri);
	}

	/**
	 * Appends the id as a path segment, so a base ending in /media with id 42 becomes
	 * .../media/42, which loadMediaThumbnail later parses back into 42.
	 */
	public static PhotoUpload getOrCreate(Uri uri, long id) {
		Uri picUri = Uri.withAppendedPath(uri, String.valueOf(id));
		return PhotoUpload.getOrCreate(picUri);
	}

	private Bitmap loadMediaThumbnail(Context context) {
		final Resources resources = context.getResources();

		final boolean miniThumbnails = resources.getBoolean(R.bool.load_mini_thumbnails);
		final int imageSize = miniThumbnails ? MediaStore.Images.Thumbnails.MINI_KIND
				: MediaStore.Images.Thumbnails.MICRO_KIND;

		BitmapFactory.Options thumbOptions = null;
		// Halves the decode with inSampleSize 2 only for mini thumbnails when
		// sample_mini_thumbnails is set; otherwise the options stay null.
		if (MediaStore.Images.Thumbnails.MINI_KIND == imageSize
				&& resources.getBoolean(R.bool.sample_mini_thumbnails)) {
			thumbOptions = new BitmapFactory.Options();
			thumbOptions.inSampleSize = 2;
		}

		Bitmap thumbnail = null;
		try {
			// Expects a numeric last path segment; any failure here, including a non-numeric
			// segment, is caught below, and the method returns null if no thumbnail was fetched.
			final long imageId = Long.parseLong(getUri().getLastPathSegment());

			thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
					imageId, imageSize, thumbOptions);
			thumbnail = PhotoUtils.rotateBitmap(thumbnail, getOrientation(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumbnail;
	}

	private void notifyStateChanged() {
		// Listeners get progress 0, with the current state code as the second argument, before the
		// EventBus event is posted.
		notifyProgress(0, state);
		
		
		final UploadStateChangedEvent stateChangedEvent = new UploadStateChangedEvent(this);
		EventBus.getDefault().post(stateChangedEvent);
		if (4 == getState() || 5 == getState()) {
			logEvent(this, "通知 e:" + stateChangedEvent.getDetails());
		}
	}
	
	private void markChanged() {
		this.changed = true;
	}

	public String getDescription() {
		return description;
	}

	public void setUploadProgress(int newProgress) {
		// Only a change in the value notifies listeners and EventBus.
		if (newProgress != uploadProgress) {
			uploadProgress = newProgress;
			notifyStateChanged();
		}
	}
	
	public void notifyProgress(final int progress, final int max) {
		// Runs on the main thread executor, so listeners are called there even when progress comes
		// from the upload thread.
		MainThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				for (UploadListener listener : listeners) {
					listener.onProgress(progress, max);
				}
			}
		});
	}

	public void setMediaId(long mediaId2){
		this.mediaId = mediaId2;
	}
	
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public void addListener(UploadListener e) {
		// Ignores duplicate registrations, so a listener is called once per update.
		if (!listeners.contains(e)) {
			listeners.add(e);
		}
	}
	
	synchronized void logEvent(final PhotoUpload e, final String event) {
	}

	/**
	 * True only when the URI resolves to a file path and that file exists on disk.
	 */
	public boolean exists2(Context context) {
		
		final String absPath = PhotoUtils.getFilePath(context.getContentResolver(), getUri());
		if (absPath != null) {
			return new File(absPath).exists();
		}
		return false;
		
	}
	
	public Bitmap loadFullImage(Context context) {
		Bitmap bm = null;
		try {
			// Takes the decode sample size from the application object; a missing file is caught
			// and gives null.
			final PhotupApplication app = PhotupApplication.getComponent(context);
			final int sampleSize = app.getSampleSize();
			bm = PhotoUtils.loadBitmap(context.getContentResolver(), getUri(), sampleSize);	
			bm = PhotoUtils.rotateBitmap(bm, getOrientation(context));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bm;
	}

	public String getTitle() {
		return title;
	}

	public void setState(int newState) {
		// Posts UploadStartedEvent on every call with 3, before the change check, so setting 3
		// again posts it again.
		if (newState == 3) {
			EventBus.getDefault().post(new UploadStartedEvent());
		}
		
		// Everything below runs only on an actual change, so repeating the same state neither
		// notifies anyone nor marks the upload changed.
		if (state != newState) {
			state = newState;

			// Do some cleanup depending on the new state
			switch (state) {
				// States 1 and 2 clear the progress, so the next run starts from 0.
				case 1:
				case 2:
					uploadProgress = 0;
					break;
				// States 4, 5 and 51 drop the cached thumbnail and announce that the set of
				// uploads changed.
				case 4:
				case 5:
				case 51:
					thumbnail = null;
					final UploadsModifiedEvent uploadsModifiedEvent = new UploadsModifiedEvent();
					EventBus.getDefault().post(uploadsModifiedEvent);
					break;

		}
		
		
		
		// Notify any listeners
		notifyStateChanged();
		
		markChanged();
	}
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
		markChanged();
	}

	public void removeListener(UploadListener l) {
		if (listeners.contains(l)) {
			listeners.remove(l);
		}		
	}
	
	public int getOrientation(Context context) {
		return PhotoUtils.readOrientation(context.getContentResolver(), getUri());
	}

	/**
	 * The display key and the thumbnail key differ only by prefix, so one URI gets separate cache
	 * entries.
	 */
	public String getDisplayKey() {
		return "dsply_" + getUri();
	}
	
	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * Content URIs use MediaStore thumbnails; any other scheme decodes the image itself, bounded
	 * by maxDimension.
	 */
	public Bitmap loadThumbnail(Context context) {
		Bitmap bm = null;
		if ("content".equals(getUri().getScheme())) {
			bm = loadMediaThumbnail(context);
		} else {
			final Resources resources = context.getResources();

			// The bound is 96 by default, 300 when mini thumbnails are on, and 150 when they are
			// also sampled.
			int maxDimension = 96;
			if (resources.getBoolean(R.bool.load_mini_thumbnails)) {
				maxDimension = 300;
				if (resources.getBoolean(R.bool.sample_mini_thumbnails)) {
					maxDimension = maxDimension / 2;
				}
			}

			try {
				bm = PhotoUtils.loadBitmap(context.getContentResolver(), getUri(), maxDimension);
				bm = PhotoUtils.rotateBitmap(bm, getOrientation(context));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	/**
	 * Rebuilds the URI from uriString when uri is null; with neither set, this returns null.
	 */
	public Uri getUri() {
		if (null == uri && !TextUtils.isEmpty(uriString)) {
			uri = Uri.parse(uriString);
		}

		return uri;
	}

	public String getAudioPath() {
		return audioPath;
	}

	/**
	 * Returns the resolved path only if that file exists, otherwise null.
	 */
	public String getExistingPath(Context context) {
		String path = PhotoUtils.getFilePath(context.getContentResolver(), getUri());
		if (path != null) {
			File file = new File(path);
			if (!file.exists()) {
				path = null;
			}
		}
		return path;
	}

	@Override
	public boolean equals(Object o) {
		// Identity rests on the URI alone, matching hashCode and the URI cache.
		return o instanceof PhotoUpload ? getUri().equals(((PhotoUpload) o).getUri()) : false;
	}

	public String getCaption() {
		return caption;
	}

	public String getThumbnailKey() {
		return "thumb_" + getUri();
	}

	public int getUploadProgress() {
		return uploadProgress;
	}

	@Override
	public int hashCode() {
		return getUri().hashCode();
	}

	public int getState() {
		return state;
	}

	public boolean isComplete() {
		return remoteId != null && remoteUrl != null;
	}

	/**
	 * Restores the queued baseline but keeps the description, rating, audio path and upload
	 * progress.
	 */
	public void reset() {
		state = 0;
		retries = 0;
		title = null;
		translateY = translateX = 0;
		scaleX = scaleY = 1;
		flagged = false;
		markChanged();
	}

	public long getMediaId() {
		return mediaId;
	}

	boolean paused = false;

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public int getRating(){
		return rating;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		// The local variable holds the title. The result is the title and a space, then the remote
		// URL in parentheses once complete, or an empty string if neither applies.
		final String description = getTitle();
		if (description != null) {
			buffer.append(description).append(" ");
		}

		if (isComplete()) {
			buffer.append("(").append(remoteUrl).append(")");
		}
		return buffer.toString();
	}

}
