package uk.co.senab.photup.cursor;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter with one page per cursor row. Subclasses build a page in newView and fill it in
 * bindView, as a CursorAdapter does for list rows.
 */
public abstract class PhotoCursorAdapter extends PagerAdapter {

    /**
     * With this flag the pages are refreshed whenever the cursor's data changes.
     */
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    protected final Context context;
    private final int flags;
    private Cursor cursor;

    private final DataSetObserver cursorObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    public PhotoCursorAdapter(Context context, Cursor cursor, int flags) {
        this.context = context;
        this.flags = flags;
        swapCursor(cursor);
    }

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindView(View view, Context context, Cursor cursor);

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Puts in the new cursor and returns the old one, which is not closed.
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        if (old == newCursor) {
            return null;
        }
        if (old != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            old.unregisterDataSetObserver(cursorObserver);
        }
        cursor = newCursor;
        if (newCursor != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            newCursor.registerDataSetObserver(cursorObserver);
        }
        notifyDataSetChanged();
        return old;
    }

    @Override
    public int getCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("no row at position " + position);
        }
        View view = newView(context, cursor, container);
        bindView(view, context, cursor);
        container.addView(view);
        return view;
    }
}
