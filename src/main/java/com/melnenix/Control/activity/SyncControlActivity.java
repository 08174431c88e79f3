/*
 * Plays a timed slideshow of a group's images, in either a Controller or a Controlled role given
 * by the Type extra. onCreate builds a two-layer DrawerLayout, reads the role's extras, prepares
 * the image display options and registers with the default EventBus. onStart either loads the
 * group's images from DataProvider and starts showNextImageTask at once, or, when a controller
 * already holds a list, first shows an effect picker whose Play button reports the group status
 * and starts the show. showNextImageTask displays one image per run and reposts itself every 5000
 * ms until the list runs out. onStop cancels the task, closes the picker, unregisters from the
 * bus, resets ControlService and finishes.
 */
package com.melnenix.Control.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.BaseActivity;
import com.melnenix.util.DrawableUtil;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SyncControlActivity extends BaseActivity {

    protected static final String TAG = null;
    Drawable loadedDrawable;
    /**
     * Index of the next image to show; showNextImageTask increments it after each run that shows
     * an image.
     */
    private int currentIndex;
    private DisplayImageOptions displayOptions;
    private ImageView imageView;
    private ImageView backgroundView;
    private DrawerLayout drawerLayout;
    private GroupInfo groupInfo;
    private Handler handler;
    private List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
    /**
     * Play type sent with the group status; set from the PlayType extra in the Controlled role and
     * otherwise left at 0, since the picker's item clicks do not change it.
     */
    private int playType = 0;
    /**
     * Set when showNextImageTask runs and cleared in onStop; onStart checks it so that it does not
     * post the task a second time.
     */
    private boolean loading = false;
    /**
     * Labels for the picker's single-choice list; entry 0 is preselected.
     */
    private String[] effectNames = new String[] { "淡出效果", "效果二", "效果三", "..." };
    private AlertDialog pickerDialog;

    private void setupLayout() {
        drawerLayout = new DrawerLayout(this);
        // -1 is LayoutParams.MATCH_PARENT for both width and height, so both image views and the
        // drawer fill the window.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-1, -1);
        imageView = new ImageView(this);
        backgroundView = new ImageView(this);
        backgroundView.setImageResource(R.drawable.login_bg);
        // The background sits at index 0 and the image at index 1, so the loaded image is drawn
        // over the background.
        drawerLayout.addView(backgroundView, 0, fl);
        drawerLayout.addView(imageView, 1, fl);
        addContentView(drawerLayout, fl);
    }

    private Runnable showNextImageTask = new Runnable() {


        @Override
        public void run() {
            loading = true;
            // Example with three images: the runs at indices 0, 1 and 2 each display one image and
            // schedule the next run 5000 ms later; the fourth run finds currentIndex 3 >= 3 and
            // finishes the activity.
            if (currentIndex >= images.size()) {
                finish();
            } else {
                final ImageInfoExt imageInfoExt = images.get(currentIndex);
                // ImageLoader loads the image asynchronously into imageView with the fade-in
                // options; the listener reacts only to completion and failure.
                ImageLoader.getInstance().displayImage(imageInfoExt.getImageURL(), imageView, displayOptions, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        DrawableUtil.createBitmapDrawable(loadedImage).setGravity(Gravity.CENTER);
                        // The frame drawable is fetched from resources only on the first completed
                        // load, because later loads find loadedDrawable already set.
                        if (loadedDrawable == null) {
                            loadedDrawable = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason
                            failReason) {
                        String message = null;
                        // Maps each known failure type to a message; any other type leaves message
                        // null, and no toast is shown.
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
                            default:
                                break;
                        }

                        if (message != null && !message.isEmpty()) {
                            Toast.makeText(SyncControlActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                // The next run is scheduled before the index moves on; that run reads currentIndex
                // only when it executes, after the increment.
                handler.postDelayed(showNextImageTask, 5000);
                currentIndex++;
            }

        }
    };

    private void showAnimationPicker() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
        alertDialogBuilder.setCancelable(false); // 禁止“返回键”
        alertDialogBuilder.setOnKeyListener( new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first Back press, and with setCancelable(false) Back
                // does not close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0;
            }
        });
        alertDialogBuilder
                .setIcon(R.drawable.logo)
                .setTitle("选择播放动画")
                .setSingleChoiceItems(effectNames, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("Play", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the group's id, name and playType through ControlMessages, then
                        // starts the slideshow on the handler.
                        ControlMessages.postGroupStatus(groupInfo.getId(), groupInfo.getName(), playType);
                        handler.post(showNextImageTask);
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        pickerDialog = alertDialog;
                alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLayout();

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Controlled role: only the PlayType and GroupId extras are used, and groupInfo
            // carries just the id.
            if("Controlled".equals(extras.getString("Type"))) {
                playType = extras.getInt("PlayType");
                long groupId = extras.getLong("GroupId");
                groupInfo = new GroupInfo();
                groupInfo.setId(groupId);
            }
            // Controller role: the image list and the full GroupInfo both come from the extras.
            if("Controller".equals(extras.getString("Type"))) {
                images = extras.getParcelableArrayList("ImageList");
                groupInfo = (GroupInfo) extras.getSerializable("GroupInfo");
            }
        } else {
            finish();
        }
        handler = new Handler();
        // Uses a stub image for empty URIs and failures, resets the view before each load, caches
        // on disk, scales exactly, decodes to RGB_565 and fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        // This registration is undone in onStop, not in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * As in ImgPlay: the bus registered in onCreate takes only a subscriber with an onEvent method.
     */
    public void onEvent(GeneralMessage event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null or empty list, or a show already marked as loading, makes onStart refetch the
        // images for groupInfo's id; the task is posted only if nothing is loading and the fetched
        // list is non-empty. A controller that arrives with a non-empty list and no show running
        // gets the picker instead.
        if(images == null || images.size() <= 0 || loading) {
            images = DataProvider.getInstance().getImageInfoList(groupInfo.getId());
            if (!loading && images.size() > 0) {
                handler.post(showNextImageTask);
            }
        } else {
            showAnimationPicker();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        loading = false;
        // Removing the pending runs stops the slideshow; the activity is then finished, so
        // stopping it always ends it.
        handler.removeCallbacks(showNextImageTask);
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        ControlService.reset();
        finish();
    }



}
