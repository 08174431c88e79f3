package com.melnenix.ui.pm;

import android.app.Activity;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ToastHelper;
import com.garretor.melnenix.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

/**
 * Presentation model for a popup that offers two sources for an upload: the camera or local
 * folders. The touch handlers toggle cameraDown and folderDown, which drive the cover overlays
 * through DependsOnStateOf. Both actions emit 0 on itemClickedSubject before navigating, so
 * subscribers learn of the choice before the next screen opens.
 */
public class UploadCatalogPopupWindowPrensentationModel extends AbstractPresentationModel {

	/**
	 * Pressed and normal colours, read once from resources in the constructor.
	 */
	final int DOWN_COLOR;
	final int UP_COLOR;

	boolean cameraDown;
	boolean folderDown;

	/**
	 * Emits 0 for either choice, so subscribers learn that an item was picked but not which one.
	 */
	rx.subjects.PublishSubject<Integer> itemClickedSubject = rx.subjects.PublishSubject.create();
	private final AppNavigator commonUI;
	private final ToastHelper toastHelper;
	/**
	 * Target file of the last takePhoto call; null until then, and read back through getPhotoFile.
	 */
	File photoFile;

	Activity activity;

	public UploadCatalogPopupWindowPrensentationModel(Activity activity, AppNavigator commonUI, ToastHelper toastHelper) {


		this.activity = activity;
		this.commonUI = commonUI;
		this.toastHelper = toastHelper;
		DOWN_COLOR = activity.getResources().getColor(R.color.theme_login_register_btn_click_color);
		UP_COLOR = activity.getResources().getColor(R.color.theme_blue);

	}

	public void enterLocalFolders() {
		itemClickedSubject.onNext(0);
		commonUI.navigateToPhotoUpload();

	}

	@DependsOnStateOf("cameraDown")
	public int getCameraCoverVisibility() {
		return cameraDown ? View.VISIBLE : View.INVISIBLE;
	}

	@DependsOnStateOf("folderDown")
	public int getFolderCoverVisibility() {
		return folderDown ? View.VISIBLE : View.INVISIBLE;
	}

	public File getPhotoFile() {
		return photoFile;
	}

	public void setCameraDown(boolean cameraDown) {
		this.cameraDown = cameraDown;
		presentationModelChangeSupport.firePropertyChange("cameraDown");

	}

	public void setFolderDown(boolean folderDown) {
		this.folderDown = folderDown;
		presentationModelChangeSupport.firePropertyChange("folderDown");
	}

	public void takePhoto() {

		// Works only with external storage mounted; otherwise a toast shows and the camera does
		// not start.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {

			File dir = new File(Environment.getExternalStorageDirectory() + "/MelneNix/pictures");
			// mkdir creates only the last folder level, and its result is not checked.
			if (!dir.exists())
				dir.mkdir();

			// Names follow yyyyMMdd_HHmmss plus ".jpg", so two photos taken in the same second get
			// the same name.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

			photoFile = new File(dir, dateFormat.format(new Date()) + ".jpg");

			itemClickedSubject.onNext(0);

			commonUI.launchCamera(photoFile);
		}
		else {
			toastHelper.showToastResource(R.string.sdcard_missing);

		}

	}

	public boolean touchCamera(TouchEvent touchEvent) {
		MotionEvent event = touchEvent.getMotionEvent();

		// Down shows the cover; up or cancel hides it, so dragging off the view still clears it.
		// Other actions, such as move, change nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setCameraDown(true);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setCameraDown(false);
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

	public boolean touchFolder(TouchEvent touchEvent) {
		MotionEvent event = touchEvent.getMotionEvent();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setFolderDown(true);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setFolderDown(false);
		}

		return false;
	}
}
