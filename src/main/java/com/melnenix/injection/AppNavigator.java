package com.melnenix.injection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageDetail;
import com.melnenix.entity.SquareImage;
import com.melnenix.login.Login;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.CloudAlbumGridActivity;
import com.melnenix.ui.ControlSelectActivity;
import com.melnenix.ui.EditSecretLevelAcvitity;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.ui.HelpActivity;
import com.melnenix.ui.ImageSaleRecordActivity;
import com.melnenix.ui.LocalAlbumActivity;
import com.melnenix.ui.LocalAlbumGridActivity;
import com.melnenix.ui.MessageCenter;
import com.melnenix.ui.MyBusinessActivity;
import com.melnenix.ui.SearchPepoleActicity;
import com.melnenix.ui.SettingAboutTSEx;
import com.melnenix.ui.SettingAccountEx;
import com.melnenix.ui.SettingActivity;
import com.melnenix.ui.SettingGeneral;
import com.melnenix.ui.SettingMyFavorite;
import com.melnenix.ui.SettingTingEx;
import com.melnenix.ui.SettingYqkEx;
import com.melnenix.ui.SquareViewPagerActivity;
import com.melnenix.ui.WalletActivity;
import com.melnenix.upload.PhotoUploadActivity;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.ConfirmDialog;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Starts every screen from the one Activity passed in. Results from startActivityForResult
 * therefore come back to that Activity's onActivityResult.
 */
public class AppNavigator {

   
    /**
     * showGuestPrompt and showCancelAccountPrompt share this field. Each call replaces it, so a
     * listener's dismiss acts on the dialog created last.
     */
    ConfirmDialog guestDialog=null;
    Activity activity;

    public AppNavigator(Activity activity) {
        this.activity = activity;

    }


    /**
     * Request code 10 marks this launch in the caller's onActivityResult. The "show_checkbox"
     * extra is passed to the upload screen.
     */
    public void navigateToPhotoUpload() {

        Intent photoUploadIntent = new Intent(activity, PhotoUploadActivity.class);
        photoUploadIntent.putExtra("show_checkbox", true);
        activity.startActivityForResult(photoUploadIntent, 10);

    }

    public void navigateToSettings() {
        Intent photoUploadIntent = new Intent(activity, SettingActivity.class);
        activity.startActivity(photoUploadIntent);
    }

    public void navigateToControlSelect(){
        Intent controlSelect=new Intent(activity,ControlSelectActivity.class);
        activity.startActivity(controlSelect);
    }

    public void navigateToMyBusiness(){

        activity.startActivity(new Intent(activity,MyBusinessActivity.class));
    }

    public void navigateToLocalAlbum() {
        activity.startActivity(new Intent(activity,LocalAlbumActivity.class));
    }

    public void navigateToCloudAlbum() {
        activity.startActivity(new Intent(activity,CloudAlbumActivity.class));
    }


    public void navigateToMessageCenter() {
        activity.startActivity(new Intent(activity,MessageCenter.class));
    }

    public void closeScreen() {
        activity.finish();
    }

