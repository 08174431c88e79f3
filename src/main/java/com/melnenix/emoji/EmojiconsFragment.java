/*
 * Shows the emoji picker: a ViewPager holding one EmojiconGridFragment built from
 * EmojiData.emojicons, plus a backspace button. Presses on that button, including auto-repeats
 * while held, go to an OnBackspaceClickListener. That listener is the host activity or else the
 * parent fragment; it is chosen in onAttach and cleared in onDetach. The static input and
 * backspace helpers let callers edit an EditText directly.
 */
package com.melnenix.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garretor.melnenix.R;

import java.util.Arrays;
import java.util.List;

public class EmojiconsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private OnBackspaceClickListener listener;

    /**
     * Starts at -1 so the first onPageSelected(0) call is not skipped by the same-page check.
     */
    private int currentPage = -1;

    public static interface OnBackspaceClickListener {
	void onBackspaceClick(View view);
    }

    /**
     * Fires the click at once on press, then again after initialDelay and every interval while the
     * finger stays down. With 1000 and 50 ms, a hold of 1.16 s gives five clicks, at 0, 1000,
     * 1050, 1100 and 1150 ms.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {
	    private View touchedView;
	    private Handler handler = new Handler();
	    private int initialDelay;
	    private final int interval;
	    private final View.OnClickListener clickListener;

	    public RepeatTouchListener(int initialDelay, int interval, View.OnClickListener clickListener) {
	        if (clickListener == null)
	            throw new IllegalArgumentException("null runnable");
	        if (initialDelay < 0 || interval < 0)
	            throw new IllegalArgumentException("negative interval");
	        this.initialDelay = initialDelay;
	        this.interval = interval;
	        this.clickListener = clickListener;
	    }

	    private Runnable repeatRunnable = new Runnable() {
	        @Override
	        public void run() {
	            if (touchedView != null) {
	                // Removes any pending post tagged with the view before rescheduling, so one
	                // repeat at a time stays queued.
	                handler.removeCallbacksAndMessages(touchedView);
	                handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + interval);
	                clickListener.onClick(touchedView);
	            }
	        }
	    };

	    @Override
	    public boolean onTouch(View view, MotionEvent motionEvent) {
	        switch (motionEvent.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                touchedView = view;
	                // Clears any earlier schedule, then tags the new post with the view as token
	                // so that release can cancel it through removeCallbacksAndMessages.
	                handler.removeCallbacks(repeatRunnable);
	                handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + initialDelay);
	                clickListener.onClick(view);
	                // Returning true consumes the press, so the view keeps receiving the events
	                // that end it.
	                return true;
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_OUTSIDE:
	            case MotionEvent.ACTION_CANCEL:
	                handler.removeCallbacksAndMessages(touchedView);
	                touchedView = null;
	                return true;
	        }
	        return false;
	    }
    }

    /**
     * Deletes by dispatching a single key-down event with KEYCODE_DEL to the field.
     */
    public static void backspace(EditText editText) {
	KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
	editText.dispatchKeyEvent(event);
    }

    public static void input(EditText editText, Emojicon emojicon) {
	if (editText == null || emojicon == null) {
	    return;
	}

	// With no cursor (start below 0) the emoji is appended; otherwise it replaces the selection.
	// min and max handle a backwards selection such as start 5, end 2, which replaces characters 2
	// to 4.
	int start = editText.getSelectionStart();
	int end = editText.getSelectionEnd();
	if (start < 0) {
	    editText.append(emojicon.getValue());
	} else {
	    editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getValue(), 0, emojicon.getValue().length());
	}
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
	super.onAttach(activity);
	// The activity is checked first, so it wins when both it and the parent fragment implement the
	// interface; with neither, attaching fails.
	if (getActivity() instanceof OnBackspaceClickListener) {
	    listener = (OnBackspaceClickListener) getActivity();
	} else if (getParentFragment() instanceof OnBackspaceClickListener) {
	    listener = (OnBackspaceClickListener) getParentFragment();
	} else {
	    throw new IllegalArgumentException(activity + " must implement interface " + OnBackspaceClickListener.class.getSimpleName());
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.emojicons, container, false);
	ViewPager emojisPager = (ViewPager) rootView.findViewById(R.id.emojis_pager);
	emojisPager.setOnPageChangeListener(this);
        EmojiconPagerAdapter adapter = new EmojiconPagerAdapter(getFragmentManager(), Arrays.asList(
                EmojiconGridFragment.newInstance(EmojiData.emojicons)
        ));
        emojisPager.setAdapter(adapter);
	rootView.findViewById(R.id.emojis_backspace).setOnTouchListener(new RepeatTouchListener(1000, 50, new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// listener is null after onDetach, so a repeat that still fires then does nothing.
		if (listener != null) {
		    listener.onBackspaceClick(v);
		}
	    }
	}));

	// Records page 0 as current, since setting the adapter alone does not call onPageSelected.
	onPageSelected(0);

	return rootView;
    }


    @Override
    public void onDetach() {
	listener = null;
	super.onDetach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPage == position)
            return;
        // Only positions 0 to 4 are recorded; any other page leaves currentPage unchanged.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
		currentPage = position;
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves the given grid fragments in list order, and getItem returns the stored instances
     * rather than building new ones.
     */
    private static class EmojiconPagerAdapter extends FragmentStatePagerAdapter {
	private List<EmojiconGridFragment> grids;

	public EmojiconPagerAdapter(FragmentManager manager, List<EmojiconGridFragment> grids) {
	    super(manager);
	    this.grids = grids;
	}

	@Override
	public int getCount() {
	    return grids.size();
	}

	@Override
	public Fragment getItem(int position) {
	    return grids.get(position);
	}
    }
}
