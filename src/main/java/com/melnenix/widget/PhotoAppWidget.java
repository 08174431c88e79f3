/*
 * Runs a home-screen widget with three tappable areas: a header that does nothing, a sync icon
 * that flips between two images, and a camera icon that opens the camera with a media-store output
 * location. Each area's click intent points back at this receiver with CATEGORY_ALTERNATIVE and
 * the view id in its data URI, and onReceive decodes that id and acts on it. A static set of
 * widget ids tells toggleSyncIcon which widgets to redraw.
 */
package com.melnenix.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import com.garretor.melnenix.R;

import java.util.HashSet;
import java.util.Set;

public class PhotoAppWidget extends AppWidgetProvider {
	
	/**
	 * Lives only as long as the process, so onReceive tops it up from AppWidgetManager before
	 * using it.
	 */
	private static Set<Integer> widgetIds = new HashSet<Integer>();
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; ++i) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
            views.setOnClickPendingIntent(R.id.widget_head_layout, createActionIntent(context, R.id.widget_head_layout));
            views.setOnClickPendingIntent(R.id.widget_sync_image, createActionIntent(context, R.id.widget_sync_image));
            views.setOnClickPendingIntent(R.id.widget_camera_image, createActionIntent(context, R.id.widget_camera_image));
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            widgetIds.add(appWidgetIds[i]);
        }
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The widget's own clicks are told apart by CATEGORY_ALTERNATIVE; the data is
		// "custom:<viewId>", so the scheme-specific part parses back to the id, e.g. "custom:42"
		// gives 42.
		if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) &&
				intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
			final int what = Integer.parseInt(intent.getData().getSchemeSpecificPart());
			switch (what) {
			case R.id.widget_head_layout:
				break;								
			case R.id.widget_sync_image:
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, PhotoAppWidget.class)))
					widgetIds.add(id);
				toggleSyncIcon(context, appWidgetManager, widgetIds);
				break;
			case R.id.widget_camera_image:
				launchCamera(context);
				break;
			}
		}
		// Called for every broadcast so the base class still dispatches update, delete and disable
		// events to the methods below.
		super.onReceive(context, intent);
	}
  
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int id : appWidgetIds)
			widgetIds.remove(id);
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		widgetIds.clear();
		super.onDisabled(context);
	}

	private PendingIntent createActionIntent(Context context, int viewId) {
		Intent intent = new Intent();
		intent.setClass(context, PhotoAppWidget.class);
		intent .addCategory(Intent.CATEGORY_ALTERNATIVE);
		// Distinct data per view makes the three intents unequal, so with the same request code 0
		// each view still gets its own PendingIntent.
		intent.setData(Uri.parse("custom:" + viewId));
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
	
	private static boolean showAlternateIcon = false;
	/**
	 * updateAppWidget replaces the whole widget view, so every widget gets a fresh layout with all
	 * three click intents, not just the new icon. The flag flips after the loop, so all widgets
	 * show the same icon per call: platform icon first, alternate icon next.
	 */
	private void toggleSyncIcon(Context context, AppWidgetManager appWidgetManager, Set<Integer> ids) {	
		for (int id : ids) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
			if (showAlternateIcon)
				views.setImageViewResource(R.id.widget_sync_image, R.drawable.ic_popup_sync_2);
			else 
				views.setImageViewResource(R.id.widget_sync_image, android.R.drawable.ic_popup_sync);
			views.setOnClickPendingIntent(R.id.widget_head_layout, createActionIntent(context, R.id.widget_head_layout));
			views.setOnClickPendingIntent(R.id.widget_sync_image, createActionIntent(context, R.id.widget_sync_image));
			views.setOnClickPendingIntent(R.id.widget_camera_image, createActionIntent(context, R.id.widget_camera_image));
			appWidgetManager.updateAppWidget(id, views);
		}		
		showAlternateIcon = !showAlternateIcon;
	}

	private void launchCamera(Context context) {
    	String state = Environment.getExternalStorageState();
    	// The tap does nothing unless external storage is mounted.
    	if (state.equals(Environment.MEDIA_MOUNTED)) {	
    		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		ContentValues values = new ContentValues();
    		Uri capturedImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        	i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        	// Needed because the activity is started from a receiver context, not an activity.
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(i);
        }	
	}
}
