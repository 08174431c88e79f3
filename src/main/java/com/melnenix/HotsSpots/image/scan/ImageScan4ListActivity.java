/*
 * Scans external storage for JPEG and PNG images, groups them by parent folder name and shows the
 * folders as a list, acting as a picker. A worker thread fills folderImages from MediaStore and
 * posts message 1. The main-thread handler then builds folders and sets the list adapter. Picking
 * a folder opens ShowImageActivity. When that returns RESULT_OK, the chosen ImagePath is passed
 * back to this activity's caller and the activity finishes, instead of launching another screen as
 * ImageScan does.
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
import android.widget.ListView;
import android.widget.Toast;

import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScan4ListActivity extends BaseActivity{
	private GroupListAdapter adapter;
	private ProgressDialog progressDialog;  
	private ListView listView;
	/**存放文件夹名及文件夹下的图片路径*/
	private HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();
	/**存放文件夹 */
	private List<ImageGroup> folders = new ArrayList<ImageGroup>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagescan_list);
		listView = (ListView)findViewById(R.id.main_list);
		findViewById(R.id.title_menu_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageScan4ListActivity.this.finish();
				
			}
		});
		// The list stays empty until the handler sets the adapter, so clicks cannot arrive before
		// folders is built.
		loadImages();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// 通过文件夹名获取该文件夹下的图片路径 
				List<String> images = folderImages.get(folders.get(pos).getTitle());
				//跳转到子界面，展示文件夹下的所有图片
				Intent intent = new Intent(ImageScan4ListActivity.this,ShowImageActivity.class);
				// pos indexes folders, the same list the adapter shows, and the folder title keys
				// the path map.
				intent.putStringArrayListExtra("data", (ArrayList<String>)images);
				// Request code 1 is not checked later; any RESULT_OK reply is handled.
				startActivityForResult(intent, 1);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
            // Copies the path from the child's reply into a fresh Intent under the same ImagePath
            // key, so the caller reads it exactly as this activity did.
            Bundle bundle = new Bundle();  
            bundle.putString("ImagePath", data.getStringExtra("ImagePath"));  
            Intent intent = new Intent();  
            // 把返回数据存入Intent  
            intent.putExtras(bundle);  
            // 设置返回数据  
            this.setResult(Activity.RESULT_OK, intent);
            // Finishing right after setResult hands the chosen path to the caller.
            this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A pending message 1 is not removed here; the handler's null-dialog check keeps it from
		// building an adapter after destruction.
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
        			// dropped.
        			if(progressDialog == null) break;
        			progressDialog.dismiss();  
        			// Reassigning folders keeps click positions aligned with the adapter's rows.
        			adapter = new GroupListAdapter(ImageScan4ListActivity.this, folders=buildFolders(folderImages), listView);
        			listView.setAdapter(adapter);
        			break;
        		default:
        			break;
        	}
        };  
    };  

	/**
	 * Makes one ImageGroup per folder name, with its path count and first path. Returns null for
	 * an empty map, and the order follows HashMap iteration.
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
    		// Never empty, since each list is created holding its first path.
    		folder.setImagePath(images.get(0));  
    		folders.add(folder);  
    	}  
	    return folders;  
	}
	
	private void loadImages(){
		//判断sd卡是否存在
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			progressDialog = ProgressDialog.show(this, null, "\u6b63\u5728\u52a0\u8f7d...");  
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					ContentResolver cr = ImageScan4ListActivity.this.getContentResolver();
					Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					//只查询包含jpeg与png格式，根据图片修改时间排序
					String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
							+ MediaStore.Images.Media.MIME_TYPE + "=?";
					String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
					String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
					// The default ascending sort by modification time puts the oldest image first
					// in each folder, so it becomes the folder's image.
					Cursor cursor = cr.query(imageUri, null, selection, selectionArgs, sortOrder);
					while(cursor.moveToNext()){
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						File file = new File(path);
						//获取文件夹名,添加到folderImages中来
						String folderName = file.getParentFile().getName();
						// Keyed by directory name alone, so same-named directories merge.
						if(!folderImages.containsKey(folderName)){
							List<String> paths = new ArrayList<String>();
							paths.add(path);
							folderImages.put(folderName, paths);
						}else{
							folderImages.get(folderName).add(path);
						}
					}
					cursor.close(); 
					// Hands the result to the main thread; the map is not read there until this
					// message arrives.
					handler.sendEmptyMessage(1);
				}
			}).start();
		}else {
			// Without mounted storage, no scan or dialog is started and the list stays empty.
			Toast.makeText(this, "\u6682\u65e0\u5916\u90e8\u5b58\u50a8", Toast.LENGTH_SHORT).show();  
		}
	}
}
