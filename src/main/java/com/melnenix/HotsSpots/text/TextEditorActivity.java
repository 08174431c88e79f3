package com.melnenix.HotsSpots.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garretor.melnenix.R;

/**
 * Writes the text of a text mark. OK returns RESULT_OK with "text", "color" (the chosen text
 * colour) and "border" (whether the mark is framed); Cancel and Back return nothing.
 */
public class TextEditorActivity extends Activity {

	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, 0xFF00A000, Color.BLUE,
			0xFFFF8000 };

	private EditText textEdit;
	private CheckBox borderCheck;
	private int color = Color.BLACK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotspots_text_editor);
		textEdit = (EditText) findViewById(R.id.text_editor_input);
		borderCheck = (CheckBox) findViewById(R.id.text_editor_border);
		textEdit.setTextColor(color);

		// One swatch per colour; tapping one colours the text being written.
		LinearLayout colors = (LinearLayout) findViewById(R.id.text_editor_colors);
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		for (final int swatchColor : COLORS) {
			View swatch = new View(this);
			swatch.setBackgroundColor(swatchColor);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 6, 0, size / 6, 0);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					color = swatchColor;
					textEdit.setTextColor(color);
				}
			});
			colors.addView(swatch, params);
		}

		findViewById(R.id.text_editor_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("text", textEdit.getText().toString());
				data.putExtra("color", color);
				data.putExtra("border", borderCheck.isChecked());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		findViewById(R.id.text_editor_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
