/*
 * Hosts the settings screen as one activity whose content area swaps between six setting pages,
 * and it also runs the avatar crop and upload flow those pages start. initViews reads the
 * leftMenuIndex extra: a positive value hides the left menu and opens that one page, otherwise a
 * list adapter drives page selection starting at index 0. selectMenu builds each page on first
 * use, keeps it in a field and hands it to showPage, which swaps it into the container. Image
 * results return through onActivityResult, where requests 0 and 1 lead to cropImage and the crop
 * result, under request 2, goes to uploadHeadPic.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.imageloader.FileUploader;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.setting.SettingAboutTS;
import com.melnenix.ui.setting.SettingAccount;
import com.melnenix.ui.setting.SettingAutoPlay;
import com.melnenix.ui.setting.SettingClearCache;
import com.melnenix.ui.setting.SettingFrameBase;
import com.melnenix.ui.setting.SettingTing;
import com.melnenix.ui.setting.SettingYqk;
import com.melnenix.ui.setting.adapter.LeftMenuAdapter;
import com.melnenix.view.MenuListDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingIndexNew extends BaseFragmentActivity {
	/**
	 * Indexed by menu position and read by showTitle, so its length limits which positions can get
	 * a title.
	 */
	public static int[] settingTitles = new int[] {
		R.string.setting_account_title,
		R.string.setting_auto_play_title,
		R.string.setting_yqk_title,
		R.string.setting_about_ts_title,
		R.string.setting_clear_cache_title,
		R.string.setting_ting_title
	};
	private TextView titleView = null; 
	/**
	 * Public and static so code outside this class can read it; selectMenu uses its length as the
	 * upper bound for accepted positions.
	 */
	public static int[] normalIcons = new int[] {
		R.drawable.set_account_not,
		R.drawable.set_auto_play_not,
		R.drawable.set_yqk_not,
		R.drawable.set_about_ts_not,
		R.drawable.set_clear_cache_not,
		R.drawable.set_ting_not
	};
	public static int[] selectedIcons = new int[] {
		R.drawable.set_account_sel,
		R.drawable.set_auto_play_sel,
		R.drawable.set_yqk_sel,
		R.drawable.set_about_ts_sel,
		R.drawable.set_clear_cache_sel,
		R.drawable.set_ting_sel
	};
	/**
	 * Static, so it outlives any one instance; onCreate resets it to 0 and the list click handler
	 * sets it to the tapped row before refreshing the adapter.
	 */
	public static int selectedIndex = 0;
	
	private LeftMenuAdapter navAdapter;
	/**
	 * Set from the leftMenuIndex extra, or -1 when the extra is absent; only values above 0 switch
	 * to single-page mode, so 0 and -1 both show the menu.
	 */
	private int menuIndex = 0;
	/**
	 * Each page field is created on first selection and then kept, so returning to a menu item
	 * reuses the same fragment instance.
	 */
	private SettingAccount accountPage;
	private SettingAutoPlay autoPlayPage;
	private SettingYqk yqkPage;
	private SettingAboutTS aboutPage;
	private SettingClearCache clearCachePage;
	private SettingTing tingPage;
	private FrameLayout container;
	
	
	/**
	 * Must run after setContentView, since every view lookup here reads the inflated layout.
	 */
	private void initViews() {
		ListView ls = (ListView) findViewById(R.id.set_left_nav_bar).findViewById(R.id.ls_left_menu);
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		container = (FrameLayout) findViewById(R.id.set_container);
		menuIndex = this.getIntent().getIntExtra("leftMenuIndex", -1);
		// Example: leftMenuIndex 3 hides the left bar, sets useRatioMargin to false and opens page
		// 3 alone; leftMenuIndex 0 or a missing extra takes the else branch, with the menu on page
		// 0.
		if(menuIndex > 0){
			findViewById(R.id.set_left_nav_bar).setVisibility(View.GONE);
			SettingFrameBase.useRatioMargin = false;
			MenuListDialog.itemWidth = SettingFrameBase.computeContentWidth();
			showTitle(menuIndex);
			this.selectMenu(menuIndex);
		}else{
			SettingFrameBase.useRatioMargin = true;
			MenuListDialog.itemWidth = SettingFrameBase.computeContentWidth();
			navAdapter = new LeftMenuAdapter(SettingIndexNew.this);
			ls.setAdapter(navAdapter);
			ls.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
			ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					// The page is shown first, then selectedIndex is updated and the adapter
					// refreshed, so the row highlight follows the new position.
					SettingIndexNew.this.selectMenu(pos);
					selectedIndex = pos;
					navAdapter.notifyDataSetChanged();
				}
			});
			
			showTitle(0);
			this.selectMenu(0);
		}
		// The toolbar back button closes the activity in both modes.
		this.findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Positions from 0 up to normalIcons.length pass the check and get a title; cases 0 to 5 each
	 * build their page if needed and show it, and any other value does nothing in the switch.
	 */
	public void selectMenu(final int position){
		if(position >= 0 && position <= SettingIndexNew.normalIcons.length){
			showTitle(position);
			switch (position) {
			case 0:
				if(accountPage == null){
					accountPage = new SettingAccount(SettingIndexNew.this);
				}
				showPage(accountPage);
				break;
			case 1:
				if(autoPlayPage == null){
					autoPlayPage = new SettingAutoPlay(SettingIndexNew.this);
				}
				showPage(autoPlayPage);
				break;
			case 2:
				if(yqkPage == null){
					yqkPage = new SettingYqk(SettingIndexNew.this);
				}
				showPage(yqkPage);
				break;
			case 3:
				if(aboutPage == null){
					aboutPage = new SettingAboutTS(SettingIndexNew.this);
				}
				showPage(aboutPage);
				break;
			case 4:
				if(clearCachePage == null){
					clearCachePage = new SettingClearCache(SettingIndexNew.this);
				}
				showPage(clearCachePage);
				break;
			case 5:
				if(tingPage == null){
					tingPage = new SettingTing(SettingIndexNew.this);
				}
				showPage(tingPage);
				break;
			default:
				break;
			}
		}
	}
	
	// 显示对应的页面
	private void showPage(SettingFrameBase page){
		// With no container the call does nothing. Each swap is added to the back stack, so the
		// Back key undoes earlier page swaps before it leaves the activity.
		if(container != null){
			FragmentTransaction ft = this.getFragmentManager().beginTransaction();
			ft.replace(R.id.set_container, page);
			ft.addToBackStack(null);
			ft.commit();
		}
	}
	
	/**
	 * Handles request 2 after cropping; the cropped bitmap arrives in the data extra because
	 * cropImage asks for return-data. It is saved to SettingAccount.clipImagePath, and the upload
	 * starts only if the save succeeds; absent extras or a failed save end the call quietly.
	 */
	private void uploadHeadPic(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
        	avatarBitmap = extras.getParcelable("data");
        	boolean isOk = com.melnenix.common.AppUtils.saveBitmapAsJpeg(
        			avatarBitmap, SettingAccount.clipImagePath);
        	if(isOk) {
        		Map<String, String> headParam = new HashMap<String, String>();
        		headParam.put("headPic", SettingAccount.clipImagePath);
        		// Shown before the uploader is made, because its thread starts at once and its
        		// callbacks dismiss this dialog.
        		showProgress(getString(R.string.activity_user_upload_head));
        		// The file at clipImagePath is posted to the user/changeHeadPic endpoint; progress
        		// updates are ignored and an error only closes the dialog.
        		FileUploader mulRequest = 
        			new FileUploader(
        				AppConfig.ServerAddress.baseUrl + "user/changeHeadPic", 
        				null, 
        				headParam, //上传的图片路径
        				new FileUploader.UploadListener() {
        					@Override
        					public void onProgress(int progress, int max, int percent) {
        						
        					}
        					@Override
        					public void onError(int resultCode, String message) {
        						progressDialog.dismiss();
        						
        					}
        					@Override
        					public void onSuccess(String response) {
        						progressDialog.dismiss();
        						// The temporary crop file is deleted after a reply arrives, and
        						// only when storage is mounted.
        						if(com.melnenix.common.AppUtils.isSdCardMounted()) {
        							com.melnenix.util.AppStorage.delete(SettingAccount.clipImagePath);
        						}
        						
        						if (userInfo != null) {
        							userInfo.getHeadPic();
        						}
        						
        						try {
        							JSONObject jsonObj = new JSONObject(response);
									int errorState = jsonObj.getInt("errorState");
									// Only errorState 220000 counts as success. Its result holds
									// the new picture id, which is copied to the current user, to
									// userInfo if set, to the group member record and, when one
									// exists for the user's own id, to the friend record.
									if (errorState == 220000) {
										long picId = jsonObj.getLong("result");
										
										UILApplication.getCurrentUser().setHeadPic(picId);
										if (userInfo != null) {
											userInfo.setHeadPic(picId);
										}
										GroupPepoleInfo groupInfo = new GroupPepoleInfo();
										groupInfo.setId(UILApplication.getCurrentUser().getId());
										groupInfo.setHeadPic(picId);
										groupInfo.setNickName(UILApplication.getCurrentUser().getNickName());
										DataProvider.getInstance().updateGroupPeople(groupInfo);
										FriendInfo friendInfo = new FriendInfo();
										friendInfo = DataProvider.getInstance().getFriendInfo(UILApplication.getCurrentUser().getId());
										if (friendInfo != null) {
											friendInfo.setHeadPic(picId);
											DataProvider.getInstance().updateFriendInfo(friendInfo);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
        		            }
        			});
        		HttpClient2.getInstance().onUploadFinished(mulRequest);
        	}
        }
	}
	
	/**
	 * Replaces the progressDialog field with a new dialog that stays open when the user touches
	 * outside it; the upload callbacks close it.
	 */
	private void showProgress(String msg){
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	
	ProgressDialog progressDialog;
	/**
	 * Takes the title from settingTitles at the given position, so the position must be between 0
	 * and 5.
	 */
	public void showTitle(int position) {
		titleView.setText(getResources().getString(settingTitles[position]));
	}
	
	private Bitmap avatarBitmap;
	
	private UserInfo userInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than a cancel is handled. Request 0 crops the URI returned in data,
		// request 1 crops the URI from SettingAccount.getFaceImageUri() or shows a toast when
		// storage is not mounted, and request 2 uploads the crop.
		if(resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
	        	Uri uri = data.getData();
	        	cropImage(uri);
				break;
			case 1:
				if(com.melnenix.common.AppUtils.isSdCardMounted()) {
					cropImage(SettingAccount.getFaceImageUri());
		    	} else {
		    		Toast.makeText(this, getString(R.string.activity_not_sdcard_not_image), Toast.LENGTH_SHORT).show();
		    	}
				break;
			case 2:
				if (data != null) {
					uploadHeadPic(data);
	            }
				break;

			default:
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Asks the system crop action for a 1:1 crop scaled to 320 by 320 and returned as bitmap data,
	 * under request code 2 so that onActivityResult passes the result to uploadHeadPic.
	 */
	public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_index_new);
		// Reset here because the static field keeps the last position from an earlier instance;
		// initViews then opens page 0 or the requested page.
		selectedIndex = 0;
		initViews();
	}
}
