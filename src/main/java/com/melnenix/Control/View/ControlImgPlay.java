/*
 * Displays one slideshow image in a FrameLayout with an AutoPlayCoverView over it and a progress
 * bar while it loads. When the audio url ends in a positive id, it also shows a play button for
 * that audio. setupViews builds and stacks the children, wires the ImgPlayMediaPlayer to the
 * button and loads localUrl through the Universal Image Loader with fixed display options.
 * Starting audio pauses the ImgPlay.PlaybackTimerListener's slideshow timer, and stopping or
 * finishing it resumes the timer.
 */
package com.melnenix.Control.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.ImgPlayMediaPlayer;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.ui.ImgPlay;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ControlImgPlay extends FrameLayout {

    private String logTag = "ControlImgPlay";
    float density;
    int coverWidth;
    int coverHeight;

    private int mode;
    private boolean visible;
    private String imageUrl;
    private String localUrl;
    private String audioUrl;
    private int coverResId;
    private ImageView playButton;
    private ImageView coverView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private DisplayImageOptions displayOptions;
    private EventBus eventBus=ControlService.getEventBus();
    private boolean playing=false;
    public ImgPlayMediaPlayer mediaPlayer=null;
    private ImgPlay.PlaybackTimerListener playHandler = null;
    private int currentIndex = 0;
    private List<ImageInfoExt> imageList = null;
    private HashMap<Integer,Integer> indexMap = new HashMap<Integer, Integer>();

    /**
     * Reads the same CellStyle indices as ControlCell: 0 mode, 1 cover resource defaulting to bg2,
     * 2 visibility, 3 image url. No audio url, handler or list is set, so no play button is added.
     */
    public ControlImgPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CellStyle);
        mode = styledAttributes.getInt(0, 0);
        coverResId = styledAttributes.getResourceId(1, R.drawable.bg2);
        visible = styledAttributes.getBoolean(2, false);
        imageUrl = styledAttributes.getString(3);
        styledAttributes.recycle();
        setupViews();
    }

    /**
     * 构造自动播放的对象
     */
    public ControlImgPlay(Context context, ImageView coverView, ImageView imgPlayView, int mode, boolean visible,
                          String imageUrl, String localUrl,String audioUrl,ImgPlay.PlaybackTimerListener playHandler,List<ImageInfoExt> imageList) {
        // Views passed in are used as they are; setupViews only creates the cover and image views
        // left null. playHandler must be non-null whenever audioUrl carries a positive id, because
        // setup and playback call it.
        super(context);
        this.mode = mode;
        this.coverResId = R.drawable.bg2;
        this.visible = visible;
        this.imageUrl = imageUrl;
        this.localUrl = localUrl;
        this.coverView = coverView;
        this.imageView = imgPlayView;
        this.audioUrl = audioUrl;
        this.playHandler = playHandler;
        this.imageList = imageList;
        setupViews();
    }

    /**
     * Reads screen size and density first, because dpToPx and the image view's size depend on
     * them. Children are added in the order image, cover, progress bar, play button, so later ones
     * draw on top. displayOptions is built before loadImage runs, which uses it.
     */
    private void setupViews() {

        coverWidth = PhoneInfo.getPhoneWidth();
        coverHeight = PhoneInfo.getPhoneHeight();
        density = PhoneInfo.getDensity();

        if (coverView == null) {
            coverView = new AutoPlayCoverView(getContext(), mode);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        if (imageView == null) {
             imageView = new RotationImagePlayView(getContext(), coverWidth, coverHeight,playHandler);
        }
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        coverParams.gravity = Gravity.CENTER;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setAdjustViewBounds(true);
        imageView.setFocusable(true);

        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);


        // the last path segment of the audio url is its numeric id
        long audioId = audioUrl == null ? 0 : Long.parseLong(audioUrl.substring(audioUrl.lastIndexOf("/") + 1));
        FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        playParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // 65 dp from the top is converted with the screen density, while the right margin of 20 is
        // in raw pixels.
        playParams.topMargin = dpToPx(65);
        playParams.rightMargin = 20;
        playButton = new ImageView(getContext());
        playButton.setClickable(false);
        // Example: a url ending in /42 yields 42 and enables audio; a null url yields 0, and a
        // non-numeric last segment makes parseLong throw.
        if(audioId > 0){
            createPlayer(audioUrl);
            playButton.setBackgroundResource(R.drawable.iv_play_voice_bg);
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback();
                }
            });
            mediaPlayer.setPlayFinishObserver(new ImgPlayMediaPlayer.PlayFinishObserver() {

                @Override
                public void uiStart() {
                    playButton.setBackgroundResource(R.drawable.iv_pause_voice_bg);
                }

                @Override
                public void uiStopped() {
                    playing = false;
                    playHandler.resumeTimer();
                    playButton.setBackgroundResource(R.drawable.iv_play_voice_bg);
                }
            });
            mediaPlayer.setIhandlerAutoPlay(playHandler);
            // With ImgPlay.playMusic set, audio starts at once with the timer paused, and the
            // button becomes clickable.
            if(ImgPlay.playMusic)
            {
                playHandler.pauseTimer();
                togglePlayback();
                playButton.setClickable(true);
            }
        }



        this.addView(imageView, layoutParams);
        this.addView(coverView, coverParams);
        this.addView(progressBar, coverParams);
        if (audioId > 0) {
            this.addView(playButton, playParams);
        }

        // Empty or failed uris show ic_stub, and the view is cleared before each load. Results are
        // cached on disk, decoded at exact size as RGB_565 and faded in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();


        // Mode 0 hides the cover; any other mode shows it.
        if (mode == 0) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
        }

        if (localUrl != null) {
            loadImage(localUrl);
        }
        playButton.setVisibility(View.VISIBLE);
    }


    private void createPlayer(String fileUrl) {

        mediaPlayer=new ImgPlayMediaPlayer(fileUrl,getContext());
    }

    /**
     * Adds 0.5 so that the cast rounds to the nearest value; at density 1.5, 65 dp gives 97.5 +
     * 0.5 = 98 px.
     */
    public int dpToPx(int dp) {
        return (int)(dp * density + 0.5f);
    }



    /**
     * Flips playing, pausing the slideshow timer while audio runs and resuming it on stop; the
     * finish observer's uiStopped also resumes the timer when playback ends by itself.
     */
    private void togglePlayback(){
        playing=!playing;
        if(playing){
            mediaPlayer.startPlayback(getContext(),audioUrl);
            // starting stops the audio played before, and its uiStopped clears the flag
            playing=true;
            playButton.setBackgroundResource(R.drawable.iv_pause_voice_bg);
            playHandler.pauseTimer();
        }else{
            mediaPlayer.stopPlayback();
            playButton.setBackgroundResource(R.drawable.iv_play_voice_bg);
            playHandler.resumeTimer();
        }
    }

    /**
     * Remembers the url as localUrl, displays it in the image view with displayOptions and copies
     * the loaded bitmap to the cover when that is an AutoPlayCoverView. Every listed failure type,
     * IO errors included, shows a toast.
     */
    public void loadImage(final String image) {
        if (image != null) {
            this.localUrl=image;
            ImageLoader.getInstance().displayImage(this.localUrl, imageView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    switch (failReason.getType()) {

                        case IO_ERROR:

                            message = "Input/Output error";

                            break;

                        case DECODING_ERROR:

                            message = "Image can't be decoded";

                            break;

                        case NETWORK_DENIED:

                            message = "Downloads are denied";

                            break;

                        case OUT_OF_MEMORY:

                            message = "Out Of Memory error";

                            break;

                        case UNKNOWN:

                            message = "Unknown error";

                            break;
                    }
                    if (message != null && !message.isEmpty()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bmp) {
                    progressBar.setVisibility(View.GONE);
                    if (coverView instanceof AutoPlayCoverView) {
                        ((AutoPlayCoverView) coverView).setCoverBitmap(bmp);

                    }
                }
            });
        }
    }

    public void onEventMainThread(final TouchEvent2 event) {
    }

    public boolean isVisible() {
        return visible;
    }


}
