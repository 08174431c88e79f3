/*
 * Stacks a RotationImageView with its DoodleView, a CoverView and a ProgressBar in one FrameLayout
 * cell, and loads their bitmaps through the Universal Image Loader singleton. Construction runs
 * init, which creates any views not passed in, adds them in drawing order and starts loading
 * localUrl. setImageOrder later swaps in a fresh rotation/doodle pair and a new cover when the
 * ImageOrder's identity changes. Touch events from the child views reach innerListener, which
 * forwards them to eventListener; bind sets that listener so each event is posted on a background
 * thread to the ControlStreams touch output. handleEvent applies incoming events to the cover, or
 * to the rotation view when no CoverView is present.
 */
package com.melnenix.Control.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.VnetMediaPlayer;
import com.melnenix.injection.ControlStreams;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Strings;

import uk.co.senab.photup.model.PhotoUpload;

public class ControlCell extends FrameLayout  implements VnetMediaPlayer.PlayFinishObserver{
    /**
     * Mode values for setMode: MODE_ONE and MODE_THREE mark the cell visible and MODE_TWO does
     * not, and the chosen mode is also given to each CoverView.
     */
    public static int MODE_ONE = 10;
    public static int MODE_TWO = 11;
    public static int MODE_THREE = 12;

	private String logTag = "ControlCell";
    int phoneWidth;
    int phoneHeight;
    private int type;
    /**
     * The sign carries the source: a negated drawable id is drawn locally, a positive id is
     * resolved through AppUtils.getImageUrl and loaded, and the default bg2 is kept as a
     * placeholder without loading. Example: an attribute resource id of 5 is stored as -5, and
     * init draws resource 5.
     */
    private long coverResId = R.drawable.bg2;
    private boolean visible;
    private String imageUrl;
    private String localUrl;
    private ImageView coverView;
    private ImageView rotationView;
    private ImageView playIcon;
    private TextView titleView;
    
    private ProgressBar progressBar;
    DoodleView doodleView;
    private Context context;
    private String extra;
    
    /**
     * Null until setEventListener or bind is called; dispatchEvent drops events while it is null.
     */
    CellEventListener eventListener;

    /**
     * Set by bind; postToControl reads its id on the background thread, so bind must come before
     * any event is posted.
     */
    ControlSession cellInfo;
 
    private boolean playing=false;
    
    private VnetMediaPlayer mediaPlayer=null;
    
    /**
     * Last ImageOrder applied; setImageOrder compares against it to decide between updating the
     * existing views and rebuilding them.
     */
    ImageOrder currentItem=null;
    
    TouchListener touchListener;
    
    CellTag tagListener;
    
    /**
     * Passed to every new CoverView through setOffset; setCornerRadius updates the current cover.
     */
    float cornerRadius=AppUtils.dpToPx(50);
    
    /**
     * Views created by this cell are wired to this listener, which looks up eventListener at call
     * time, so they follow a later setEventListener without being rewired.
     */
    CellEventListener innerListener=new CellEventListener() {
        @Override
        public void onEvent(TouchEvent2 event) {
            dispatchEvent(event);
        }
    };
    
    CellEventListener outerListener=new CellEventListener() {
        @Override
        public void onEvent(TouchEvent2 event) {
            dispatchEvent(event);
        }
    };
  
    
    /**
     * Bit 7 of an ImageOrder type is a flag kept apart from the edit mode: clearBit removes it
     * (mask 0x80) and hasBit tests it. Example: type 130 gives edit mode 2 with the flag set.
     */
    int channelBit = 7;
    
    /**
     * Default mode; the attribute constructor also applies it through setMode so that visibility
     * and the cover mode follow it.
     */
    public int mode=MODE_THREE;
    
    public ControlCell(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ControlCell(Context context, int type, boolean visible, String imageUrl, String localUrl) {
        super(context);
        this.context = context;
        this.type = type;
        this.visible = visible;
        this.imageUrl = imageUrl;
        this.localUrl = localUrl;
        init();
    }

    public ControlCell(Context context, ImageView coverView, ImageView rotationView, int type, boolean visible,
                       String imageUrl, String localUrl, String countryCode) {
        super(context);
        this.context = context;
        this.type = type;
        this.visible = visible;
        this.imageUrl = imageUrl;
        this.localUrl = localUrl;
        this.coverView = coverView;
        this.rotationView = rotationView;
        this.extra = countryCode;
        init();

    }

    public ControlCell(Context context,  ImageView coverView, ImageView rotationView, int type, boolean visible,
                       String imageUrl, String localUrl, String countryCode,long cover) {
        super(context);
        this.context = context;
        this.type = type;
        this.coverResId=cover;
        this.visible = visible;
        this.imageUrl = imageUrl;
        this.localUrl = localUrl;
        this.coverView = coverView;
        this.rotationView = rotationView;
        this.extra = countryCode;
        init();

    }

    /**
     * Reads CellStyle attributes by index: 0 type, 1 cover drawable (stored negated, so a missing
     * id of 0 loads nothing), 2 visibility, 3 image url.
     */
    public ControlCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CellStyle);

