/*
 * Decorates a BaseAdapter so that each row is wrapped in a ContextualUndoView, which shows either
 * the wrapped row or an undo layout. The row whose item id equals pendingItemId is shown in its
 * undo state and remembered in undoView. Pressing that row's undo button clears the pending id,
 * restores the content and slides the row back into place with nineoldandroids animations.
 * attachListView hands the list view to the decorator base class.
 */
package com.melnenix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melnenix.view.ContextualUndoView;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UndoAdapter extends BaseAdapterDecorator {

	/**
	 * Duration in milliseconds of the slide back after undo.
	 */
	private final int animationDuration = 150;

	private final int undoLayoutId;
	private final int undoButtonId;

	private DismissCallback callback;
	/** Id of the item which is currently pending for dismissal. */
	private long pendingItemId;
	/** View which currently shows its undo state. */
	private ContextualUndoView undoView;
	/** Map which keeps track of views and their animations. */
	private Map<View, com.nineoldandroids.animation.Animator> pendingAnimations = new ConcurrentHashMap<>();

	public UndoAdapter(BaseAdapter baseAdapter, int undoLayoutId,
			int undoButtonId) {
		super(baseAdapter);
		this.undoLayoutId = undoLayoutId;
		this.undoButtonId = undoButtonId;

		// -1 means no item is pending; getView compares each row's id against this value.
		this.pendingItemId = -1L;
	}

	private void clearPending() {
		undoView = null;
		pendingItemId = -1L;
	}

	public void attachListView(ListView listView) {
		super.setAbsListView(listView);
	}

	public void setCallback(DismissCallback callback) {
		this.callback = callback;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// getView only ever returns ContextualUndoView instances, so a recycled row from this
		// adapter can be cast back.
		ContextualUndoView view = (ContextualUndoView) convertView;
		if (view == null) {
			view = new ContextualUndoView(parent.getContext(), undoLayoutId);

			// The click listener is attached once when the wrapper is created and stays bound to
			// that wrapper across recycling.
			view.findViewById(undoButtonId).setOnClickListener(
					new UndoClickListener(view));
		}

		// Passing the wrapper's current content view lets the wrapped adapter recycle the inner
		// row.
		View contentView = super.getView(position, view.getContentView(),
				parent);
		view.setContentView(contentView);
		long itemId = getItemId(position);
		// Only the pending id shows the undo layout; every other row is switched back to content,
		// which matters for recycled wrappers.
		if (itemId == pendingItemId) {
			view.showUndoView();
			undoView = view;
		} else {
			view.showContentView();
		}

		view.setItemId(itemId);

		return view;
	}

	private class UndoClickListener implements View.OnClickListener {
		private final ContextualUndoView undoView;

		public UndoClickListener(ContextualUndoView undoView) {
			this.undoView = undoView;
		}

		/**
		 * Moves the row right by its full width, just off its visible area.
		 */
		private void dismissView() {
			com.nineoldandroids.view.ViewHelper.setTranslationX(undoView, undoView.getWidth());
		}

		private void fadeOut() {
			// Animates translationX from that offset back to 0 over 150 ms, so after dismissView
			// the row slides in from the right.
			com.nineoldandroids.view.ViewPropertyAnimator.animate(undoView).translationX(0).setDuration(animationDuration)
					.setListener((com.nineoldandroids.animation.Animator.AnimatorListener) null);
		}

		@Override
		public void onClick(View v) {
			// The pending state is cleared first so that a later getView for the same id shows
			// content rather than the undo layout.
			clearPending();
			undoView.showContentView();
			dismissView();
			fadeOut();
		}
	}
	
	
	public interface DismissCallback {

	}

	
}
