/*
 * Shows a zoomable media view with hotspot marks and opens a callout or dialog when a mark is
 * touched. setupLayout builds the media view, a photo view and a hidden delete button in code, and
 * onCreate then registers this activity as pan listener and adds a marker click listener on that
 * view. Marker clicks are routed by mark mode to one of the touch listeners. Each listener opens
 * nothing while a callout is already shown, and otherwise adds a callout whose tap leads to
 * showMarkDialog or audio playback. Dialog results come back through onAction or the voice dialog
 * listener, which remove the mark's view from the media view and from markViewProvider.
 */
package com.melnenix.ui;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnenix.HotsSpots.audio.AudioCallout;
import com.melnenix.HotsSpots.audio.AudioRecorder;
import com.melnenix.HotsSpots.collage.HotSpotMark;
import com.melnenix.HotsSpots.collage.ViewCache;
import com.melnenix.HotsSpots.core.iMediaView;
import com.melnenix.HotsSpots.core.markers.BaseMark;
import com.melnenix.HotsSpots.core.markers.MarkerClickListener;
import com.melnenix.HotsSpots.imaging.StorageUtils2;
import com.melnenix.HotsSpots.layouts.ZoomPanLayout;
import com.melnenix.HotsSpots.text.TextCallout;
import com.melnenix.HotsSpots.widgets.PhotoView;
import com.melnenix.HotsSpots.widgets.ViewFactory;
import com.melnenix.HotsSpots.widgets.multitouchlisten.GestureTouchListener;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.ImageCallout;
import com.melnenix.view.ImageSelectMenuDialog;
import com.melnenix.view.PhotoInfoDialog;
import com.melnenix.view.VoiceRecordDialog;
import com.garretor.melnenix.R;

/**
 * Subclasses place marks through addMark; markViewProvider is only read here, so a subclass must
 * assign it before a delete action from a dialog reaches onAction or showOrderDialog's listener.
 */
public class BaseImapActivity extends BaseActivity implements ZoomPanLayout.PanListener, PhotoInfoDialog.OnActionListener {

    protected Button deleteButton;
    protected PhotoView photoView;
    protected ViewCache markViewProvider;
    protected ImageSelectMenuDialog tipDialog;
    /**
     * Created in setupLayout, which has to run before onCreate registers the pan and marker click
     * listeners on it.
     */
    public iMediaView mediaView;
    /**
     * Player for the audio that is currently playing, or null when nothing plays; both the audio
     * marker touch and the audio callout tap change it, and onDestroy releases it.
     */
    private AudioRecorder audioPlayer;
    /**
     * Handles marks with text; while any callout is shown it consumes the touch and does nothing,
     * so at most one callout is opened by these listeners at a time.
     */
    protected OnTouchListener textTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final iMediaView mapView = getMediaView();

