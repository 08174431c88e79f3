/*
 * Presentation model behind a collage table screen, bound to its layout through RoboBinding. Each
 * constructor fetches a CollageTable, from CollageListManager for display-only use or from
 * CollageManager for editing, and then starts loading the table's background image. Editing
 * actions such as adding pictures, inviting users, saving and exiting first change the table
 * locally and then go through the CollageSenderReceiver. Their callbacks call refresh(), which
 * re-fires the "items" property on the UI thread. The forShow, tableVisibleMode and inSnapshot
 * flags together decide which controls are visible, and the table's texture field serves as the
 * zoom state.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.awesomecollage.activity.CollageMoreDialog;
import com.melnenix.awesomecollage.activity.ParticipatorDialog;
import com.melnenix.awesomecollage.activity.PicPickerDialog;
import com.melnenix.awesomecollage.geometry.IndexedFloat;
import com.melnenix.awesomecollage.geometry.RegionEvent;
import com.melnenix.awesomecollage.event.TableModeChanged;
import com.melnenix.awesomecollage.model2.CollageItem;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.awesomecollage.model2.CollageManager.CollageChangeListener;
import com.melnenix.awesomecollage.model2.CollageManager.CollageCreateCallback;
import com.melnenix.awesomecollage.model2.CollageSenderReceiver;
import com.melnenix.awesomecollage.model2.CollageSenderReceiver.SendCallback;
import com.melnenix.awesomecollage.model2.CollageTable;
import com.melnenix.awesomecollage.model2.CollageTable.CollageListener;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Implements RefreshListener so it can be handed to every item model it creates in
 * newItemPresentationModel, letting item edits reach the same refresh().
 */
public class ContainerPresentationModel extends AbstractPresentationModel implements RefreshListener {
	protected static final String TAG = "ContainerPresentationModel";
	/**
	 * Mode values carried in TableModeChanged events; save() also compares MODE_DELETE with the
	 * table's own mode.
	 */
	public static final int MODE_DELETE= 1; 
	public static final int MODE_SET_AS_TABLE_CLOTH = 2;
	public static final int MODE_NORMAL = 3;
	/**
	 * Drawable ids returned by getZoomModeSrc, depending on the texture index.
	 */
	final static int MANUAL_ZOOM_SRC = R.drawable.manual_zoom;
	final static int AUTO_ZOOM_SRC = R.drawable.auto_zoom;
	
	
	Bitmap background;
	/**
	 * Starts as an empty region event so getScrollInfo has a value before the first scroll
	 * arrives.
	 */
	RegionEvent scrollInfo = new RegionEvent(null, 0, 0, 0,0);
	/**
	 * True means display only: the menu and zoom controls are hidden, tap and doubleTap do
	 * nothing, and the flag is passed on to each item model.
	 */
	public boolean forShow = true;
    
	CollageTable table;	
    CollageManager mCollageManager;
    CollageListManager mCollageListManager;    
    Activity mContext;
    int itemCountLeft;
    int itemCountTop;
    int itemCountRight;
    int itemCountBottom;
    /**
     * Id used to look up the table in CollageManager; it is also passed to ParticipatorDialog.
     */
    long tableIndex; 
    boolean inSnapshot;
    ClickListener snapshot;
    EventBus bus; 
    private DisplayImageOptions options;
    
    /**
     * Reused list returned by getItems, cleared and refilled on every read so the binding gets the
     * table's current items through the same list object.
     */
    List<CollageItem> mItems = new ArrayList<CollageItem>();
    
    boolean tableVisibleMode;
    
    /**
     * The annotation makes RoboBinding re-read this value whenever any listed property is reported
     * as changed; any one of the three flags hides the menu.
     */
    @DependsOnStateOf({"forShow", "tableVisibleMode", "inSnapshot"})
    public int getMenuVisibility(){
    	return (forShow || (true == tableVisibleMode) || inSnapshot)? View.GONE : View.VISIBLE;
    }
    
    @DependsOnStateOf({"forShow", "tableVisibleMode", "zoomInfo"})
    public int getZoomVisibility(){
    	// The zoom control is also hidden when the texture index is 17, the same index for which
    	// getZoomModeSrc returns AUTO_ZOOM_SRC.
    	return (forShow || (true == tableVisibleMode) || (table.texture.index == 17))? View.GONE : View.VISIBLE;
    }
    
