package com.melnenix.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

/**
 * Configuration screen shown when a widget is placed. The result stays canceled unless a click
 * reports RESULT_OK with the widget id.
 */
public class AppWidgetConfigure extends BaseActivity implements View.OnClickListener {
	private int appWidgetId;
	private Button loginButton;
	private Context context;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Every click lands here, whichever view was clicked.
		default:
	        // Make sure we pass back the original appWidgetId
	        Intent resultValue = new Intent();
	        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        setResult(RESULT_OK, resultValue);
	        finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_configure_layout);
		
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);
        
        context = this;
        
        // Find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Without extras the field keeps its default of 0.
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() does not end this method, so the button is still looked up and wired below.
            finish();
        }
		

		loginButton = (Button) findViewById(R.id.btnLogin);
		loginButton.setOnClickListener(this);
	}
	

}