            if (mapView.hasCallouts()) {
                return true;
            } else {
                final HotSpotMark m = (HotSpotMark) v.getTag();
                // A mark with null or empty text gets no callout, and the touch falls through to
                // return false as unhandled.
                if (m.getText() != null && !m.getText().isEmpty()) {
                    mapView.panTo(m.getX(), m.getY());
                    TextCallout callout = new TextCallout(v.getContext(), m.getText());

                    // The callout carries the same mark as its tag so its click handler can find
                    // the mark without holding the marker view.
                    callout.setTag(m);

                    callout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Type 0 is the dialog type used for callout taps, while
                            // SingleTapListener opens the same dialog with type 1.
                            showMarkDialog((HotSpotMark) v.getTag(), 0);
                            v.setVisibility(View.GONE);
                        }
                    });
                    mapView.addCalloutAt(callout, m.getX(), m.getY(), -0.5f, -1.0f);
                    callout.animateIn();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Shows an audio callout for a mark with text and starts playing the mark's path; unlike the
     * text and image listeners it does not pan to the mark.
     */
    protected OnTouchListener audioTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            final iMediaView mapView = getMediaView();

            if (mapView.hasCallouts()) {
                return true;
            } else {
                final HotSpotMark m = (HotSpotMark) v.getTag();
                // Same text gate as the text listener: with null or empty text no callout is shown
                // and no audio is played.
                if (m.getText() != null && !m.getText().isEmpty()) {
                    AudioCallout callout = new AudioCallout(v.getContext(), m.getText());

                    mapView.addCalloutAt(callout, m.getX(), m.getY(), -0.5f, -1.0f);
                    callout.animateIn();

                    callout.setTag(m);

                    // Tapping the callout toggles playback
                    callout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Tapping the callout toggles: with no player it creates one and plays
                            // the tagged mark, otherwise it stops the player and drops the
                            // reference so the next tap starts a fresh one.
                            if (audioPlayer == null) {
                                audioPlayer = new AudioRecorder();
                                audioPlayer.playAudio(BaseImapActivity.this, ((HotSpotMark) v.getTag()).getPath());
                            } else {
                                audioPlayer.stopPlaying();
                                audioPlayer = null;
                            }
                        }
                    });

                    // Touching the marker always ends with playback of this mark: an existing
                    // player is stopped and reused with the new path instead of being toggled off.
                    if (audioPlayer == null) {
                        audioPlayer = new AudioRecorder();
                        audioPlayer.playAudio(BaseImapActivity.this, m.getPath());
                    } else {
                        audioPlayer.stopPlaying();
                        audioPlayer.playAudio(BaseImapActivity.this, m.getPath());
                    }

                    return true;
                }

                return false;
            }
        }
    };

    /**
     * Unlike the text listener, it checks no text and always consumes the touch; it pans to the
     * mark, shows an image callout and wires the callout tap to hide it and open the mark dialog.
     */
    protected OnTouchListener imageTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final iMediaView mapView = getMediaView();
            if (mapView.hasCallouts()) {
                return true;
            } else {
                final HotSpotMark m = (HotSpotMark) v.getTag();
                mapView.panTo(m.getX(), m.getY());
                ImageCallout callout = new ImageCallout(v.getContext(), m);
                callout.setTag(m);
                callout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);

                        showMarkDialog((HotSpotMark) v.getTag(), 0);
                    }
                });
                mapView.addCalloutAt(callout, m.getX(), m.getY(), -0.5f, -1.0f);
                callout.animateIn();
            }
            return true;
        }
    };

    /**
     * Routes clicks from the media view to the touch listener for the mark's mode with a null
     * MotionEvent, which works because none of those listeners read the event; any other mode is
     * ignored.
     */
    private MarkerClickListener markerClickListener = new MarkerClickListener() {

        @Override
        public void onMarkerClick(View v, int x, int y) {

            HotSpotMark spot = (HotSpotMark) v.getTag();
            // Mark modes: 10 image, 20 text, 30 audio
            switch (spot.getMode()) {
                case 10:
                    imageTouchListener.onTouch(v, null);
                    break;
                case 20:
                    textTouchListener.onTouch(v, null);
                    break;
                case 30:
                    audioTouchListener.onTouch(v, null);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Same as the image listener except the callout gets no tag and no click handler, so tapping
     * it opens no dialog.
     */
    protected OnTouchListener previewTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final iMediaView mapView = getMediaView();
            if (mapView.hasCallouts()) {
                return true;
            } else {
                final HotSpotMark m = (HotSpotMark) v.getTag();
                mapView.panTo(m.getX(), m.getY());
                ImageCallout callout = new ImageCallout(v.getContext(), m);
                mapView.addCalloutAt(callout, m.getX(), m.getY(), -0.5f, -1.0f);
                callout.animateIn();
            }

            return true;
        }
    };

    /**
     * Gesture listener bound to one mark: a single tap opens the mark dialog with type 1 for modes
     * 10 and 20, and the voice record dialog for mode 30; other modes do nothing.
     */
    public class SingleTapListener extends SimpleOnGestureListener {

        private HotSpotMark mark;

        public SingleTapListener(HotSpotMark m) {
            mark = m;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            switch (mark.getMode()) {
                case 10:
                    showMarkDialog(mark, 1);
                    break;
                case 20:
                    showMarkDialog(mark, 1);
                    break;
                case 30:
                    showOrderDialog(mark);
                    break;

                default:
                    break;
            }

            return super.onSingleTapUp(e);
        }

    }

    /**
     * Gestures on the photo view: a single tap shows tipDialog, and onDown returns true so the
     * down is treated as handled and the later tap can still be reported.
     */
    private class EmptyAreaGestureListener extends SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            tipDialog.show();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed without any action.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupLayout must come first because it creates mediaView, which the next two calls
        // register on.
        setupLayout();
        mediaView.addPanListener(this);
        mediaView.addMarkerClickListener(markerClickListener);
    }

    /**
     * Defers centerOn by posting it to the media view's queue, so it runs later on the UI thread;
     * mediaView must still be set when the runnable runs, which onDestroy ends.
     */
    public void panMediaTo(final double x, final double y) {
        getMediaView().post(new Runnable() {

            @Override
            public void run() {
                getMediaView().centerOn(x, y);
            }
        });
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears the data StorageUtils2 holds for this activity; onDestroy calls it last, after the
     * audio player and media view are dropped.
     */
    protected void releaseSpotsBinding() {
        StorageUtils2.clearData(BaseImapActivity.this);
    }

    /**
     * Builds the whole view tree in code: a centered RelativeLayout holding the media view in the
     * center, the delete button at the bottom right, hidden, and the photo view at top center with
     * a 20 px top margin.
     */
    private void setupLayout() {
        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mediaView = new iMediaView(this);
        layout.addView(mediaView, lp);

        // tipDialog is shown by EmptyAreaGestureListener when the photo view is tapped.
        tipDialog = new ImageSelectMenuDialog(this);

        // The result of ViewFactory.create with 0 is cast to PhotoView, so the factory must return
        // a PhotoView for that argument.
        photoView = (PhotoView) ViewFactory.create(0, BaseImapActivity.this);
        RelativeLayout.LayoutParams lpPhotoCollageView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Touches on the photo view go to EmptyAreaGestureListener through GestureTouchListener.
        photoView.setOnTouchListener(new GestureTouchListener(new EmptyAreaGestureListener()));

        deleteButton = new Button(this);
        deleteButton.setBackgroundResource(android.R.drawable.ic_menu_delete);

        RelativeLayout.LayoutParams lpDeleteButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpDeleteButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpDeleteButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layout.addView(deleteButton, lpDeleteButton);
        deleteButton.setVisibility(View.INVISIBLE);

        tipDialog = new ImageSelectMenuDialog(this);

        lpPhotoCollageView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpPhotoCollageView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpPhotoCollageView.topMargin = 20;
        layout.addView(photoView, lpPhotoCollageView);

        // The layout becomes the content view with wrap-content params, replacing any content set
        // by the base class.
        setContentView(layout, rel);

    }

    @Override
    public void onResume() {

        super.onResume();

        // The animation resource is set again on each resume and started; the cast requires that
        // resource to produce an AnimationDrawable.
        photoView.setImageResource(R.anim.imap_menu_animation);
        ((AnimationDrawable) photoView.getDrawable()).start();

        // Redraws the media view each time the screen comes back to the foreground.
        mediaView.refresh();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * mediaView is null from here on, so getMediaView and the listeners above must not run
     * after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }

        mediaView = null;

        releaseSpotsBinding();
    }

    /**
     * Called by PhotoInfoDialog; action 1 removes the mark's view from the media view and from
     * markViewProvider, a mark with no cached view is skipped, and other actions do nothing.
     */
    @Override
    public void onAction(int action, HotSpotMark mark) {
        if (action == 1) {
            View view = markViewProvider.getView(mark);
            if (view != null) {
                mediaView.removeMarker(view);
                markViewProvider.remove(view);
            }
        }
    }

    @Override
    public void onTap(Point p) {

    }

    @Override
    public void onFling(Point start, Point end) {

    }

    @Override
    public void onDoubleTap(Point p) {

    }

    @Override
    public void onFingerDown(Point p) {

    }

    @Override
    public void onFingerUp(Point p) {
    }

    @Override
    public void onDragComplete(Point p) {
    }

    @Override
    public void onScrollChanged(Point p) {
    }

    @Override
    public void onZoomComplete(Point p) {

    }

    @Override
    public void onDrag(Point p) {

    }

    @Override
    public void onPinchStart(Point p) {

    }

    @Override
    public void onPinchComplete(Point p) {

    }

    @Override
    public void onPinch(Point p) {

    }

    /**
     * Creates a marker view for a mark, wires it to the touch listener for its mode and places it
     * at the mark's coordinates; a mark with any mode other than 10, 20 or 30 returns before it is
     * added.
     */
    protected void addMark(final HotSpotMark mark) {

        final BaseMark markerView = new BaseMark(this);
        markerView.setImageResource(R.drawable.bg_mark_1);

        switch (mark.getMode()) {
            case 10:

                if (mark.getPath() == null || mark.getPath().isEmpty()) {
                    // A missing or empty path becomes a download URL from the server base and the
                    // resource id, for example resource id 42 gives the base followed by
                    // image/downloadRes?resId=42; audio marks below use the same endpoint.
                    mark.setPath(AppConfig.ServerAddress.baseUrl + "image/downloadRes?resId=" + mark.getResourceId());
                }

                // Every listener and the marker click router read the mark back from this tag, so
                // a marker view without it would fail on the cast.
                markerView.setTag(mark);
                markerView.setOnTouchListener(imageTouchListener);
                break;
            case 20:
                markerView.setTag(mark);
                markerView.setOnTouchListener(textTouchListener);
                break;

            case 30:

                markerView.setTag(mark);

                if (mark.getPath() == null || mark.getPath().isEmpty()) {
                    mark.setPath(AppConfig.ServerAddress.baseUrl + "image/downloadRes?resId=" + mark.getResourceId());
                }

                markerView.setOnTouchListener(audioTouchListener);
                break;

            default:
                return;
        }

        getMediaView().addMarkerAt(markerView, mark.getX(), mark.getY(), false);
    }

    /**
     * Opens the info dialog with this activity as action listener, so its result lands in
     * onAction; type is 0 from callout taps and 1 from SingleTapListener.
     */
    public void showMarkDialog(HotSpotMark mark, final int type) {
        PhotoInfoDialog dialog = new PhotoInfoDialog(this, mark, type);
        dialog.setActionListener(this);
        dialog.show();
    }

    public iMediaView getMediaView() {
        return mediaView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the voice record dialog for a mark; when it reports action 2, the mark's view is
     * removed in the same way onAction removes it for action 1.
     */
    void showOrderDialog(HotSpotMark mark) {
        VoiceRecordDialog dialog = new VoiceRecordDialog(this, mark);
        dialog.setListener(new VoiceRecordDialog.VoiceSaveListener() {

            @Override
            public void onVoiceSaved(int action, HotSpotMark actionMark) {
                if (action == 2) {
                    View view = markViewProvider.getView(actionMark);
                    if (view != null) {
                        mediaView.removeMarker(view);
                        markViewProvider.remove(view);
                    }
                }
            }
        });
        dialog.show();
    }

}
