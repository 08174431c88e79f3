/*
 * Shows adapter-supplied item views as a freely placed collage: each layout pass rebuilds every
 * child from the ListAdapter, attaches the ItemView results sorted by their own ordering, and then
 * runs the active ZoomMode to position and scale the whole container on the display. The fit,
 * center and reference zoom modes share the outer view's content-bounds helpers, which write the
 * minX/minY/maxX/maxY fields that the hidden-item counters also reset. Touches go through a
 * GestureDetector to an optional GestureHandler. Scrolling reports, through ScrollListener, how
 * many items reach past the screen in the scroll direction. Adapter changes only request a new
 * layout, so all rebuilding happens in onLayout.
 */
package com.melnenix.awesomecollage.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.melnenix.awesomecollage.view.multitouchlisten.Vector2D;
import com.melnenix.common.Logger;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyContainer extends AdapterView{

    /**
     * Held until replaced; setListAdapter unregisters adapterObserver from this adapter before
     * swapping, so an old adapter never keeps triggering layouts.
     */
    private ListAdapter adapter;
    private DataSetObserver adapterObserver;

    // content bounds computed by computeContentBounds()
    float minX;
    float minY;
    float maxX;
    float maxY;

    ScrollListener scrollListener;
    GestureHandler gestureHandler;
    ZoomListener zoomListener;

    // 17 selects the fit mode, 34 the center mode, 51 the reference mode
    public int mode = 34;
    /**
     * Unknown mode values are stored in mode but leave zoomMode unchanged; requestLayout leads to
     * onLayout, whose populateItems call ends in applyCurrentZoom, so the new mode takes effect on
     * that pass.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        if(mode == 17) {
            zoomMode = fitMode;
        } else if(mode == 34) {
            zoomMode = centerMode;
        } else if(mode == 51) {
            zoomMode = referenceMode;
        }

        requestLayout();
    }

    /**
     * Only stores the value in the current mode, with no relayout or apply. FitZoomMode overwrites
     * it on its next computeFitScale, CenterZoomMode uses it on its next apply, and
     * ReferenceZoomMode ignores it.
     */
    public void setZoomScale(float scale)
    {
        zoomMode.setScale(scale);
    }

    float scale = 1;
    /**
     * Maps adapter position to the last ItemView registered there; ItemRegistry.clear leaves it
     * intact, so these views are offered back to the adapter as convert views on the next rebuild.
     */
    private final HashMap<Integer, View> viewsById = new HashMap<Integer, View>();

    /**
     * After init this is fitMode, even though the mode field starts at 34.
     */
    ZoomMode zoomMode;
    ZoomMode fitMode;
    ZoomMode centerMode;
    ZoomMode referenceMode;

    public MyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Appends the child after the existing ones, so attach order is drawing order, and a later
     * child paints over earlier ones. Measuring with a spec of 0 (UNSPECIFIED, size 0) gives each
     * child the size it asks for, which layoutChildren and the bounds code read back.
     */
    private void attachView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, -1, params, true);

        child.measure(0, 0);
    }

    /**
     * Yields null both when nothing has been registered yet and when no view is stored for that
     * position.
     */
    private View lookupView(int position) {
        return viewsById.size()==0?null:this.viewsById.get(position);
    }

    /**
     * Keeps each child where it already appears. getX is left plus translationX, so laying out at
     * l and then calling setX(l) zeroes the translation. Example: left 0 with translationX 50
     * gives getX 50; after layout(50, ...) getX would read 100, and setX(50) brings it back to 50
     * with translation 0.
     */
    private void layoutChildren() {
        for(int i= 0 ; i< getChildCount(); i++) {
            View child = getChildAt(i);
            int l = (int) child.getX();
            int t = (int) child.getY();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            int x2 = (getWidth() - w ) / 2;
            Logger.infoWithTag("MyContainer", "before child.layout (" + child.getX() + "," + child.getY() + ")");
            child.layout(l, t, l + w, t + h);
            child.setX(l);
            child.setY(t);

            child.invalidate();
            Logger.infoWithTag("MyContainer", "after child.layout (" + child.getX() + "," + child.getY() + ")");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout pass discards and rebuilds all children from the adapter before placing
        // them, so item state that is not kept in the ItemView instances themselves is lost on
        // each relayout.
        populateItems(-1,-1);
        layoutChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs entirely; the measured size comes from fixed 1080 and 1920
        // values, whatever the device screen.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        // The scroll is applied first, then counts are taken only when a listener is set. For dx <
        // 0 it counts items whose transformed left edge is left of 0, for dx > 0 those whose right
        // edge passes the phone width, and for dx == 0 the count is 0; the vertical count works
        // the same way against 0 and the phone height.
        super.scrollBy(dx, dy);
        int phoneWidth = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        if (scrollListener != null) {
            int hiddenX = dx < 0 ? countItemsLeftOf(0) : 0;
            if (dx > 0) {
                hiddenX = countItemsRightOf(phoneWidth);
            }
            int hiddenY = dy < 0 ? countItemsAbove(0) : 0;
            if (dy > 0) {
                hiddenY = countItemsBelow(phoneHeight);
            }
            scrollListener.onScrolled(dx, hiddenX, dy, hiddenY);
        }
    }

    /**
     * px and py are the pivot offsets from the bounds' top-left, so (x, y) is the absolute pivot.
     * The four corners are taken as vectors from the pivot, rotated and scaled, boxed, then
     * shifted back. Example: bounds (0,0,100,50), pivot (50,25), scale 1, 90 degrees; corners
     * (-50,-25),(50,-25),(-50,25),(50,25) become (-25,50),(-25,-50),(25,50),(25,-50), giving a box
     * of -25..25 by -50..50, which shifted by (50,25) is (25,-25,75,75).
     */
    public RectF transformBounds(RectF bounds, float px, float py, float scale, float degree) {
        float x = bounds.left + px;
        float y = bounds.top + py;
        Vector2D p0 = new Vector2D(-px, -py);
        Vector2D p1 = new Vector2D(bounds.right - x, bounds.top - y);
        Vector2D p2 = new Vector2D(bounds.left - x, bounds.bottom - y);
        Vector2D p3 = new Vector2D(bounds.right - x, bounds.bottom - y);
        Vector2D rotated = rotateVector(p0, scale, degree);
        p1 = rotateVector(p1, scale, degree);
        p2 = rotateVector(p2, scale, degree);
        p3 = rotateVector(p3, scale, degree);
        RectF rect = new RectF();

        // The box starts at the first corner, so it is valid without any sentinel values; these
        // locals shadow the container's bound fields and leave them untouched.
        float minX = rotated.x;
        float maxX = rotated.x;
        float minY = rotated.y;
        float maxY = rotated.y;

        List<Vector2D> pts = new ArrayList<Vector2D>();
        pts.add(rotated);
        pts.add(p1);
        pts.add(p2);
        pts.add(p3);
        for(Vector2D p: pts) {
            minX = p.x < minX ? p.x: minX;
            maxX = p.x > maxX ? p.x: maxX;
            minY = p.y < minY ? p.y: minY;
            maxY = p.y > maxY ? p.y: maxY;
        }
        rect.left= minX + x;
        rect.right = maxX + x;
        rect.top = minY + y;
        rect.bottom = maxY + y;

        return rect;
    }

    /**
     * Applies the matrix [cos sin; -sin cos] for degree converted to radians, then multiplies both
     * components by scale. Example: (1,0) at 90 degrees gives (0,-1), and at scale 2 gives (0,-2).
     */
    public Vector2D rotateVector(Vector2D vector, float scale, float degree) {
        Vector2D v = new Vector2D();
        float x = vector.x;
        float y = vector.y;
        float tempX = (float) (x * Math.cos(degree * Math.PI / 180) + y * Math.sin(degree * Math.PI / 180));
        float tempY = (float) (-x * Math.sin(degree * Math.PI / 180) + y * Math.cos(degree * Math.PI / 180));
        v.x = tempX * scale;
        v.y = tempY * scale;

        return v;
    }

    public void init() {
        gestureDetector = new GestureDetector(new GestureListener());
        Point focusPoint2 = new Point();
        // Every touch is passed to the detector first, and the listener returns true either way,
        // so the container consumes every touch sequence whether or not a gesture fired.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {

                    if (gestureDetector.onTouchEvent(event)) {
                        return true;
                    }
                }
                return true;
            }

        });

        fitMode = new FitZoomMode();
        centerMode = new CenterZoomMode();
        referenceMode = new ReferenceZoomMode();

        // Overrides the field initializer, so a new container starts in mode 17 with fitMode
        // active.
        mode = 17;
        zoomMode = fitMode;
    }

    public interface ZoomMode{
        public void setScale(float s);
        public void apply();
    }

    public interface ZoomListener {
        void onZoomChanged(int mode, float scale);
    }

    public interface GestureHandler {
        boolean onSingleTap(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);
    }

    public interface ScrollListener {
        void onScrolled(int dx, int hiddenX, int dy, int hiddenY);
    }

    public void setGestureHandler(GestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    public GestureHandler getGestureHandler() {
        return gestureHandler;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * The new adapter must not be null, since the observer is registered on it right away.
     * Existing children are dropped immediately, and the requested layout rebuilds them from the
     * new adapter.
     */
    public void setListAdapter(ListAdapter listAdapter) {
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = listAdapter;
        removeAllViewsInLayout();
        adapterObserver = new AdapterObserver();
        this.adapter.registerDataSetObserver(adapterObserver);
        requestLayout();
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The cast throws ClassCastException for an Adapter that is not a ListAdapter.
        setListAdapter((ListAdapter) adapter);
    }

    @Override
    public View getSelectedView() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Children and the item list are rebuilt from scratch on each call. Each position's previous
     * ItemView is reset to the collage_people image before the adapter sees it as a convert view.
     * Views the adapter returns that are not ItemViews are neither registered nor attached. With a
     * null adapter the children are still removed but no zoom is applied.
     */
    public void populateItems(int itemIndex, int cropTimestamp) {
        removeAllViewsInLayout();
        items.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View cacheView = lookupView(i);
                if(cacheView instanceof ItemView) {
                    ((ItemView) cacheView).contentView.setImageResource(R.drawable.collage_people);
                }
                View uncacheView = adapter.getView(i, cacheView, this);
                if (uncacheView instanceof ItemView) {
                    items.addItem(i, (ItemView) uncacheView);
                }

            }
            reattachItems();
            applyCurrentZoom();
            Logger.infoWithTag("MyContainer", "onMeasure: w?" + getMeasuredWidth() + "|h?" + getMeasuredHeight() + "|x?" + getX() + "|y?" + getY());
        }
    }

    /**
     * Shrinks the content to fit the phone screen, never enlarging it, and scrolls so the
     * content's center sits at the container's middle.
     */
    public class FitZoomMode implements ZoomMode{
        float scale = 1;

        @Override
        public void setScale(float s) {
            this.scale = s;
        }

        @Override
        public void apply() {
            // Computing the scale here also notifies zoomListener when it differs from the stored
            // scale, so a notification can fire during layout.
            float s = computeFitScale();
            PointF center = getContentCenter();

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            float phoneCenterX = width / 2;
            float phoneCenterY = height/ 2;


            float w = getWidth();
            float h = getHeight();

            // Centers the container on the display; integer division of the display size drops
            // half a pixel for odd widths or heights.
            float x = phoneCenterX - w / 2;
            float y = phoneCenterY - h / 2;
            setX(x);
            setY(y);
            // Reduces to scrollX = center.x - w/2, so the content center appears at the
            // container's middle before scaling. Example: w 1080 and content center x 700 give
            // scrollX 160, so content x 700 shows at container x 540.
            scrollTo((int) (x + center.x - phoneCenterX), (int) (y + center.y - phoneCenterY));
            float px = getPivotX();
            float py = getPivotY();
            Logger.infoWithTag("MyContainer", "applyZoom phoneCenterX?" + phoneCenterX + "|phoneCenterY?" + phoneCenterY);
            Logger.infoWithTag("MyContainer", "applyZoom x?" + getX() + "|y?" + getY());
            Logger.infoWithTag("MyContainer", "applyZoom w?" + getWidth() + "|h?" + getHeight());
            Logger.infoWithTag("MyContainer", "applyZoom px?" + px + "|py?" + py);

            setScaleX(s);
            setScaleY(s);
        }

        /**
         * Each axis ratio stays 1 unless the content is larger than the phone on that axis, and
         * the smaller ratio wins. Example: content 2160x1920 on a 1080x1920 screen gives
         * widthRatio 0.5, heightRatio 1 (not larger), so the scale is 0.5. Content that fits on
         * both axes always gives 1.
         */
        public float computeFitScale() {
            float fixedRatio = 1;
            float previousScale = scale;
            int width = PhoneInfo.getPhoneWidth();
            int height = PhoneInfo.getPhoneHeight();
            Logger.infoWithTag("MyContainer", "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
            Logger.infoWithTag("MyContainer", "screen:w?" + width + ",h?" + height);
            RectF contentRect = computeContentBounds();

            Logger.infoWithTag("MyContainer", "bounds[" + contentRect.left + "," + contentRect.top + "," + contentRect.right + "," + contentRect.bottom + "]");
            float contentW = contentRect.width();
            float contentH = contentRect.height();
            Logger.infoWithTag("MyContainer", "contentW?" + contentW + ",contentH?" + contentH);
            boolean overflow = false;
            float widthRatio = 1;
            if (contentW > width) {
                widthRatio = width / contentW;
                overflow = true;
            }

            float heightRatio = 1;
            if (contentH > height) {
                heightRatio = height / contentH;
                overflow = true;
            }

            if (overflow) {
                fixedRatio = (widthRatio > heightRatio) ? heightRatio : widthRatio;
            }
            Logger.infoWithTag("MyContainer", "widthRatio = " + widthRatio);
            Logger.infoWithTag("MyContainer", "heightRatio = " + heightRatio);
            Logger.infoWithTag("MyContainer", "finalRatio = " + fixedRatio);
            this.scale = fixedRatio;

            // Compared against the scale stored before this call, which setScale may have changed
            // in the meantime, so the listener hears only about actual changes in that stored
            // value.
            if(this.scale != previousScale) {
                if(zoomListener != null) {
                    zoomListener.onZoomChanged(17, this.scale);
                }
            }

            Logger.infoWithTag("MyContainer", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
            return this.scale;
        }

    }

    /**
     * Centers the container on the display and applies the scale last given to setScale, starting
     * at 1; the scroll offset is left as it was.
     */
    public class CenterZoomMode implements ZoomMode{
        float scale = 1;

        @Override
        public void setScale(float s) {
            this.scale = s;
        }

        @Override
        public void apply() {
            float s = getScale();
            PointF center = getContentCenter();

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            float phoneCenterX = width / 2;
            float phoneCenterY = height/ 2;


            float w = getWidth();
            float h = getHeight();

            float x = phoneCenterX - w / 2;
            float y = phoneCenterY - h / 2;
            setX(x);
            setY(y);
            float px = getPivotX();
            float py = getPivotY();
            Logger.infoWithTag("MyContainer", "applyZoom phoneCenterX?" + phoneCenterX + "|phoneCenterY?" + phoneCenterY);
            Logger.infoWithTag("MyContainer", "applyZoom x?" + getX() + "|y?" + getY());
            Logger.infoWithTag("MyContainer", "applyZoom w?" + getWidth() + "|h?" + getHeight());
            Logger.infoWithTag("MyContainer", "applyZoom px?" + px + "|py?" + py);

            setScaleX(s);
            setScaleY(s);

        }

        public float getScale() {
            return this.scale;
        }


    }

    /**
     * Scales to fit a fixed 1080x1920 reference layout into the display, independent of the item
     * positions, and resets the scroll to the origin.
     */
    public class ReferenceZoomMode implements ZoomMode {
        float scale;

        @Override
        public void setScale(float s) {

        }

        @Override
        public void apply() {
            float s = computeReferenceScale();
            getContentCenter();

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            float phoneCenterX = width / 2;
            float phoneCenterY = height/ 2;


            float w = getWidth();
            float h = getHeight();

            // Centering uses the container's own width and height, which onMeasure fixes, not the
            // content bounds.
            float x = phoneCenterX - w / 2;
            float y = phoneCenterY - h / 2;
            setX(x);
            setY(y);

            setScaleX(s);
            setScaleY(s);
            scrollTo(0, 0);


        }

        public float computeReferenceScale() {
            float fixedRatio = 1;

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            float phoneWidth = display.getWidth();
            float phoneHeight = display.getHeight();

            // reference layout size the content is designed for
            float contentW = 1080.0F;
            float contentH = 1920.0F;
            Logger.infoWithTag("MyContainer", "contentW?" + contentW + "," + "contentH?" + contentH);

            float widthRatio = phoneWidth / contentW;
            float heightRatio = phoneHeight / contentH;

            // Takes the smaller of the two ratios; on a tie either value is the same. Example: a
            // 720x1280 display gives 0.667 on both axes, so the scale is 0.667; a 1080x2400
            // display gives 1 and 1.25, so 1.
            fixedRatio = (widthRatio >= heightRatio) ? heightRatio : widthRatio;
            Logger.infoWithTag("MyContainer", "finalRatio = " + fixedRatio);

            scale = fixedRatio;
            return scale;
        }

    }

    /**
     * Sorting is in place on the registry's list, using the ordering that ItemView defines, and
     * attach order sets the drawing order of the children.
     */
    public void reattachItems() {
        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            attachView(v);
        }
    }

    /**
     * Delegates to whichever mode setMode or init last picked; populateItems calls it after every
     * rebuild.
     */
    public void applyCurrentZoom() {
        zoomMode.apply();
    }

    /**
     * The center of the padded, rotation-covering box from computeContentBounds, not of the items'
     * exact outlines.
     */
    public PointF getContentCenter() {
        RectF box = computeContentBounds();
        return new PointF(box.centerX(), box.centerY());
    }

    public class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any adapter data change only schedules a layout; the actual rebuild happens in
            // onLayout through populateItems.
            requestLayout();
        }

        @Override
        public void onInvalidated() {
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.infoWithTag("MyContainer", "onSingleTapUp");

            if(gestureHandler != null) {

                return  gestureHandler.onSingleTap(e);
            } else {
                return true;
            }

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(gestureHandler != null) {
                return gestureHandler.onDoubleTap(e);
            } else {
                return true;
            }

        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture at its first event, so the detector goes on to
            // deliver tap and double-tap callbacks for it.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Logger.infoWithTag("MyContainer", "onLongPress");
        }
    }

    ItemRegistry items = new ItemRegistry();
    GestureDetector gestureDetector;

    /**
     * Keeps the items of the current pass in a list that is cleared on each rebuild, while addItem
     * also records each item in the outer viewsById map, which persists.
     */
    public class ItemRegistry{
        List<ItemView> items = new ArrayList<ItemView>();

        /**
         * Returns the backing list itself, sorted in place, so callers see later changes made to
         * the registry.
         */
        List<ItemView> getSortedItems() {
            Collections.sort(items);
            return items;
        }

        public void addItem(int position, ItemView item) {
            items.add(item);
            viewsById.put(position, item);
            // A new listener replaces any earlier one each time the same ItemView is registered on
            // a rebuild; it hides related items when the item starts unleashing and shows them
            // again when its steady phase ends.
            item.setStateListener(new ItemView.StateListener(){

                @Override
                public void onUnleashStart() {
                    hideRelated(item);
                }

                @Override
                public void onUnleashEnd() {
                }

                @Override
                public void onSteadyStart() {

                }

                @Override
                public void onSteadyEnd() {
                    restoreRelated(item);
                }
            });
        }

        public void clear() {
            items.clear();
        }

        /**
         * Affects every other item whose sort index is greater than or equal to this item's, ties
         * included. Example: with indices 1, 2, 3 and item 2 as the argument, only item 3 is shown
         * again and item 1 stays untouched.
         */
        public void restoreRelated(ItemView item) {
            int sortNumber = item.getSortIndex();
            for(ItemView other: items) {
                if(sortNumber <= other.getSortIndex()) {
                    if(other != item) {
                        other.setVisibility(VISIBLE);
                    }
                }
            }
        }

        /**
         * Uses the same selection as restoreRelated, so a hide and a later restore on the same
         * item touch the same set as long as sort indices do not change in between.
         */
        public void hideRelated(ItemView item) {
            int sortNumber = item.getSortIndex();
            for(ItemView other: items) {
                if(sortNumber <= other.getSortIndex()) {
                    if(other != item) {
                        other.setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }



    /**
     * Resetting the shared bound fields here overwrites whatever computeContentBounds last stored
     * in them. Each item is measured again, its box is transformed with its pivot, scaleX and
     * rotation, and it counts when its left edge is less than x.
     */
    public int countItemsLeftOf(float x) {
        minY = -16;
        minX = -16;
        maxY = 16;
        maxX = 16;

        int hidden = 0;
        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            if(v.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            getWidth();
            v.measure(0, 0);
            if(v instanceof ItemView) {
                ItemView item = v;
                float l = item.getX();
                float t = item.getY();
                float px = item.getPivotX();
                float py = item.getPivotY();
                float s = item.getScaleX();
                float r = item.getRotation();
                float w = item.getMeasuredWidth();
                float h = item.getMeasuredHeight();
                RectF bound = new RectF(l, t, l + w, t + h);
                bound = transformBounds(bound, px, py, s, r);

                if(bound.left < x) {
                    hidden++;
                }
            }

        }
        return hidden;
    }

    /**
     * Same traversal as countItemsLeftOf, counting items whose transformed right edge is greater
     * than x.
     */
    public int countItemsRightOf(float x) {
        minY = -16;
        minX = -16;
        maxY = 16;
        maxX = 16;

        int hidden = 0;
        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            if(v.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            getWidth();
            v.measure(0, 0);
            if(v instanceof ItemView) {
                ItemView item = v;
                float l = item.getX();
                float t = item.getY();
                float px = item.getPivotX();
                float py = item.getPivotY();
                float s = item.getScaleX();
                float r = item.getRotation();
                float w = item.getMeasuredWidth();
                float h = item.getMeasuredHeight();
                RectF bound = new RectF(l, t, l + w, t + h);
                bound = transformBounds(bound, px, py, s, r);

                if(bound.right > x) {
                    hidden++;
                }
            }

        }
        return hidden;
    }

    /**
     * Same traversal, counting items whose transformed top edge is above y.
     */
    public int countItemsAbove(float y) {
        minY = -16;
        minX = -16;
        maxY = 16;
        maxX = 16;

        int hidden = 0;
        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            if(v.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            getWidth();
            v.measure(0, 0);
            if(v instanceof ItemView) {
                ItemView item = v;
                float l = item.getX();
                float t = item.getY();
                float px = item.getPivotX();
                float py = item.getPivotY();
                float s = item.getScaleX();
                float r = item.getRotation();
                float w = item.getMeasuredWidth();
                float h = item.getMeasuredHeight();
                RectF bound = new RectF(l, t, l + w, t + h);
                bound = transformBounds(bound, px, py, s, r);

                if(bound.top < y) {
                    hidden++;
                }
            }

        }
        return hidden;
    }

    /**
     * Same traversal, counting items whose transformed bottom edge is below y.
     */
    public int countItemsBelow(float y) {
        minY = -16;
        minX = -16;
        maxY = 16;
        maxX = 16;

        int hidden = 0;
        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            if(v.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            getWidth();
            v.measure(0, 0);
            if(v instanceof ItemView) {
                ItemView item = v;
                float l = item.getX();
                float t = item.getY();
                float px = item.getPivotX();
                float py = item.getPivotY();
                float s = item.getScaleX();
                float r = item.getRotation();
                float w = item.getMeasuredWidth();
                float h = item.getMeasuredHeight();
                RectF bound = new RectF(l, t, l + w, t + h);
                bound = transformBounds(bound, px, py, s, r);

                if(bound.bottom > y) {
                    hidden++;
                }
            }

        }
        return hidden;
    }

    /**
     * Starts from a 32x32 box around the origin, so the result always contains it, and with no
     * items that box is the result. Each item is covered by a circle centered on its pivot, with a
     * radius equal to its farthest scaled corner, which holds at any rotation, so rotation is
     * never read. Only scaleX is used, for both axes.
     */
    public RectF computeContentBounds() {
        minY = -16;
        minX = -16;
        maxY = 16;
        maxX = 16;

        List<ItemView> items =  this.items.getSortedItems();
        for(ItemView v: items) {
            if(v.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            getWidth();
            v.measure(0, 0);
            if(v instanceof ItemView) {
                ItemView item = v;
                float x = item.getX();
                float y = item.getY();
                float px = item.getPivotX();
                float py = item.getPivotY();
                float s = item.getScaleX();
                float w = item.getMeasuredWidth();
                float h = item.getMeasuredHeight();

                // The pivot on screen works out to x + px and y + py whatever the scale, since
                // pivotLeft + left cancels the px*s terms. Example: x 100, y 200, w 200, h 100,
                // pivot (100,50), s 1 puts the pivot at (200,250) with len sqrt(100² + 50²) ≈
                // 111.8, so the bounds grow to cover x 88.2..311.8 and y 138.2..361.8.
                float centerX = px-(px - x)*s;
                float centerY = py-(py - y)*s;

                // top-left corner of the scaled item
                float left = x + px - px*s;
                float top = y + py - py*s;
                // distances from the pivot to the scaled edges
                float pivotLeft = px*s;
                float pivotRight = w*s - px*s;
                float pivotTop = py*s;
                float pivotBottom = h*s - py*s;

                Logger.infoWithTag("MyContainer", "updateBounds: x?" + x + "|y?" + y + "|px?" + px + "|py?" + py + "|s?" + s + "|w?" + w + "|h?" + h );

                float len0 = (float) Math.sqrt(pivotLeft * pivotLeft + pivotTop * pivotTop);
                float len1 = (float) Math.sqrt(pivotRight * pivotRight + pivotTop * pivotTop);
                float len2 = (float) Math.sqrt(pivotLeft * pivotLeft + pivotBottom * pivotBottom);
                float len3 = (float) Math.sqrt(pivotRight * pivotRight + pivotBottom * pivotBottom);
                // Keeps the largest of the four pivot-to-corner distances.
                float len = len0 < len2 ? len2: len0;
                len = len < len1 ? len1: len;
                len = len < len3 ? len3: len;

                // grow the bounds by a circle of radius len around the scaled pivot
                float pivotOnScreenX = pivotLeft + left;
                float pivotOnScreenY = pivotTop + top;
                if (minX > pivotOnScreenX - len) {
                    minX = pivotOnScreenX - len;
                }
                if (maxX < pivotOnScreenX + len) {
                    maxX = pivotOnScreenX + len;
                }
                if (minY > pivotOnScreenY - len) {
                    minY = pivotOnScreenY - len;
                }
                if (maxY < pivotOnScreenY + len) {
                    maxY = pivotOnScreenY + len;
                }
            }
        }

        return new RectF(minX, minY, maxX, maxY);
    }


}
