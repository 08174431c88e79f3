/*
 * Shows the current user's images in a grid, lets the user pick several of them to share with a
 * group, and starts photo uploads from the folder picker or the camera. The grid's merge adapter
 * puts upload indicator rows first and album items after them, so grid positions must be shifted
 * before they index the image list. Images come from DataProvider into mGroupImageInfoList, and
 * the list is reloaded either through the handler's refresh message or through a
 * MainThreadExecutor task. Listeners, the EventBus registration and Rx subscriptions are added and
 * removed in paired lifecycle callbacks, and static fields (selectList, mFragment,
 * isImageInfoChange, cameraPhotupload) are shared beyond one instance.
 */
package com.melnenix.fregment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import rx.Subscription;
import rx.functions.Action1;

import com.commonsware.cwac.merge.MergeAdapter;
import com.melnenix.adapter.AlbumHost;
import com.melnenix.adapter.UploadIndicateAdapter;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.common.AppPrefs;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.ImageItem;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.pm.AlbumFragmentPresentationModel;
import com.melnenix.fregment.pm.HeaderListener;
import com.melnenix.service.SocketCommandHandler;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.ui.MainActivity;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.SettingIndexNewEx;
import com.melnenix.ui.SingleSelectionGroupActivity;
import com.melnenix.ui.ViewerActivityCloud;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.upload.MyUploadsActivity;
import com.melnenix.upload.PhotoUploadActivity;
import com.melnenix.upload.UploadManager;
import com.melnenix.view.ParentScrollGridView;
import com.melnenix.view.UILApplication;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robobinding.InternalViewBinder;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.OneTimeUploadFinished;
import uk.co.senab.photup.events.PhotoSelectionRemovedEvent;
import uk.co.senab.photup.events.ShutdownEvent;
import uk.co.senab.photup.events.UploadChangedEvent;
import uk.co.senab.photup.events.UploadIdsEvent;
import uk.co.senab.photup.events.UploadProgressEvent;
import uk.co.senab.photup.events.UploadQueueChangedEvent;
import uk.co.senab.photup.events.UploadStateChangedEvent;
import uk.co.senab.photup.events.UploadsModifiedEvent;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.util.PhotoUtils;

