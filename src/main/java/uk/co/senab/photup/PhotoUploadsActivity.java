/*
 * Shows the uploads screen from the activity_uploads layout. It keeps an empty options menu
 * visible and finishes when the home button is pressed; every other item goes to the superclass.
 */
package uk.co.senab.photup;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melnenix.ui.BaseFragmentActivity;
import com.garretor.melnenix.R;

public class PhotoUploadsActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploads);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true keeps the menu enabled even though nothing is added to it here.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}
}
