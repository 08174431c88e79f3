/*
 * Lists the folders that hold JPEG or PNG images on external storage as a grid. loadImages shows a
 * progress dialog and queries MediaStore on a worker thread, grouping each path in folderImages
 * under its parent directory's name. The thread then posts message 1, and the main-thread handler
 * builds folders from that map and sets the grid adapter. Tapping a folder opens ShowImageActivity
 * with that folder's paths. A RESULT_OK reply is forwarded by starting an activity for a custom
 * action, with the returned ImagePath passed as Image.
 */
package com.melnenix.HotsSpots.image.scan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScan extends BaseActivity{
	private GroupGridAdapter adapter;
	private ProgressDialog progressDialog;  
	private GridView gridView;
	/**存放文件夹名及文件夹下的图片路径*/
	private HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();
	/**存放文件夹 */
	private List<ImageGroup> folders = new ArrayList<ImageGroup>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagescan);
		gridView =(GridView)findViewById(R.id.main_grid);
		findViewById(R.id.title_menu_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageScan.this.finish();
				
			}
		});
		// Until the handler sets the adapter the grid is empty, so no item click can reach folders
		// early.
		loadImages();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// 通过文件夹名获取该文件夹下的图片路径 
				List<String> images = folderImages.get(folders.get(pos).getTitle());
				//跳转到子界面，展示文件夹下的所有图片
				Intent intent = new Intent(ImageScan.this,ShowImageActivity.class);
				// folders is the list the adapter shows, so pos indexes the same folder whose
				// title keys the path map.
				intent.putStringArrayListExtra("data", (ArrayList<String>)images);
				startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is tested, not the request code; data must carry the chosen path under
		// ImagePath.
		if(resultCode == Activity.RESULT_OK){
			// Starts whichever activity handles this action string.
			Intent intent = new Intent("garretor.vplayer.start.action");
			intent.putExtra("Image", data.getStringExtra("ImagePath"));
			startActivity(intent);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops an undelivered scan message. Clearing progressDialog below also makes a late
		// message skip building the adapter.
		handler.removeMessages(1);
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private Handler handler = new Handler(){  
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	switch(msg.what){
        		case 1:
        			// A null dialog means the activity was destroyed, so the scan result is
        			// ignored.
        			if(progressDialog == null) break;
        			progressDialog.dismiss();  
        			// folders is replaced by the new list so item clicks index what the adapter
        			// shows.
        			adapter = new GroupGridAdapter(ImageScan.this, folders=buildFolders(folderImages), gridView);
        			gridView.setAdapter(adapter);
        			break;
        		default:
        			break;
        	}
        };  
    };  

	/**
	 * Builds one ImageGroup per map entry, titled with the folder name, counted by its paths and
	 * using the first path as its image. Returns null for an empty map. The order follows HashMap
	 * iteration, which is unspecified.
	 */
	private List<ImageGroup> buildFolders(HashMap<String, List<String>> map) {  
	    List<ImageGroup> folders = null;  
        if(map.size()==0) return null;
        folders =  new ArrayList<ImageGroup>();  
	    for(Map.Entry<String, List<String>> entry : map.entrySet())  {
    		ImageGroup folder = new ImageGroup();  
    		String key = entry.getKey();  
    		List<String> images = entry.getValue();  
    		folder.setTitle(key);  
    		folder.setCount(images.size());  
    		// Each list has at least one path, because loadImages creates every list with its
    		// first path.
    		folder.setImagePath(images.get(0));  
    		folders.add(folder);  
    	}  
	    return folders;  
	}
	
	private void loadImages(){
		//判断sd卡是否存在
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// The dialog reference also tells the handler that the activity is still alive.
			progressDialog = ProgressDialog.show(this, null, "\u6b63\u5728\u52a0\u8f7d...");  
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					ContentResolver cr = ImageScan.this.getContentResolver();
					Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					//只查询包含jpeg与png格式，根据图片修改时间排序
					String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
							+ MediaStore.Images.Media.MIME_TYPE + "=?";
					String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
					String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
					// Without DESC the sort is ascending by modification time, so each folder's
					// paths run oldest first and buildFolders picks the oldest as the folder's
					// image.
					Cursor cursor = cr.query(imageUri, null, selection, selectionArgs, sortOrder);
					while(cursor.moveToNext()){
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						File file = new File(path);
						//获取文件夹名,添加到folderImages中来
						String folderName = file.getParentFile().getName();
						// Grouping uses only the directory name, so same-named directories in
						// different places share one entry.
						if(!folderImages.containsKey(folderName)){
							List<String> paths = new ArrayList<String>();
							paths.add(path);
							folderImages.put(folderName, paths);
						}else{
							folderImages.get(folderName).add(path);
						}
					}
					cursor.close(); 
					// The worker only fills folderImages; all UI work is handed to the main thread
					// through the handler.
					handler.sendEmptyMessage(1);
				}
			}).start();
		}else {
			// No scan runs and no dialog is shown, so the grid stays empty.
			Toast.makeText(this, "\u6682\u65e0\u5916\u90e8\u5b58\u50a8", Toast.LENGTH_SHORT).show();  
		}
	}
}
