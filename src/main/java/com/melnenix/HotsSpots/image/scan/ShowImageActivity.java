/*
 * Shows the image paths received in the data extra as a grid through ScanGridAdapter. This class
 * sets no result itself; its back button and back key only finish the activity.
 */
package com.melnenix.HotsSpots.image.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.util.List;

public class ShowImageActivity extends BaseActivity {
	private List<String> imagePaths;
	private GridView gridView;
	private ScanGridAdapter adapter; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_activity);
		findViewById(R.id.title_menu_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowImageActivity.this.finish();
            }
        });
		gridView = (GridView) findViewById(R.id.child_grid);
		// The list is handed to the adapter as received, and is null if the caller sent no data
		// extra.
		imagePaths = getIntent().getStringArrayListExtra("data");
		adapter = new ScanGridAdapter(this, imagePaths, gridView);
		gridView.setAdapter(adapter);
	}
	
	@Override
    public void onBackPressed() {
		// Defers to the default behavior, which finishes the activity.
		super.onBackPressed();
    }

}