    @DependsOnStateOf("zoomInfo")
    public String getZoomCue(){    
    	// Index 17 gets its own prefix, and every other index shares one; the texture value is
    	// appended in parentheses, e.g. value 1.0f gives a label ending "(1.0)".
    	if(table.texture.index  ==  34)
    		return "\u9553\u5ad4\u59e9\u7f02\u2542\u6581(" + table.texture.value + ")";
    	else if(table.texture.index  == 17)
    		return "\u954a\ue044\u59e9\u7f02\u2542\u6581(" + table.texture.value + ")";
    	else
    		return "\u9553\u5ad4\u59e9\u7f02\u2542\u6581(" + table.texture.value + ")";
    }
    
    int zoomModeSrc = MANUAL_ZOOM_SRC;    
    
    @DependsOnStateOf("zoomInfo")
    public int getZoomModeSrc(){
    	// Only index 17 maps to AUTO_ZOOM_SRC; any other index, including 34, yields
    	// MANUAL_ZOOM_SRC.
    	if(table.texture.index  ==  34)
    		return MANUAL_ZOOM_SRC;
    	else if(table.texture.index  == 17)
    		return AUTO_ZOOM_SRC;
    	else
    		return MANUAL_ZOOM_SRC;
    	
    }
    
    /**
     * Display-only constructor: it reads the table by id from CollageListManager and marks the
     * model forShow, without creating the event bus, sender or image options that the editing
     * constructor sets up.
     */
    public ContainerPresentationModel(Activity mContext, int width, long tableId) {
        this.mContext = mContext;       
        this.setForShow(true);      
        mCollageListManager = CollageListManager.getInstance();
        table = mCollageListManager.getCollage(tableId);
        refreshBackground();
    }
    
    /**
     * Editing constructor: the same pair of change handlers is registered on both the manager and
     * the table.
     */
    public ContainerPresentationModel(Activity mContext, long tableIndex, ClickListener snapshot) {
        this.mContext = mContext; 
        mCollageManager = CollageManager.getInstance(this.mContext);
        this.snapshot = snapshot; 
        mCollageManager.setListener(new CollageChangeListener() {		
			@Override
			public void onTableChanged() {
				// Table changes are posted to the UI thread before the background is reloaded;
				// item changes go to refresh(), which does its own thread hop.
				mContext.runOnUiThread(new Runnable() {			
					@Override
					public void run() {
						onChangeTableCloth();
					}
			 });
		}
    	
		@Override
		public void onItemChanged() {
			refresh();
		}									
        });
        mCollageListManager = CollageListManager.getInstance();
        // Every editing action sends through this object, so it must be set before any of them is
        // called.
        mSenderReceiver = mCollageManager.getCollageRequester();
        
        this.tableIndex = tableIndex;
        // The table must be loaded before the listener registration and refreshBackground below,
        // since both use it.
        table = mCollageManager.getTableById(tableIndex);
        table.setChangeListener(new CollageChangeListener() {		
			@Override
			public void onTableChanged() {
				mContext.runOnUiThread(new Runnable() {			
					@Override
					public void run() {
						onChangeTableCloth();
					}
			 });
		}
    	
		@Override
		public void onItemChanged() {
			refresh();
		}									
        });
        
        // A private bus instance, shared with item models via setBus and with CollageMoreDialog;
        // tap and doubleTap post mode changes on it.
        bus = new EventBus();
        this.setForShow(false);
        
		// Built before refreshBackground because that call passes these options to displayImage; a
		// stub shows while loading, collage_bg shows on failure, and results are cached in memory
		// and on disk.
		options = new DisplayImageOptions.Builder()
				 .showImageOnLoading(R.drawable.ic_stub)
		         .showImageOnFail(R.drawable.collage_bg)
				 .cacheInMemory(true)
				.cacheOnDisk(true)
				.build();      
        refreshBackground();
    }
    
    public void refreshBackground(){
    	
    	String uri = null;
    	if(table.getAnchorId() != -1){    		
    		uri = AppConfig.ServerAddress.baseUrl + "image/download/" + table.getAnchorId();
    	} else if (table.getTitle() != null){
    		uri = "local://" + table.getTitle();
    	} 
    	
    	if(uri != null){
    		// NonViewAware lets the loader decode to fit 600x800 with crop scaling without any
    		// view; only a completed load replaces background, and failures or cancels leave it
    		// unchanged.
    		ImageSize targetSize = new ImageSize(600, 800); // result Bitmap will be fit to this size
    		NonViewAware nonViewAware = new NonViewAware(targetSize, ViewScaleType.CROP);
    		ImageLoader.getInstance().displayImage(uri, nonViewAware, options, new ImageLoadingListener() {		
    				@Override
    				public void onLoadingStarted(String imageUri, View view) {
    					
    				}
    		
    				@Override
    				public void onLoadingFailed(String imageUri, View view,
    						FailReason failReason) {
    					
    				}
    		
    				@Override
    				public void onLoadingComplete(String imageUri, View view,
    						Bitmap loadedImage) {
    					ContainerPresentationModel.this.setBackground(loadedImage);				
    				}
    		
    				@Override
    				public void onLoadingCancelled(String imageUri, View view) {
    					
    				}
    			});
    	}
    }
    
