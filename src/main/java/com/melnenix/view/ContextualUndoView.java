package com.melnenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that switches between an undo view and the original content view.
 *
 */
@SuppressLint("ViewConstructor")
public class ContextualUndoView extends FrameLayout {

    private View undoView;
    private long itemId;
    private View contentView;

    /**
     * @param pContext
     * @param undoLayoutId layout resource of the undo view
     */
    public ContextualUndoView(Context pContext, int undoLayoutId) {
        super(pContext);
        inflateUndoView(undoLayoutId);
    }

    private void inflateUndoView(int undoLayoutId) {
        // Inflated with no root, so the layout params on the undo layout's root element are not
        // applied.
        undoView = View.inflate(getContext(), undoLayoutId, null);
        addView(undoView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * The content view is added only the first time.
     */
    public void setContentView(View pContentView) {
        // Later calls only swap the reference; the new view is not added and the first one stays a
        // child.
        if (contentView == null)
            addView(pContentView);
        contentView = pContentView;
    }

    public void showUndoView() {
                // setContentView must have been called first; with no content view this throws.
                contentView.setVisibility(View.GONE);
                undoView.setVisibility(View.VISIBLE);
    }

    public void showContentView() {
        contentView.setVisibility(View.VISIBLE);
        undoView.setVisibility(View.GONE);
    }
}
