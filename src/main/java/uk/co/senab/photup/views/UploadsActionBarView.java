/*
 * An action-bar strip that shows overall upload progress as a bar and a count label.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretor.melnenix.R;

public class UploadsActionBarView extends LinearLayout {

    public UploadsActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateProgress(int cur, int total) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_uploads_action);
        if (null != progressBar) {
            progressBar.setMax(100);
            // The bar runs from 0 to 100, so cur 3 of total 4 gives 75; with total 0 the float
            // division does not throw, and 0/0 rounds to 0.
            progressBar.setProgress(Math.round(cur * 100f / total));
        }

        TextView actionText = (TextView) findViewById(R.id.tv_uploads_action);
        if (null != actionText) {
            String label = "";
            if (total > 0) {
                label = getResources().getString(
                        R.string.action_bar_upload_progress, cur, total);
                // The text shown is the plain count, such as "3/4"; when total is 0 or below, the
                // label is empty.
                label = cur + "/" + total;
            } else {
                getResources().getString(R.string.tab_uploads);
                label = "";
            }
            actionText.setText(label.toUpperCase());
        }
    }
}
