/*
 * File helpers for the hotsSpotData folder under the root given by AppStorage, plus a check for
 * mounted external storage and a wipe of a record folder on external storage.
 */
package com.melnenix.HotsSpots.imaging;

import android.content.Context;
import android.os.Environment;

import com.melnenix.util.AppStorage;

import java.io.File;

public class StorageUtils2 {

	/**
	 * Creates only the last path level when it is missing and returns the path whether or not
	 * creation succeeded.
	 */
	public static String getDataDirPath(Context context){
		String path = AppStorage.getRootPath(context)+File.separator+"hotsSpotData";
		File dir = new File(path);
		if (!dir.exists()){
			dir.mkdir();
		}
		return path;
	}
	
	/**
	 * Empties a directory tree but keeps the directory passed in, so clearData leaves an empty
	 * hotsSpotData folder. Each child directory is emptied by the recursive call before its own
	 * delete, since File.delete cannot remove a non-empty directory.
	 */
	public static void deleteRecursively(File file)
	{
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteRecursively(child);
				child.delete();
			}
		}else{
			file.delete();
		}
	}
	
	/**
	 * True only for the read-write mounted state; read-only media gives false.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Deletes only the files directly inside record; if a subfolder remains, the final delete of
	 * the directory fails.
	 */
	private static void deleteRecordDirectory() {
		String dirName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator + "record";
		File dir = new File(dirName);
		if(dir.exists() && dir.isDirectory()){
			for(File f :dir.listFiles())
				f.delete();
			dir.delete();
		}
	}
	
	public static void clearData(Context context){
		deleteRecordDirectory();
		String path = getDataDirPath(context);
		deleteRecursively(new File(path));
	}
	
	/**
	 * Only builds the File object, creating nothing on disk; two calls in the same millisecond
	 * yield the same name.
	 */
	public static File createImageFile(Context context) {
		String path = getDataDirPath(context);
		return new File(path,"p_" + System.currentTimeMillis() + ".jpg");
	    }
}