public class AlbumFragment extends Fragment implements MediaScannerConnection.OnScanCompletedListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AlbumHost.AlbumActionListener,
        DataProvider.ImageInfoListener,HeaderListener{

    private final String TAG = AlbumFragment.class.getSimpleName();
    public MergeAdapter mMergeAdapter;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 30;
    public static final int RESULT_CAMERA= 101;
    public static final int SHARE_IMAGES_TO_GROUP_REQUEST_CODE = 100;
    private static final int MSG_UPDATE_ADPTER = 6;
    /**
     * Read and reset in onAttach, where a true value queues one list refresh.
     */
    public static boolean isImageInfoChange = false;

    private  boolean playStatus = false;
    private final int MSG_REFRESH_LISTVIEW = 1;
    private final int MSG_SHARE_OK = 3;
    private final int MSG_SHARE_ERROR = 4;
    UploadIndicateAdapter mUploadIndicateAdapter;
    private ArrayList<ImageInfoExt> mGroupImageInfoList = new ArrayList<ImageInfoExt>();
    public  static ArrayList<ImageInfoExt> mSelectGroupImageInfoList = new ArrayList<ImageInfoExt>();
    /**
     * Scratch list that clickShare fills with the selected images before passing them to the group
     * picker.
     */
    private ArrayList<ImageInfoExt> mGroupImageInfoListEx = new ArrayList<ImageInfoExt>();
    private AlbumHost mAdapter;
    private ParentScrollGridView mPagingGridView = null;
    private UploadSelectionManager mPhotoController;
    UploadManager mPhotoUploadManager;
	/**
	 * Set in onActivityCreated only when no instance is stored yet, and cleared in onDetach.
	 */
	public static AlbumFragment mFragment;
    /**
     * Positions of selected album items, counted from the first album item, not from the first
     * grid row. Being a HashSet it holds each position once, and its iteration order need not
     * follow position order. It is static, so the selection is shared by every instance.
     */
    public static Set<Integer> selectList=new HashSet<Integer>();
	
	private Vibrator vibrator; 
	public File mPhotoFile;
	AlbumFragmentPresentationModel pm;
	/**
	 * Needs an attached activity, because both the binder and the application come from
	 * getActivity().
	 */
	private InternalViewBinder createViewBinder(){
        return getApp().getBinderFactory().createInternalViewBinder(getActivity());

    }
	/**
	 * The cast assumes the application context is a UILApplication.
	 */
	private UILApplication getApp(){
        return (UILApplication)getActivity().getApplicationContext();
    }
	/**
	 * Vibrates for 50 ms. The vibrator is fetched in onAttach, so this must not run before attach.
	 */
	public void vibrate() {
		long[] pattern = { 100, 400, 100, 400 }; // OFF/ON/OFF/ON...   
		vibrator.vibrate(50);   
	}  
    PopupWindow popupWindow;
    /**
     * Upload state changes can change whether the empty view should show. Added in onCreate and
     * removed in onDestroy.
     */
    UploadManager.StateListener mOnUploadStateChangeListener = new UploadManager.StateListener() {

        @Override
        public void onStateChanged(int state) {
        	refreshNoImageView();
        }
    };
    
	/**
	 * Bundle key under which the camera file path survives recreation of the fragment.
	 */
	static final String SAVE_PHOTO_URI = "camera_photo_uri";
	
	AlphaInAnimationAdapter alphaInAnimationAdapter;

    /**
     * Registered in onStart and removed in onStop. The reload goes through MainThreadExecutor, so
     * the list and the adapter are updated on the main thread whatever thread calls
     * ImageInfoChange. Clearing and refilling keeps the same list object that was handed to
     * AlbumHost and only replaces its contents.
     */
    DataProvider.ImageInfoListener mImageInfoListener = new DataProvider.ImageInfoListener(){

		@Override
		public void ImageInfoChange() {

			MainThreadExecutor.getInstance().execute(new Runnable(){

				@Override
				public void run() {
				mGroupImageInfoList.clear();
				mGroupImageInfoList.addAll(DataProvider.getInstance().getCurrentUserImages());
				mAdapter.notifyDataSetChanged();
				}});
			
			
		}
		
	};
	
	/**
	 * Holds the last upload started from a camera shot, read through getCameraPhotoup.
	 */
	static PhotoUpload cameraPhotupload= null;

	
	public static PhotoUpload getCameraPhotoup()
	{
		return cameraPhotupload;
	}
	View actonBar;
	/**
	 * Must run before initAdapter, which sets the adapter on the grid found here. Tapping the
	 * empty-state layout opens the folder picker.
	 */
	private void initView(View root) {
		noImageLayout = (LinearLayout) root.findViewById(R.id.no_image_lineLayout);
		
		mPagingGridView = (ParentScrollGridView) root.findViewById(R.id.scrollGridView);

		noImageLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterFolders();
			}
		});

        actonBar = root.findViewById(R.id.action_bar);
		mIvCollapsedAdd = (ImageView) root.findViewById(R.id.iv_left);
		mIvExpandAdd = (ImageView) root.findViewById(R.id.iv_expand_left);
		head = (ImageView) root.findViewById(R.id.iv_user_head);

	}

	 /**
	  * Replaces the list contents with the user's current images and then re-evaluates the empty
	  * view. It does not notify the adapter.
	  */
	 private void initImageInfo() {
	        mGroupImageInfoList.clear();
	        mGroupImageInfoList.addAll(DataProvider.getInstance()
	                .getCurrentUserImages());
	        refreshNoImageView();
	    }
	public AlbumFragmentPresentationModel getPM(){
		return pm;
	}
	View rootView=null;
	LockManager lockState = LockManagerImpl.getInstance();
    /**
     * The layout is bound to the presentation model, so pm must already exist, which onCreate
     * ensures.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
               // the root view is reused; detach it from its previous parent first
               if(rootView!=null)
               {
                   ViewGroup p=(ViewGroup)rootView.getParent();
                   if(p!=null)
                       p.removeView(rootView);
                   return rootView;
               }
               rootView = createViewBinder().inflateAndBind(R.layout.album_fragment,getPM());
               initView(rootView);

        return rootView;
    }
    /**
     * Forwards each lock change to the upload indicator rows. Added in initAdapter and removed in
     * onDetach.
     */
    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener() {

        @Override
        public void onLockChanged(boolean isLocked) {
            mUploadIndicateAdapter.setLocked(isLocked);
        }
    };

    /**
     * The indicator adapter is added before the album adapter, so grid rows 0 to indicator count
     * minus one are upload rows and the rest are album items. onItemClick and onItemLongClick
     * depend on this order.
     */
    private void initAdapter() {
        boolean isLocked = lockState.isLocked();

        lockState.addListener(mOnLockStateChange);
        mMergeAdapter = new MergeAdapter();
        mUploadIndicateAdapter = new UploadIndicateAdapter(getActivity(), isLocked);
        mMergeAdapter.addAdapter(mUploadIndicateAdapter);
        mAdapter = new AlbumHost(getActivity(),mGroupImageInfoList,this);
        

        mMergeAdapter.addAdapter(mAdapter);

        mPagingGridView.setAdapter(mMergeAdapter);

        mPagingGridView.setOnItemClickListener(this);
        mPagingGridView.setOnItemLongClickListener(this);
    }

	/**
	 * The result arrives in onActivityResult under ENTER_FOLDER_REQUEST_CODE, which scrolls the
	 * grid to the top while an upload is running.
	 */
	public void enterFolders() {
		Intent intent = new Intent(getActivity(), PhotoUploadActivity.class);
		intent.putExtra("show_checkbox", true);
		startActivityForResult(intent, ENTER_FOLDER_REQUEST_CODE);
	}

	public static final int ENTER_FOLDER_REQUEST_CODE = 0x0A;
	
	/**
	 * Queues one file on its own: it is selected, moved to the upload queue, the upload service is
	 * started and a ShutdownEvent is posted. The upload is also kept in cameraPhotupload.
	 */
	private void startUploadPhoto(File f) {

		UploadSelectionManager selectionManager = UploadSelectionManager.fromContext(getActivity());

		PhotoUpload upload = PhotoUpload.fromUri(Uri.fromFile(f));
		
		cameraPhotupload = upload;
		selectionManager.selectUpload(upload);
		selectionManager.moveSelectedToQueue();
		
		getActivity().startService(PhotoUtils.getUploadServiceIntent(getActivity()));
		EventBus.getDefault().post(new ShutdownEvent());
	}
	private void upload()
	{
		mPhotoController.moveSelectedToQueue();
		getActivity().startService(PhotoUtils.getUploadServiceIntent(getActivity()));
		ShutdownEvent shutdownEvent = new ShutdownEvent();
		EventBus.getDefault().post(shutdownEvent);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}

	/**
	 * This fragment is registered directly in onAttach. The handler is null after onDetach, so
	 * late callbacks are dropped instead of failing.
	 */
	@Override
	public void ImageInfoChange() {
		if (handler != null) {
			handler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
		}
	}

    public void mayUpdateUICauseUpload(){
        mUploadIndicateAdapter.notifyDataSetChanged();
    }
	@Override
	public void onSlide() {
	}
	
	/*
	 * HANDLER
	 */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_REFRESH_LISTVIEW:
            	initImageInfo();
            	mAdapter.notifyDataSetChanged();
                break;            
            case MSG_SHARE_OK:
    			Toast.makeText(getActivity(), getString(R.string.control_share_success),
    					Toast.LENGTH_SHORT).show();
    			break;
            case MSG_SHARE_ERROR:
    			String errorString=(String)msg.obj;
    			if(errorString==null) errorString="";
    			Toast.makeText(getActivity(), getString(R.string.control_share_failed)+":"+errorString,
    					Toast.LENGTH_SHORT).show();
    			break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Undoes subscribe. It is called from onStop, so the three subscriptions live only between
     * onStart and onStop.
     */
    void unsubscribe(){
    	ControlProtocol.closeQuietly(cancelSubscription);
    	ControlProtocol.closeQuietly(clickShareSubscription);
    	ControlProtocol.closeQuietly(batchSubscription);
    }
    /**
     * The activity's backPressSubject, set in onCreate when the host is MainActivity.
     */
    rx.subjects.BehaviorSubject<Boolean> batchModeSuject;
    Subscription batchSubscription;
    Subscription cancelSubscription;
    Subscription clickShareSubscription;
    /**
     * An emission from loadingSubject clears the selection, and one from resumeSubject starts a
     * share. A batch-mode emission sets the mode and, when false, also clears the selection. As a
     * BehaviorSubject it hands its latest value to each new subscriber, so batch mode is set again
     * on every onStart.
     */
    void subscribe(){
    	MainActivity mainActivity = getMainActivity();
    	if(mainActivity!=null){
    		cancelSubscription = mainActivity.loadingSubject.subscribe(new Action1<Boolean>(){

				@Override
				public void call(Boolean arg0) {					
					cancelSelect();					
				}
				
			});
    		clickShareSubscription = mainActivity.resumeSubject.subscribe(new Action1<Boolean>(){

				@Override
				public void call(Boolean arg0) {
					clickShare();
				}
				
			});
    	}
    	if(batchModeSuject!=null){
    		batchSubscription = batchModeSuject.subscribe(new Action1<Boolean>(){

    			@Override
    			public void call(Boolean arg0) {
    				setBatchMode(arg0);
    				if(!arg0){
    					cancelSelect();
    				}
    			}

    		});
    	}
    }
	/**
	 * pm must already be created by onCreate. The image listener added here is removed in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		subscribe();
		this.pm.refresh();
		 refreshNoImageView();
	        mayUpdateUICauseUpload();
        DataProvider.getInstance().addImageInfoListener(mImageInfoListener);
	}
	@Override
	public void onStop() {
		super.onStop();
		unsubscribe();
        DataProvider.getInstance().removeImageInfoListener(mImageInfoListener);
	}	
	public void onBackPressed(){
           pm.clickCancel();
	}
	
	/**
	 * A saved camera path is restored only when no file is held in memory. Without a MainActivity
	 * host, the model gets a null subject and batch mode is never subscribed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
       
		super.onCreate(savedInstanceState);	
		if(savedInstanceState!=null && mPhotoFile==null){
			String savedPath = savedInstanceState.getString(SAVE_PHOTO_URI);
			if(savedPath!=null){
				mPhotoFile = new File(savedPath);
			}
		}
		MainActivity act = getMainActivity();
		if(act!=null){
			pm=new AlbumFragmentPresentationModel(getActivity(), act.backPressSubject, this);
			batchModeSuject = act.backPressSubject;
		} else {
			pm=new AlbumFragmentPresentationModel(getActivity(),null, this);
		}
	    
		mPhotoUploadManager = UploadManager.getInstance(getActivity());
       	mPhotoUploadManager.addStateListener(mOnUploadStateChangeListener);
	} 
	
	/**
	 * Needs the views from onCreateView and the adapter set up here. Each add icon rotates from 0
	 * to 405 degrees in 500 ms with an overshoot, which is a full turn plus 45 degrees, and the
	 * back animations return from 405 to 0. Both forward animators share rotateListener, so its
	 * start callback runs once for each of them.
	 */
	@Override
	public void onActivityCreated(Bundle onSaved) {
		if(AlbumFragment.mFragment==null){
			mFragment = this;
		}
		 initImageInfo();
	     initAdapter();
		collapsedRotate = ObjectAnimator.ofFloat(mIvCollapsedAdd, "rotation", 0, 405f);
		collapsedRotate.setInterpolator(new OvershootInterpolator());
		collapsedRotate.setDuration(500);
		collapsedRotate.addListener(rotateListener);

		collapsedRotateBack = ObjectAnimator.ofFloat(mIvCollapsedAdd, "rotation", 405f, 0);
		collapsedRotateBack.setInterpolator(new OvershootInterpolator());
		collapsedRotateBack.setDuration(500);
		collapsedRotateBack.addListener(rotateBackListener);

		expandRotate = ObjectAnimator.ofFloat(mIvExpandAdd, "rotation", 0, 405f);
		expandRotate.setInterpolator(new OvershootInterpolator());
		expandRotate.setDuration(500);
		expandRotate.addListener(rotateListener);

		expandRotateBack = ObjectAnimator.ofFloat(mIvExpandAdd, "rotation", 405f, 0);
		expandRotateBack.setInterpolator(new OvershootInterpolator());
		expandRotateBack.setDuration(500);
		expandRotateBack.addListener(rotateBackListener);
	     super.onActivityCreated(onSaved);
	}
	
    /**
     * Set only when an animation ends, so during a running animation clickAdd still sees the old
     * value and picks the same direction again.
     */
    boolean rotated = false;
    Animator.AnimatorListener rotateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

            showPopupWindow(actonBar);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            rotated = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    Animator.AnimatorListener rotateBackListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            rotated = false;

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };    
    /**
     * Registers for EventBus events and image changes. The matching removals are in onDettach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mPhotoController = UploadSelectionManager.fromContext(activity);
        EventBus.getDefault().register(this);
        DataProvider.getInstance().addImageInfoListener(this);
        // The static flag is consumed once here and triggers a list refresh.
        if(isImageInfoChange){
            isImageInfoChange=false;
            handler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
        }
        vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);           
    }

    /**
     * super.onDetach is called inside onDettach, not here.
     */
    @Override
    public void onDetach() {
        onDettach();
    }

    /**
     * Nulling the handler turns refreshFragment and ImageInfoChange into no-ops from now on. The
     * image listener is removed only when DataProvider.isNotCreated() returns false.
     */
    public void onDettach() {
        super.onDetach();
        if(!DataProvider.isNotCreated())
            DataProvider.getInstance().removeImageInfoListener(this);
        vibrator.cancel();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler=null;
        mFragment = null;
        lockState.removeListener(mOnLockStateChange);
    }
    
    /**
     * Each release is guarded, since the adapter and the upload manager may not have been created.
     */
    public void onDestroy(){
    	super.onDestroy();
    	if(mUploadIndicateAdapter != null)
            mUploadIndicateAdapter.release();
    	if(pm!=null){
    		pm.deinit();
    	}
    	if(mPhotoUploadManager!=null){
    		mPhotoUploadManager.removeStateListener(mOnUploadStateChangeListener);
    	}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mPhotoFile!=null){
            outState.putString(SAVE_PHOTO_URI, mPhotoFile.getAbsolutePath());
        }
    }

	/**
	 * Public way to request a reload from outside. It does nothing after detach, because the
	 * handler is null then.
	 */
	public void refreshFragment(){
		 if(handler==null)return;
         handler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
	}
    
	/**
	 * EventBus runs onEventAsync methods on a background thread, so loading image info for each
	 * uploaded id does not block the UI. The first argument is always 0L.
	 */
	public void onEventAsync(UploadIdsEvent event) {
		for (Long l : event.getIds()) {
			SocketCommandHandler.loadImageInfo(0L, l);
		}
	}

	/**
	 * Upload events only change the indicator rows, so only that adapter is notified on the main
	 * thread.
	 */
	public void onEventMainThread(OneTimeUploadFinished event) {
		 mUploadIndicateAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(UploadsModifiedEvent event) {
		// Notify the listener
		mUploadIndicateAdapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(UploadChangedEvent event) {
		// Notify the listener
		mUploadIndicateAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(UploadQueueChangedEvent event) {
		// Notify the listener
		mUploadIndicateAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(UploadStateChangedEvent event) {
		// Notify the listener
		mUploadIndicateAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(UploadProgressEvent event) {
		// Notify the listener
		mUploadIndicateAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(PhotoSelectionRemovedEvent event) {
		mUploadIndicateAdapter.notifyDataSetChanged();
	}

    /**
     * Positions below the indicator count are upload rows. Only row 0 opens the uploads screen,
     * and album items take no action here.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        if (position < mUploadIndicateAdapter.getCount()) {
            if (position == 0) {
                Intent intent = new Intent(getActivity(), MyUploadsActivity.class);
                getActivity().startActivity(intent);
            }
            return;
        }
    }

    /**
     * A share that returns RESULT_OK ends selection through pm.clickCancel. A people-picker result
     * copies the long array into a list, for example {3, 7} into [3, 7], and needs non-null data
     * when the result is OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	    case ENTER_FOLDER_REQUEST_CODE:
    	        if (uploading()) {
    	            mPagingGridView.smoothScrollToPositionFromTop(0, 0, 0);
    	        }
    	        
    	        break;
			case SHARE_IMAGES_TO_GROUP_REQUEST_CODE:
				if (resultCode == android.app.Activity.RESULT_OK) {
					pm.clickCancel();
				}
				break;
			case SELECT_PEOPLE_TO_COLLAGE:
				if( resultCode == Activity.RESULT_OK ){
					long[] longs = data.getLongArrayExtra("selected_people");
					List<Long> tableNames = new ArrayList<Long>();
					for( int i=0; i<longs.length; i++ ){
						tableNames.add(longs[i]);
					}
					CollageManager manager = CollageManager.getInstance(getActivity());
					manager.onTablesChanged(tableNames, null);
					refreshNoImageView();
				}
				break;
			// On success the file is scanned into the media store and queued for upload. Otherwise
			// the file is deleted. In both cases mPhotoFile is cleared, so a repeated result does
			// nothing.
			case RESULT_CAMERA:
				if(null!= mPhotoFile ) {
					if( Activity.RESULT_OK == resultCode ) {
						PhotoUtils.scanFile(getActivity(), mPhotoFile, this);
						startUploadPhoto(mPhotoFile);   

						refreshNoImageView();
			        }else{
			        	mPhotoFile.delete();
	        		}
					mPhotoFile = null;					
				}

				// the camera result is not passed on to super
				return;
			default:
    	}
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Returns null when the host is not a MainActivity or the fragment is detached.
     */
    MainActivity getMainActivity() {
    	FragmentActivity activity = getActivity();
    	if(activity instanceof MainActivity) {
    		return (MainActivity) activity;
    	}
    	return null;
    }
    boolean uploading() {
        int state = UploadManager.getInstance(getActivity()).getState();
        // states 0 and 4 count as not uploading
        return state != 0 && state != 4;
    }
    /**
     * The grid count includes the upload indicator rows, so the empty view shows only with no rows
     * at all and no upload running. For example, count 0 and state 0 shows it, and count 0 and
     * state 2 hides it. noImageLayout is found together with the grid in initView, so it is set
     * whenever the grid is.
     */
    public void refreshNoImageView(){
     	if(mPagingGridView != null){
    		if((mPagingGridView.getCount()==0)&&(!uploading())){
        		noImageLayout.setVisibility(View.VISIBLE);
        	}else{
        		noImageLayout.setVisibility(View.GONE);
        	}
    	}
   	}
	/**
	 * In batch mode a click toggles the position: clicking position 2 twice selects it and then
	 * removes it. Outside batch mode the viewer opens at that position.
	 */
	@Override
	public void albumItemClicked(ImageItem item) {
		int position = item.getPosition();
		if(batchMode){
			if(selectList.contains(position)){
	    		selectList.remove(position);
	    		mAdapter.unselect(position);
	    	}
	    	else{
	    		selectList.add(position);
	    		mAdapter.select(position);
	    	}
	    	showOperateIcon(selectList);
		}else{
			startImagePagerActivity(position,"private");	
		}
	}
	/*
	 * Opens the viewer with the current image list at the given position.
	 */
	private void startImagePagerActivity(int position,String type) {
		// With an empty list nothing starts. The whole list is passed together with the index of
		// the tapped image.
		if (mGroupImageInfoList.size() != 0) {
			Intent intent = new Intent(getActivity(), ViewerActivityCloud.class);
			intent.setFlags(0x10000000);
			intent.putExtra("type", type);
			intent.putParcelableArrayListExtra("ImageList", mGroupImageInfoList);
			intent.putExtra("com.melnenix.IMAGE_POSITION", position);
			startActivity(intent);
			
		}
		
	}
	/**
	 * Changed only through the batch-mode subscription.
	 */
	boolean batchMode;
	public void setBatchMode(boolean isBatchMode) {
		batchMode = isBatchMode;
	}
	/**
	 * Does nothing with an empty selection. Each selected position indexes mGroupImageInfoList, so
	 * it must come from the current list, and the items follow the set's iteration order. For
	 * example, selection {0, 4} passes items 0 and 4.
	 */
	@Override
	public void clickShare() {
		if(selectList.size()>0)
    	{
			// When isGuestUser() returns true, a guest prompt is shown instead of a share. A
			// share also needs at least one group.
			if(AppPrefs.isGuestUser())
			{
				MainActivity mainActivity = (MainActivity)getActivity();
				mainActivity.showGuestPrompt(getString(R.string.guest_prompt_share_content));
			}else{
				List<GroupInfo> groupInfoList = DataProvider.getInstance().getAllGroups();
				if(groupInfoList==null 
						|| groupInfoList.isEmpty()){

					Toast.makeText(getActivity(), getString(R.string.unable_share_no_group), Toast.LENGTH_SHORT).show();
					return;
				}
				mGroupImageInfoListEx.clear();
				for(Integer select : selectList){
        			mGroupImageInfoListEx.add(mGroupImageInfoList.get(select));
        		}

				Intent intent;
				intent = new Intent(getActivity(), SingleSelectionGroupActivity.class);
				Bundle bundle = new Bundle();

				bundle.putParcelableArrayList("NEW_IMAGE_INFO_LIST",
						mGroupImageInfoListEx);
				bundle.putString("TYPE", "IMAGES_SHARE");
				intent.putExtras(bundle);

				startActivityForResult(intent,SHARE_IMAGES_TO_GROUP_REQUEST_CODE);
			}
    	}
	}
	/**
	 * Clears both the static set and the adapter's marks so the two stay in step. It is skipped
	 * before the adapter exists.
	 */
	@Override
	public void cancelSelect() {
		if(selectList!=null&&mAdapter!=null){
	    	selectList.clear();
	    	mAdapter.clearSelection();
		}
		
	}
/**
 * Grid positions are turned into album positions by subtracting the indicator rows: with 2 upload
 * rows, grid position 5 becomes album item 3. Selection starts only when nothing is selected yet,
 * and true is returned in every case, so no click follows the long press.
 */
@Override
public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
		long arg3) {
	
		   int uploadViewsCount = mUploadIndicateAdapter.getCount();

		   if(position>=uploadViewsCount)
		   {
			    position = position -uploadViewsCount;
			    
			    if(selectList.size()==0)
			    {
				    vibrate();
				    selectList.add(position);
				    mAdapter.select(position);
			    
				   showOperateIcon(selectList);
			    }
		   
			}
		   
	    return true;
		  	
}

	ImageView head;
	LinearLayout noImageLayout;
	
	private void showOperateIcon(Set<Integer> selectList){
		
	}
	private void showPopupWindow(View anchor) {
    }
    public void hidePopupWIndow(){
    	if(popupWindow!=null)
    	{
    		popupWindow.dismiss();
    	}
    }
	@Override
	public void setNetwork() {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        getActivity().startActivity(intent);	
	}
	/**
	 * Guests get a prompt. Otherwise both add icons rotate forward or back, chosen by rotated.
	 */
	@Override
	public void clickAdd(){
		if(AppPrefs.isGuestUser()){
			MainActivity mainActivity = (MainActivity)getActivity();
			mainActivity.showGuestPrompt(getString(R.string.guest_prompt_upload_content));
		} else if(!rotated){
			collapsedRotate.start();
			expandRotate.start();
		}else{
			collapsedRotateBack.start();
			expandRotateBack.start();
		}
	}
	/**
	 * Guests are asked to log in, and other users go to the settings screen.
	 */
	@Override
	public void clickHead(){
		if(AppPrefs.isGuestUser()){
			MainActivity mainActivity = (MainActivity)getActivity();
			mainActivity.showLoginPrompt();
		}else{
			startActivity(new Intent(getActivity(), SettingIndexNewEx.class).setFlags(0x10000000));
		}
	}
	/**
	 * Shows the matching toast first, then stores the new state in the shared LockManager.
	 */
	public void setLock(boolean isLocked){
		if(isLocked){
			Toast.makeText(getActivity(), getString(R.string.activity_main_lock), Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), getString(R.string.activity_main_unlock), Toast.LENGTH_SHORT).show();
		}
		lockState.setLocked(isLocked);
	}
	ObjectAnimator collapsedRotate, collapsedRotateBack, expandRotate, expandRotateBack;
	ImageView mIvCollapsedAdd, mIvExpandAdd;

	/**
	 * The picked people return as a long array under "selected_people" and are handled in
	 * onActivityResult.
	 */
	void startFriendsPickerActivity() {
		Intent intent = new Intent(getActivity(), MultiSelectionActivity.class);
		intent.putExtra("forWhat", "friends");
		startActivityForResult(intent, SELECT_PEOPLE_TO_COLLAGE);
	}
	

	public static final int SELECT_PEOPLE_TO_COLLAGE = 66;
	
	public static Uri photoUri;

	/**
	 * The file name is the capture time to the second plus ".jpg". mPhotoFile is kept and saved in
	 * onSaveInstanceState, so the camera result can find the file even after the fragment is
	 * recreated.
	 */
	public void takePhoto() {
		
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			
			File fileDir = new File(Environment.getExternalStorageDirectory() + "/MelneNix/pictures");
			
			if (!fileDir.exists()) {
				// mkdirs also creates any missing parent directories of the path.
				fileDir.mkdirs();
			}
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date date = new Date(System.currentTimeMillis());
			String startDate = formatter.format(date);
			String filename=startDate+".jpg";
			mPhotoFile = new File(fileDir,filename);
			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
			startActivityForResult(intent,RESULT_CAMERA);
		} else {
			Toast.makeText(getActivity(), R.string.sdcard_missing, Toast.LENGTH_SHORT).show();
		}

	}

}
