/*
 * Shows the current user's images in a grid so one can be picked as a cover, and returns the
 * chosen image's id under "imageid" with result code 120. onCreate reads the id of the current
 * image from the "content" extra. It then filters DataProvider's images into candidates, builds
 * the adapter over that same list, and wires the views. A pick arrives either from the grid's item
 * click or from the adapter's albumItemClicked callback, and both set the result and finish. The
 * back button finishes without setting a result.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.adapter.AlbumHost;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.ImageItem;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.ImageInfoExt;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverImageActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AlbumHost.AlbumActionListener {
	private GridView gridView;
	private BaseAdapter adapter;
	private ImageView backButton;
	private Button okButton;
	/**
	 * -1 when the intent carries no "content" extra. An image whose id equals this value is never
	 * added to candidates.
	 */
	long currentId;
	TextView titleView;

	/**
	 * Kept in step with candidates by setImages, but the adapter is built over candidates, not
	 * this list.
	 */
	private ArrayList<ImageInfoExt> images = new ArrayList<ImageInfoExt>();

	/**
	 * Empties and refills the existing list rather than replacing it, so any holder of this list
	 * object sees the new contents.
	 */
	private void setImages(List<ImageInfoExt> data) {
		images.clear();
		images.addAll(data);
	}

	private void initData() {
		currentId = this.getIntent().getLongExtra("content", -1);
		loadCandidates();
	}

	/**
	 * Backing list of the grid: filled only by loadCandidates and indexed by grid position in
	 * onItemClick.
	 */
	List<ImageInfoExt> candidates = new ArrayList<ImageInfoExt>();

	private void loadCandidates() {

		List<ImageInfoExt> data = DataProvider.getInstance()
				.getCurrentUserImages();
		// Only unrated images other than the current one can be chosen as cover
		for (ImageInfoExt imgInfo : data) {
			if (imgInfo.rating != 0) {

			}
			else if (imgInfo.id == currentId) {

			} else {
				candidates.add(imgInfo);
			}
		}
		// The adapter gets the same candidates instance, so it already holds the entries added by
		// the loop above.
		adapter = createAdapter();
		
		setImages(candidates);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		okButton = (Button) findViewById(R.id.ok_button);
		backButton.setOnClickListener(this);
		okButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title_text);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		titleView.setText(R.string.select_cover);
	}

	BaseAdapter createAdapter() {
		// The activity is passed twice, as the context and as the AlbumActionListener, so taps
		// reported by the adapter reach albumItemClicked.
		return new AlbumHost(this, candidates, this);
	}

	public void onEvent(GeneralMessage message) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置layout
		setContentView(R.layout.select_cover_view_image);
		// 页面初始化
		initData();
		// Must run after initData, which creates the adapter this attaches to the
		// grid.
		initViews();
	}

	@Override
	public void albumItemClicked(ImageItem item) {
		// The cast relies on candidates holding only ImageInfoExt items.
		ImageInfoExt imageInfo = (ImageInfoExt) item;
		Intent intent = new Intent();
		intent.putExtra("imageid", imageInfo.id);
		// Code 120 rather than RESULT_OK, so the caller must test for 120 before reading
		// "imageid".
		setResult(120, intent);// 返回页面
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Applies the same rules as the filter in loadCandidates: tapping a rated image or the
		// current image does nothing, and the screen stays open.
		if (candidates.get(position).rating != 0) {
			return;
		}
		if (currentId == candidates.get(position).id) {
			return;
		} else {
			Intent intent = new Intent();
			intent.putExtra("imageid", candidates.get(position).id);
			setResult(120, intent);// 返回页面
			finish();
		}
	}
}