    /**
     * Request code 103 marks this launch in the caller's onActivityResult. It also carries
     * "show_checkbox".
     */
    public void navigateToLocalAlbumGrid() {
        Intent intent = new Intent(activity, LocalAlbumGridActivity.class);
        intent.putExtra("show_checkbox", true);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * Request code 102 marks this launch in the caller's onActivityResult. No extras are sent.
     */
    public void navigateToCloudAlbumGrid() {
        Intent cloudIntent = new Intent(activity, CloudAlbumGridActivity.class);
        activity.startActivityForResult(cloudIntent, 102);
    }

    public void navigateToHelp() {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    public void navigateToGroups() {
        Intent groupsIntent = new Intent(activity, GroupsActivity.class);
        activity.startActivity(groupsIntent);
    }

    public void navigateToSquareUploadFromFile(File file) {

        navigateToSquareUpload(PhotoUpload.fromUri(Uri.fromFile(file)));

        Logger.infoWithTag("CommonUI", "navigateToSquareUploadScreen called mPhotoFile=" + file);
    }

    public void navigateToSquareUpload(PhotoUpload selection) {
        Logger.infoWithTag("CommonUI", "navigateToSquareUploadScreen called mSelection=" + selection);
        // The selection must be Parcelable or Serializable to match a putExtra overload. "source"
        // is always 1 on this path.
        Intent uploadPhotoIntent = new Intent(activity, EditSecretLevelAcvitity.class);
        uploadPhotoIntent.putExtra("source", 1);
        uploadPhotoIntent.putExtra("photoUpload", selection);
        activity.startActivity(uploadPhotoIntent);

    }

    public void navigateToSquareImages(ArrayList<SquareImage> squareImageList,int pos) {

        // The items must be Parcelable for putParcelableArrayListExtra. pos is passed unchanged,
        // with no range check here.
        Intent imageViewPagerIntent = new Intent(activity, SquareViewPagerActivity.class);
        imageViewPagerIntent.putParcelableArrayListExtra("images", squareImageList);
        imageViewPagerIntent.putExtra("pos", pos);
        activity.startActivity(imageViewPagerIntent);

    }

    
    public void launchCamera(File cameraOutputFile) {

        // The camera app writes the picture into cameraOutputFile. Request code 101 is shared with
        // launchCameraFromFragment, so one result branch can handle both.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
        activity.startActivityForResult(intent, 101);
    }


    /**
     * Builds the same intent as launchCamera. The result goes to whatever ActivityResultStarter
     * forwards it to, not to this Activity.
     */
    public void launchCameraFromFragment(ActivityResultStarter activityResultStarter, File cameraOutputFile) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
        activityResultStarter.startActivityForResult(intent, 101);
    }


    /**
     * Button 0 logs out with the same steps as logout(). Button 1 only dismisses the dialog.
     */
    public void showGuestPrompt(String description) {
        guestDialog=new ConfirmDialog(activity, activity.getString(R.string.guest_prompt_title), description);
        guestDialog.setResultListener(new ConfirmDialog.OnResultListener() {
            @Override
            public void onResult(int button) {
                if(button==0){
                    // Local data and credentials are cleared before the quit broadcast.
                    // sendBroadcast is asynchronous, so receivers already find them cleared.
                    DataProvider.getInstance().reset();
                    PrefsUtil.putString(activity,"custom_covers","");
                    AppPrefs.clearCredentials();
                    Intent quite = new Intent("ACTION_APP_QUIT");
                    activity.sendBroadcast(quite);

                    Intent gotoLogin = new Intent();
                    // A finishing activity stays a usable context until it is destroyed, so
                    // startActivity after finish() still works.
                    activity.finish();
                    gotoLogin.setClass(activity, Login.class);
                    gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除该栈以上的所有Activity
                    activity.startActivity(gotoLogin);
                }else if(button==1){
                        guestDialog.dismiss();
                }
            }
        });

        guestDialog.show();
        // Called after show(). Touching outside the dialog then closes it.
        guestDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * resId must name a string resource, or getString throws.
     */
    public void showGuestPromptRes(int resId) {
        String description = activity.getString(resId);
        showGuestPrompt(description);

    }


    /**
     * Opens the same pager as navigateToSquareImages, but passes the whole data set under
     * "dataSet" instead of a list under "images".
     */
    public void navigateToSquareViewPager(SortedSquareImageDataSet dataSet, int pos) {

        Intent imageViewPagerIntent = new Intent(activity, SquareViewPagerActivity.class);

        imageViewPagerIntent.putExtra("dataSet", dataSet);
        imageViewPagerIntent.putExtra("pos", pos);
        activity.startActivity(imageViewPagerIntent);
    }


    /**
     * Same order as the guest prompt's confirm branch. Data and credentials are cleared, quit is
     * broadcast, then Login opens with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void logout() {
        DataProvider.getInstance().reset();
        PrefsUtil.putString(activity,"custom_covers","");
        AppPrefs.clearCredentials();
        Intent quite = new Intent("ACTION_APP_QUIT");
        activity.sendBroadcast(quite);

        Intent gotoLogin = new Intent();
        activity.finish();
        gotoLogin.setClass(activity, Login.class);
        gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除该栈以上的所有Activity
        activity.startActivity(gotoLogin);
    }


    public void navigateToSearchPeople(){

        activity.startActivity(new Intent(activity, SearchPepoleActicity.class));
    }

    public void navigateToAccountSettings() {
        activity.startActivity(new Intent(activity, SettingAccountEx.class));
    }


    public void navigateToMyFavorites() {
        // "FromWhere" set to "Setting" tells the favorites screen which caller opened it.
        Intent it = new Intent();
        it.setClass(activity, SettingMyFavorite.class);
        it.putExtra("FromWhere", "Setting");
        activity.startActivity(it);
    }

    public void navigateToTingSettings() {
        activity.startActivity(new Intent(activity, SettingTingEx.class));
    }

    public void navigateToWallet() {
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    public void navigateToYqkSettings(){activity.startActivity(new Intent(activity, SettingYqkEx.class));}


    public void navigateToGeneralSettings() {
        activity.startActivity(new Intent(activity, SettingGeneral.class));
    }

    public void navigateToAboutSettings() {
        activity.startActivity(new Intent(activity, SettingAboutTSEx.class));
    }

    /**
     * Only the image id is sent. image must be non-null.
     */
    public void navigateToImageSaleRecord(SquareImageDetail image) {
        Intent it = new Intent(activity, ImageSaleRecordActivity.class);
        it.putExtra("imageId", image.getImageId());
        activity.startActivity(it);
    }

    /**
     * Differs from showGuestPrompt only in its texts and in a success toast. The toast is shown
     * before credentials are cleared.
     */
    public void showCancelAccountPrompt() {
        guestDialog=new ConfirmDialog(activity, activity.getString(R.string.activity_setting_is_logout), activity.getString(R.string.activity_setting_is_logout_desc));
        guestDialog.setResultListener(new ConfirmDialog.OnResultListener() {
            @Override
            public void onResult(int button) {
                if(button==0){
                    DataProvider.getInstance().reset();
                    PrefsUtil.putString(activity,"custom_covers","");
                    ToastUtil.showToastOnUiThread(activity, activity.getString(R.string.set_account_cancellation_success), Toast.LENGTH_SHORT);
                    AppPrefs.clearCredentials();
                    Intent quite = new Intent("ACTION_APP_QUIT");
                    activity.sendBroadcast(quite);

                    Intent gotoLogin = new Intent();
                    activity.finish();
                    gotoLogin.setClass(activity, Login.class);
                    gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除该栈以上的所有Activity
                    activity.startActivity(gotoLogin);
                }else if(button==1){
                    guestDialog.dismiss();
                }
            }
        });

        guestDialog.show();
        guestDialog.setCanceledOnTouchOutside(true);
    }
}
