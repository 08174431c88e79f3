/*
 * App widget provider that runs updateWidget once per widget id on each update broadcast.
 * updateWidget creates a RemoteViews for R.layout.widget in this package and a 70 by 70 ImageSize.
 */
package com.melnenix.common;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.garretor.melnenix.R;

public class UILWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array makes no calls.
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

        ImageSize targetSize = new ImageSize(70, 70);
    }
}
