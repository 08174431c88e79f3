/*
 * Shows the songs held by MusicListAdapter, filters them by the search text, and lets the side bar
 * jump to a letter. Tapping a song stores its path under ly_auto_play_music_item through PrefsUtil
 * and closes the activity. Filtering rebuilds the adapter's getSongs list from getSortedSongs, so
 * the click handler, the side bar's end jump and the list positions all index the filtered list
 * rather than the full one. Filtering runs on every text change, on the search button and on an
 * enter-key editor action.
 */
package com.melnenix.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.adapter.MusicListAdapter;
import com.melnenix.common.AppUtils;
import com.melnenix.ui.BaseActivity;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.SideBar;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Localizer;

/**
 * 自动播放音乐列表
 * 
 * 
 */
public class SetAutoPlayBackMusic extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
	private ListView musicListView = null;
	private SideBar sideBar = null;
	private TextView toastView = null;
	private EditText searchEdit = null;
	private MusicListAdapter musicAdapter = null;
	/**
	 * Runs the filter on each text change, so every keystroke rebuilds the visible list.
	 */
	TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			filterMusicList();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * An empty query restores the full list through reload. Otherwise getSongs is cleared in place
	 * and refilled with each sorted song whose title contains the query. The query is lowercased
	 * and then passed through translate with mode 3. Each title is passed through translate with
	 * mode 3 and then lowercased. Any substring hit counts, so query "ab" keeps a title whose
	 * converted form is "xaby".
	 */
	private void filterMusicList() {
		String fileName = searchEdit.getText().toString().toLowerCase();
		if (TextUtils.isEmpty(fileName)) {
			musicAdapter.reload();
		} else {
			musicAdapter.getSongs().clear();
			fileName = Localizer.getInstance().translate(fileName, 3);
			for (MusicListAdapter.Song song : musicAdapter.getSortedSongs())
				if (Localizer.getInstance().translate(song.getTitle(), 3).toLowerCase()
						.indexOf(fileName) != -1) {
					musicAdapter.getSongs().add(song);
				}
			// Only the non-empty branch needs this call, because the adapter's displayed list was
			// edited directly.
			musicAdapter.notifyDataSetChanged();
		}
	}

	private void saveSelectedMusic(String path) {
		saveSetting("ly_auto_play_music_item", path);
	}

	public void saveSetting(String key, String value) {
		PrefsUtil.putString(this, key, value);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_menu_back:
			finish();
			break;
		case R.id.iv_auto_play_search:
			filterMusicList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_auto_play_music);

		TextView setTitle = (TextView) findViewById(R.id.tv_set_head_title);
		setTitle.setText(getString(R.string.set_auto_play_backgroud_music_list));

		findViewById(R.id.iv_auto_play_search).setOnClickListener(this);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.edt_auto_play_music_search);

		// Swaps the search box background while the search icon is pressed and restores it on
		// release or cancel. The padding is set again after each swap, because a new background
		// can replace the view's padding. Returning false lets the click listener still fire.
		findViewById(R.id.iv_auto_play_search).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					searchEdit.setBackgroundResource(R.drawable.search_box_enter);
					searchEdit.setPadding(AppUtils.dpToPx(16), 0, 0, 0);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					searchEdit.setBackgroundResource(R.drawable.search_box);
					searchEdit.setPadding(AppUtils.dpToPx(16), 0, 0, 0);
				}
				return false;
			}
		});

		// Keeps the soft keyboard hidden when the screen opens, until the user taps the search
		// box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setOnEditorActionListener(this); // 绑定监听

		musicListView = (ListView) findViewById(R.id.lv_auto_play_music);
		musicListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		musicAdapter = new MusicListAdapter(this);

		musicListView.setAdapter(musicAdapter);
		// The position indexes the current, possibly filtered, getSongs list. A tap saves that one
		// song's path and closes the screen.
		musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MusicListAdapter.Song song = musicAdapter.getSongs().get(position);
				saveSelectedMusic(song.getPath());
				SetAutoPlayBackMusic.this.finish();
			}
		});

		// The side bar starts invisible and becomes visible the first time the user drags the
		// list. sideBar is assigned further down, but scroll callbacks only arrive after onCreate
		// returns.
		musicListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 通过判断运动的状态来确定是否显示 字母侧边栏
				if (!sideBar.isShown() && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					sideBar.setVisibility(View.VISIBLE);
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		sideBar = (SideBar) findViewById(R.id.music_sidebar);
		toastView = (TextView) findViewById(R.id.music_toast_tv);
		sideBar.setVisibility(View.INVISIBLE);
		sideBar.setHintView(toastView);
		// "↑" jumps to the first row and "↓" to the last row of the filtered list. Any other index
		// uses its first character. A result of -1 means no song is under that letter, so the list
		// does not move.
		sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
			public void onLetterChanged(String indexTxt) {
				if (indexTxt.contains("↑")) {
					musicListView.setSelection(0);
				} else if (indexTxt.contains("↓")) {
					musicListView.setSelection(musicAdapter.getSongs().size() - 1);
				} else {
					int position = musicAdapter.getPositionForSection(indexTxt.charAt(0));

					if (position != -1) {
						musicListView.setSelection(position);
					}
				}
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// actionId 0 is EditorInfo.IME_NULL, reported for a plain enter key. It triggers the
		// filter and is consumed; other actions fall through to default handling.
		if (actionId == 0) {
			filterMusicList();
			return true;
		}
		return false;
	}
}