    public Bitmap getBackground(){
    	return background;
    }
    
    CollageSenderReceiver mSenderReceiver;
    
    /**
     * The item is added to the table locally before sending; only onPositionChanged acts,
     * refreshing the list and then pushing the item.
     */
    public void addItem(long imageId){
    	final CollageItem item = new CollageItem();
    	item.reset();
    	item.setOwnerId(mCollageManager.getCurrentUserId());
    	item.setImageId(imageId);
    	table.addItem(item);
    	mSenderReceiver.sendCollageItemImage(table, item, new CollageListener() {
    		@Override
    		public void onAnchorChanged() {
    			
    		}
    		
    		@Override
    		public void onItemsChanged() {
    			
    		}
    		
    		@Override
    		public void onPositionChanged(long id, int position) {
    			refresh();
    			mSenderReceiver.pushCollageItem(table, item);
    		}							
    	});
    }
    
    /**
     * Same flow as addItem(long), but the item carries a local file path as its image data instead
     * of a server image id.
     */
    public void addItem(String fullPicPath){
    	final CollageItem item = new CollageItem();
    	item.reset();
    	item.setImageData(fullPicPath);
    	item.setOwnerId(mCollageManager.getCurrentUserId());
    	table.addItem(item);
    	mSenderReceiver.sendCollageItemImage(table, item, new CollageListener() {
    		@Override
    		public void onAnchorChanged() {
    			
    		}
    		
    		@Override
    		public void onItemsChanged() {
    			
    		}
    		
    		@Override
    		public void onPositionChanged(long id, int position) {
    			refresh();
    			mSenderReceiver.pushCollageItem(table, item);
    		}							
    	});
    	
    }
    
    public void onChangeTableCloth(){
    	refreshBackground();
    }
    
    public void scroll(RegionEvent info) {
	setScrollInfo(info);
    }
    
    public void doubleTap() {
    	if (!forShow) {
    		bus.post(new TableModeChanged(MODE_NORMAL));
    	}
    }
    
    /**
     * Besides resetting to MODE_NORMAL, tap flips tableVisibleMode, which hides or shows the menu
     * and zoom controls.
     */
    public void tap() {
    	if (!forShow) {
    		bus.post(new TableModeChanged(MODE_NORMAL));
    	    this.toggleTableVisibleMode();
    	}
    }
    
    public ItemViewPresentationModel newItemPresentationModel() {
    	ItemViewPresentationModel ret = new ItemViewPresentationModel(mContext, this, this, table, forShow);
    	ret.setBus(bus);
        return ret;
    }
    
    public void selectPeople(){
    	new ParticipatorDialog(mContext, tableIndex).show();
    }
    
    /**
     * Users are recorded on the table first; for any mode other than 2, a table id is requested,
     * and on creation the table is registered by its group id and pushed, while mode 2 invites
     * directly.
     */
    public void invitePeople(List<Long> users) {
    	table.addIndexEntries(users);
    	if (table.getMode() != 2) {
    		mSenderReceiver.requestTableId(table, users, new CollageCreateCallback() {				
    			@Override
    			public void onStarted() {
    				
    			}
    			
    			@Override
    			public void onFinished() {
    				
    			}
    			
    			@Override
    			public void onCreated(long id) {
    				mCollageManager.registerTable(id, table.getGroupId());
    				mSenderReceiver.pushMyWorld(table);
    			}
    		});
    	} else {    		
    		mSenderReceiver.inviteUsers(table, users, null);
    	}
    }
    
    public void selectPic(){
    	new PicPickerDialog(mContext).show();
    }
    