        type = styledAttributes.getInt(0, 0);
        coverResId = -styledAttributes.getResourceId(1, 0);
        visible = styledAttributes.getBoolean(2, false);
        imageUrl = styledAttributes.getString(3);

        styledAttributes.recycle();
        init();

        setMode(MODE_THREE  );
    }

    public ControlCell(Context context, PhotoUpload photo) {
        super(context);
        this.context = context;

        String filePath = "local://" + photo.getExistingPath(context);

        type = 0;
        coverResId =  R.drawable.bg2;
        visible = true;
        imageUrl = "";
        localUrl = filePath;

        init();
    }

    private void dispatchEvent(TouchEvent2 event) {
        if (this.eventListener != null) {
            this.eventListener.onEvent(event);
        }
    }

    /**
     * Builds a CoverView only when rating is positive and returns null otherwise, which leaves
     * setCoverView with no cover. A non-positive cover id gets the bg2 drawable, and a positive
     * one is loaded as its background. The new cover gets the current mode, the corner offset,
     * innerListener and any touch and tag listeners already set.
     */
    private ImageView createCover(ImageOrder image){
        CoverView cover=null;
        if(image.rating>0){
            cover =new CoverView(getContext(),image.rating);

            if(image.cover<=0){
                cover.setCoverResource(R.drawable.bg2);
            }else{

                loadCover(cover, AppUtils.getImageUrl(image.cover),true,image.rating);
            }
            cover.setMode(mode);

            cover.setOffset(cornerRadius);
            cover.setMoveListener(innerListener);

            if(this.touchListener!=null){
                cover.setTouchListener(this.touchListener);
            }

            if(this.tagListener!=null){
                cover.setStateListener(this.tagListener);
            }
        }
        return cover;
    }


    /**
     * Replaces the cover child: the old one is removed, and a non-null new one is added with
     * centered MATCH_PARENT params and FIT_XY. The field is set even to null, so later instanceof
     * checks skip the cover.
     */
    private void setCoverView(ImageView view) {
        if (this.coverView != null) {
            removeView(this.coverView);
        }

        if (view != null) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = createCenterParams();
            ((FrameLayout) this).addView(view, params);

        }

        this.coverView = view;
    }


    /**
     * Removes the old rotation view together with the DoodleView it owns, which requires the old
     * view to be a RotationImageView. A new view is added only when it is a RotationImageView,
     * with its DoodleView after it so the doodle draws on top; the field is stored in either case.
     */
    void setRotationView(ImageView view) {

        if (this.rotationView != null) {
            removeView(this.rotationView);
            DoodleView rv=((RotationImageView) this.rotationView).getDoodleView();
            removeView(rv);
        }

        if (view != null&&view instanceof RotationImageView) {
            DoodleView v=((RotationImageView) view).getDoodleView();

            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setAdjustViewBounds(true);
            view.setFocusable(true);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            this.addView(view,params);
            ((FrameLayout) this).addView(v, params);
        }


        this.rotationView = view;
    }


    /**
     * Besides storing the listener, pushes it directly onto the current cover and rotation views
     * in place of the innerListener they were created with; views built afterwards still reach it
     * through innerListener.
     */
    public void setEventListener(CellEventListener listener) {
        this.eventListener = listener;
        if(this.coverView!=null&&this.coverView instanceof CoverView){
            ((CoverView)this.coverView).setMoveListener(this.eventListener);
        }
        if(this.rotationView!=null&&this.rotationView instanceof RotationImageView){
            ((RotationImageView)this.rotationView).setCellListener(this.eventListener);

        }
    }

    /**
     * Reaches only the views that exist now; createCover and createRotationView copy the stored
     * listener into views made later.
     */
    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
        if(this.coverView!=null&&this.coverView instanceof CoverView){
            ((CoverView)this.coverView).setTouchListener(this.touchListener);
        }

        if(this.rotationView!=null&&this.rotationView instanceof RotationImageView){
            ((RotationImageView)this.rotationView).setTouchListener(this.touchListener);
        }
    }

    /**
     * Creates the default cover and rotation views when none were passed, then adds children in
     * drawing order: the rotation view and its DoodleView fill the cell, and the cover and
     * progress bar wrap their content on top. The rotation view must be a RotationImageView
     * because its DoodleView is fetched by cast. The progress bar is created before loadUrl runs,
     * which needs it.
     */
    private void init() {
        phoneWidth = PhoneInfo.getPhoneWidth();
        phoneHeight = PhoneInfo.getPhoneHeight();
        if(coverView==null){
            coverView= new CoverView(getContext(),this.type);
            // a negative id is a local drawable, a positive one a remote image
            if(coverResId<-1){

                ((CoverView)coverView).setCoverResource((int)-coverResId);
            }else if(coverResId!= R.drawable.bg2&&coverResId>0){
                // Reached only for a positive id other than bg2; loads it as the cover's
                // background, which loadImage applies only when type is non-zero.
                loadImage(AppUtils.getImageUrl(coverResId),true);
            }
        }

        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams imageParams = createCenterParams();

        if(rotationView==null){
            rotationView=createRotationView(1);
        }

        rotationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rotationView.setAdjustViewBounds(true);
        rotationView.setFocusable(true);

        FrameLayout.LayoutParams coverParams = createFillParams();
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);

        titleView = new TextView(getContext());

        this.addView(rotationView, imageParams);
        this.addView(((RotationImageView)rotationView).getDoodleView(), imageParams);

        this.addView(coverView, coverParams);
        this.addView(progressBar, coverParams);
        // Type 0 cells show only the rotated image; the cover stays added but hidden.
        if(type==0){
            coverView.setVisibility(View.GONE);
        }
        if(this.localUrl!=null){
            loadUrl(this.localUrl);
        }
    }


    FrameLayout.LayoutParams createCenterParams(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }
    
    public void setCornerRadius(float radius){
        this.cornerRadius=radius;
       if(this.coverView!=null&&this.coverView instanceof CoverView){
           ((CoverView)coverView).setOffset(this.cornerRadius);
       }
    }
    
    /**
     * Requires coverView to be a CoverView.
     */
    public void setProgress(int pr){
        ((CoverView)coverView).setPhase(pr);
    }
    
    /**
     * Acts only on negative values, as a negated local drawable id; zero and positive ids are
     * ignored.
     */
    public void setCoverArc(long cover){
        if(cover<0){
            ((CoverView)coverView).setCoverResource((int)-cover);
        }
    }

    /**
     * Shows the image at url as the cover drawn over this cell's image.
     */
    public void setCoverUrl(String url){
        if(coverView instanceof CoverView){
            loadCover((CoverView)coverView, url, false, 1);
        }
    }
  
    
    
    private void setVisible(boolean s){
        this.visible=s;
    }


    
    /**
     * Replaces any earlier event listener, so after binding each cell event goes to postToControl
     * instead of to a listener set before.
     */
    public void bind(ControlSession cell ,final ControlStreams streams) {

        this.cellInfo = cell;
        setEventListener(new CellEventListener() {
            @Override
            public void onEvent(final TouchEvent2 event) {
                postToControl(streams,event);
            }
        });
    }

    /**
     * When the new order has the same image, cover and rating as the current one, only the edit
     * state of a type-0 rotation view changes. A mode that differs after clearing bit 7 is
     * applied; otherwise a set bit 7 resets the view; if the type-0 condition fails, currentItem
     * is left unchanged. Any other order rebuilds the rotation view and cover and loads the image
     * url. Example: from current type 2, new type 130 keeps mode 2 and resets, while new type 3
     * switches to mode 3.
     */
    public void setImageOrder(ImageOrder image) {
        if (sameOrder(this.currentItem, image)) {
            if (this.rotationView != null&&this.rotationView instanceof RotationImageView&&this.type==0) {
                RotationImageView control = (RotationImageView) this.rotationView;

                if (image != null && clearBit(image.type) != clearBit(this.currentItem.type)) {
                    control.setEditMode(clearBit(image.type));

                } else if(image != null &&hasBit(image.type)){
                    control.reset();
                }
              this.currentItem=image;
            }

        }else{
            this.currentItem=image;
            if (image != null) {
                ImageView cover=null;
                ImageView rotate=null;


                // The rotation view is replaced before the cover, so the new cover is added after
                // it and draws above it.
                rotate=createRotationView(clearBit(image.type));
                cover =createCover(image);
                setRotationView(rotate);
                FrameLayout.LayoutParams coverParams = createFillParams();
                setCoverView(cover);

                // init normally sets progressBar; it is only recreated here when absent, because
                // loadUrl uses it without a null check.
                if (progressBar == null) {
                    progressBar = new ProgressBar(getContext());
                    progressBar.setVisibility(View.GONE);

                    this.addView(progressBar, coverParams);
                }

                this.localUrl = image.getImageUrl();

                // An empty url skips loading and leaves the newly created rotation view blank.
                if(!Strings.isEmpty(localUrl)){
                    loadUrl(localUrl);
                }
                this.currentItem=image;
            }
        }
    }


    /**
     * Identity ignores type, so a change only in edit mode or bit 7 counts as the same order; a
     * null on either side always forces a rebuild.
     */
    boolean sameOrder(ImageOrder s,ImageOrder t){
        if(s==null||t==null) return false;

        return s.imageId==t.imageId&&s.cover==t.cover&&s.rating==t.rating;
    }


    /**
     * setShapeConfig is called on the CoverView class itself rather than on this cell's cover; a
     * null attribute changes nothing.
     */
    public void applyAttribute(ControlAttribute attr) {
        if (attr != null) {

            CoverView.setShapeConfig(attr.scale,attr.shape,attr.orientation);
        }
    }

    /**
     * The cover takes precedence; the rotation view gets the event only when coverView is null or
     * not a CoverView, for example after createCover returned null for an order with rating 0.
     */
    public void handleEvent(TouchEvent2 event) {
        if (event != null) {
            if(this.coverView!=null&&this.coverView instanceof CoverView){
                ((CoverView)coverView).onControlMove(event);

            }else if(this.rotationView!=null&&this.rotationView instanceof RotationImageView){

                 ((RotationImageView)this.rotationView).handleEvent(event);

            }
        }
    }

    /**
     * Runs off the UI thread. The message carries the current user id as fromId and this cell's
     * control id as controlId.
     */
    public void postToControl(final ControlStreams streams,final TouchEvent2 event) {
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                // Dispatch is an inner class of Messages, so a Messages instance is created only
                // to construct it.
                Messages.Dispatch msg = new Messages().new Dispatch();


                int screenWidth = PhoneInfo.getPhoneWidth();
                int screenHeight = PhoneInfo.getPhoneHeight();
                msg.event = event;
                msg.fromId = UILApplication.getCurrentUserId();
                msg.controlId = cellInfo.id;
                streams.getTouchOutput().onNext(msg);

            }
        });

    }

    /**
     * Loads the image without attaching it to a view and applies the bitmap itself: as the
     * background when isBackground is set, otherwise as the cover bitmap, and not at all when
     * rating is 0. The shared progress bar shows during the load. IO errors and other unlisted
     * failure types fall to the default case and show no toast.
     */
    public void loadCover(final CoverView cover, final String image, final boolean isBackground, final int rating) {
        if (image != null) {
            ImageLoader.getInstance().loadImage(image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    switch (failReason.getType()) {
                        case DECODING_ERROR:
                            message = getContext().getResources().getString(R.string.image_not_decode);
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
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bmp) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (rating != 0) {
                        if(!isBackground){
                        cover.setCoverBitmap(bmp);

                        }else{
                        cover.setBackgroundBitmap(bmp);

                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    /**
     * Loads the image as the cover's background.
     */
    public void loadImage(final String image){
        loadImage(image,true);
    }

    /**
     * Like loadCover, but targets this cell's own coverView, which it casts to CoverView; the
     * loaded bitmap is dropped for type 0 cells, whose cover is hidden.
     */
    public void loadImage(final String image,final boolean isBackground) {
        if (image != null) {
            ImageLoader.getInstance().loadImage(image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            break;
                        case DECODING_ERROR:
                            message = getContext().getResources().getString(R.string.image_not_decode);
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

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bmp) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (type != 0) {
                        if(!isBackground){
                        ((CoverView) coverView).setCoverBitmap(bmp);

                        }else{
                        ((CoverView) coverView).setBackgroundBitmap(bmp);
                            
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }
    
    /**
     * Passes the flag to the cover's setControlled; the visible field behind isVisible does not
     * change.
     */
    public void setCoverVisible(boolean s){
        ((CoverView)coverView).setControlled(s);
        
    }
    /**
     * Centered WRAP_CONTENT params, used for the cover and progress bar that init adds.
     */
    FrameLayout.LayoutParams createFillParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }
    
    /**
     * Pairs a new RotationImageView and DoodleView sized to the phone screen and links them both
     * ways. It overwrites the doodleView field, so the field names the doodle of the latest pair.
     * The parameter is an edit mode, not the cell's mode field; init passes 1.
     */
    public ImageView createRotationView(int mode){

        phoneWidth = PhoneInfo.getPhoneWidth();
        phoneHeight = PhoneInfo.getPhoneHeight();
        RotationImageView v=new RotationImageView(this.context,phoneWidth, phoneHeight);
        doodleView = new DoodleView(getContext(), phoneWidth, phoneHeight);
        v.setDoodleView(doodleView);
        doodleView.setRotationView(v);
        v.setCellListener(innerListener);
        v.setEditMode(mode);
        if(this.touchListener!=null){
            v.setTouchListener(this.touchListener);
        }
        return v;
        
        
    }
    

    /**
     * Displays the image in the rotation view and, once it loads, also sets the same bitmap as the
     * cover bitmap. progressBar must already exist, because the callbacks use it without a check.
     */
    public void loadUrl(final String image) {
        if (image != null) {
            ImageLoader.getInstance().displayImage(image, rotationView,new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            break;
                        case DECODING_ERROR:
                            message = getContext().getResources().getString(R.string.image_not_decode);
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
                    if (coverView != null&&coverView instanceof CoverView) {
                        ((CoverView) coverView).setCoverBitmap(bmp);
                    }
                }
            });
        }
    }
    

    /**
     * With bit 7 as mask 0x80, 130 becomes 2 and 5 stays 5.
     */
    int clearBit(int value){

        value &= ~(1 << channelBit);

        return value;
    }
    
    public void rotateCell(){
        if(this.rotationView instanceof RotationImageView){
            ((RotationImageView)rotationView).rotate();
        }
        
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * True for 130 (0x82), false for 2.
     */
    boolean hasBit(int value){
        return (value&(1 << channelBit))!=0;
    }


    /**
     * Encodes the rotation view's current transform as a synthetic event with action 100: position
     * in firstX/firstY, pivot in rawX/rawY, and rotation and horizontal scale multiplied by 10000
     * and truncated to int. Example: rotation 12.5 degrees and scale 1.5 give secondX 125000 and
     * secondY 15000. Returns null unless the cell is type 0 with a RotationImageView.
     */
    public TouchEvent2 createTouchEvent(){

        if(this.type!=0||this.rotationView==null||!(this.rotationView instanceof RotationImageView)){
            return null;
        }

        RotationImageView view=(RotationImageView)this.rotationView;

        TouchEvent2 event=null;
        // An ACTION_DOWN at time 0 and coordinates 0,0, used only to construct the TouchEvent2.
        MotionEvent e2 = MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,0,0,0);
        event = new TouchEvent2(e2,0,0);
        event.action=100;
        event.firstX=(int)view.getX();
        event.firstY=(int)view.getY();
        event.rawX=(int)view.getPivotX();
        event.rawY=(int)view.getPivotY();
        event.secondX=(int)(view.getRotation()*10000);
        event.secondY=(int)(view.getScaleX()*10000);

        return event;
    }

    /**
     * Sets the rotation view's edit mode, not an angle.
     */
    public void setRotation(int mode){
        if(this.rotationView instanceof RotationImageView){
            ((RotationImageView)this.rotationView).setEditMode(mode);

        }
    }

    public interface CellEventListener {
        void onEvent(TouchEvent2 event);
    }
    
    public interface TouchListener{
        void onTouch(MotionEvent event);
    }

    public interface CellTag{
         
    }

    public void onEventMainThread(TouchEvent2 event) {
    }
    
    @Override
    public void uiStopped() {
        this.playIcon.setBackgroundResource(R.drawable.iv_play_voice_bg);
    }

    /**
     * Any value other than MODE_ONE and MODE_THREE, MODE_TWO included, marks the cell invisible;
     * covers created later receive the stored mode in createCover.
     */
    public void setMode(int mode) {
        this.mode = mode;

        if(this.mode==MODE_ONE||this.mode==MODE_THREE){
            setVisible(true);
        }else {
            setVisible(false);
        }

        if(coverView!=null ){
            if ( coverView instanceof CoverView)
            ((CoverView) coverView).setMode(mode);
        }
    }
}
