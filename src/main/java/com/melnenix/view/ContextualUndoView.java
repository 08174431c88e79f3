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
    private long timeout;
    private View contentView;

    /**
     * @param pContext
     * @param viewType layout resource of the undo view
     */
    public ContextualUndoView(Context pContext, int viewType) {
        super(pContext);
        inflateUndoView(viewType);
    }

    private void inflateUndoView(int viewType) {
        // Inflated with no root, so the layout params on the undo layout's root element are not
        // applied.
        undoView = View.inflate(getContext(), viewType, null);
        addView(undoView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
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