    /**
     * A table whose mode equals MODE_DELETE is refused with a toast; otherwise every send result
     * is shown through a toast posted to the UI thread, and success also reloads the collage list.
     */
    public void save(){
    	if(table.getMode() == MODE_DELETE){
    		Toast.makeText(mContext, "还未建立拼图，保存失败", Toast.LENGTH_SHORT).show();
    		return;
    	}    		
    	mSenderReceiver.sendCollageRequest(table, new SendCallback() {		
			@Override
			public void onTimeout() {
				mContext.runOnUiThread(new Runnable() {							
					@Override
					public void run() {
						Toast.makeText(mContext, "保存超时", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onOk(final SocketMessage.BaseSocketProtoBuf pb) {
				mContext.runOnUiThread(new Runnable() {							
					@Override
					public void run() {
						Toast.makeText(mContext, "保存成功  pb:" + pb, Toast.LENGTH_SHORT).show();
						mCollageListManager.loadCollages();
					}
				});
			}
			
			@Override
			public void onError() {
				mContext.runOnUiThread(new Runnable() {							
					@Override
					public void run() {
						Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
					}
				});		
			}
		});
    }

    /**
     * inSnapshot is true only while the synchronous onClick runs, so during that call
     * getMenuVisibility reports GONE.
     */
    public void snapshot(){
    	setInSnapshot(true);
    	if(snapshot != null)
    	   this.snapshot.onClick();    	
    	setInSnapshot(false);
    }    
    
    public void toggleTableVisibleMode() {
    	setTableVisibleMode(!tableVisibleMode);    	    	
	}

    public void clickZoomCue(){
    	toggleZoom();
    }
    
	/**
	 * Index 51 becomes 17 and any other index becomes 51 (34 becomes 51); the zoom value is reset
	 * to 1.0f each time.
	 */
	public void toggleZoom(){
		int index = table.texture.index == 51 ? 17 : 51;
		setZoomInfo(new IndexedFloat(index, 1.0f));
    }
	
	/**
	 * An anchor id other than -1 takes precedence over the title in refreshBackground.
	 */
	public void setBackground(long id){
		table.setAnchorId(id);		
		refreshBackground();
	}
	
	/**
	 * The title is only used as the background source while the anchor id is -1.
	 */
	public void setBackground(String fullPath){
		table.setTitle(fullPath);
		refreshBackground();
	}
    
    public void setBackground(Bitmap background) {
		this.background = background;
	}
    
	public void setTableVisibleMode(boolean tableVisibleMode) {
		this.tableVisibleMode = tableVisibleMode;
	}

	public void setInSnapshot(boolean inSnapshot) {
		this.inSnapshot = inSnapshot;
	}
    
	public boolean getTableVisibleMode() {
		return tableVisibleMode;
	}
	
	public boolean getInSnapshot(){
		return this.inSnapshot;
	}

	@ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = ItemViewPresentationModel.class)
	public List<CollageItem> getItems() {
		// A null item list from the table gives an empty result instead of null.
		mItems.clear();
    	List<CollageItem> items = table.getItems();    	
    	if (items != null)
    	mItems.addAll(items);
    	return mItems;
	}

	public void setForShow(boolean forShow) {
		this.forShow = forShow;
	}

	public boolean getForShow() {
		return forShow;
	}
	
	
	public IndexedFloat getZoomInfo(){
		return table.texture;
	}

	/**
	 * The replacement is written straight onto the shared table, so item models that hold the same
	 * table see the new zoom.
	 */
	public void setZoomInfo(IndexedFloat zoomInfo){
		this.table.texture = zoomInfo;
	}
	
	/**
	 * Confirming removes the table from the manager by group id, sends the exit, closes the dialog
	 * and finishes the activity; cancelling only dismisses the dialog.
	 */
	public void exit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.PopupTheme);
		builder.setTitle(mContext.getString(R.string.collage_sign_out_puzzle));
		builder.setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mCollageManager.removeTable( table.getGroupId() );
				mSenderReceiver.exitCollage(table);
				dialog.dismiss();
				mContext.finish();
			}
		});
		builder.setNegativeButton(mContext.getString(R.string.abort), new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {			
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();	
		dialog.show();
	}
	
	public void collageMore(){
		new CollageMoreDialog(mContext, bus).show();
	}

	@Override
	public void refresh() {
		 // Item changes can be reported from sender callbacks, so the "items" change is fired on
		 // the UI thread, making the binding call getItems again.
		 mContext.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					 presentationModelChangeSupport.firePropertyChange("items");
				}
		});
	} 
	
	public RegionEvent getScrollInfo() {
		return scrollInfo;
	}

	public void setScrollInfo(RegionEvent scrollInfo) {
		this.scrollInfo = scrollInfo;
	}


}
