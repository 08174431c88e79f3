/*
 * Gathers the user-facing actions of one Activity: it opens screens through intents, shows
 * confirm, rating and progress dialogs, and runs the rating-change, permission-request and
 * purchase flows. Every @Inject field is filled by the members injector right after the
 * no-argument constructor runs, so no method may be called before injection, because until then
 * activity and the services are null. The dialogs are kept in fields that always hold the most
 * recently created one. A rating change edits the caller's ImageInfoExt in place, sends it to the
 * server, and then on the main thread either saves and publishes it through imageChangeSubject or
 * puts the old rating back.
 */
package com.melnenix.injection;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.AppUtils;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareImageDetail;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.OrderInfo;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.fregment.AppConfig.ServerAddress;
import com.melnenix.pay.OrderService;
import com.melnenix.pay.OrderService.OrderCallback;
import com.melnenix.pay.PayError;
import com.melnenix.ui.BuyImageProcessActivity;
import com.melnenix.ui.EditSecretLevelAcvitity;
import com.melnenix.ui.ImageCommentsActivity;
import com.melnenix.ui.ImageDetailActivity;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.SettingYqkEx;
import com.melnenix.ui.ShareToSqureActivity;
import com.melnenix.ui.SquareCommentActivity;
import com.melnenix.ui.SquareImageDetailActivity;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.ConfirmDialog.OnResultListener;
import com.melnenix.view.SecretRatingDialog;
import com.melnenix.view.SecretRatingDialog.SecretRatingListener;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photup.model.PhotoUpload;

public class ImageActions {
    @Inject
    public Activity activity;
    @Inject
    @Named("screen_width")
    public int screenWidth;
    @Inject
    @Named("screen_height")
    public int screenHeight;
    @Inject
    @Named("upper_bar_height")
    public int upperBarHeight;

    @Inject
    @Named("status_bar_height")
    public Lazy<Integer> statusBarHeight;

    @Inject
    rx.subjects.BehaviorSubject<PhotoSource> imageChangeSubject;

    @Inject
    Lazy<List<ImageInfoExt>> imageList;

    @Inject @Named("myId")
    long myId;

    @Inject @Named("myNickname")
    String myNickname;

    @Inject
    @Named("control_display_attribute")
    Lazy<ControlAttribute> controlDisplayAttribute;

    @Inject
    ControlStreams controlStream;

    @Inject
    WebService webService;

    @Inject
    SquareApi squareApi;

    @Inject
    ToastHelper toastHelper;

    @Inject
    DataProvider dataProvider;

    /**
     * When true, picking a rating only shows a guest prompt, and nothing is changed or sent.
     */
    @Inject
    @Named("is_guest")
    boolean isGuest;

    @Inject
    AppNavigator appNavigator;

    @Inject
    SquareImageController squareService;

    @Inject
    WatchManager watchManager;

    /**
     * Both permission flows write this field, and their listeners dismiss through it, so it refers
     * to whichever permission dialog was created last.
     */
    ConfirmDialog permissionDialog;
    SecretRatingDialog ratingDialog;
    /**
     * Replaced on every showProgress call, so hideProgress can only dismiss the dialog from the
     * latest call.
     */
    ProgressDialog progressDialog;

	@Inject
	public ImageActions() { }
    
    boolean pending = false;
    
    public void finishActivity() {
    	activity.finish();
    }
    
    /**
     * All three selection launchers use request code 65 and differ only in the forWhat extra, so
     * the request code alone does not tell their results apart.
     */
    public void openFriendsSelection(final int pos) {
        Intent i = new Intent(activity, MultiSelectionActivity.class);

        i.putExtra("forWhat", "friends_control");
        i.putExtra("pos", pos);
        activity.startActivityForResult(i, 65);
    }

    public void openGroupSelection(final int pos, final GroupInfo group) {
        final Intent i = new Intent(activity, MultiSelectionActivity.class);
        i.putExtra("forWhat", "groups_control");
        i.putExtra("group_id", group.getId());
        i.putExtra("pos", pos);
        activity.startActivityForResult(i, 65);
    }

    /**
     * The userId argument is stored under the "squareId" key.
     */
    public void openSquareSelection(int pos, ArrayList<SquareImage> images, long userId) {
        Intent i = new Intent(activity, MultiSelectionActivity.class);
        i.putExtra("forWhat", "square_control");
        i.putExtra("pos", pos);
        i.putExtra("squareId", userId);
        i.putParcelableArrayListExtra("images", images);
        activity.startActivityForResult(i, 65);
    }

    public interface PermissionCallback {
        void onPermissionChoice(int choice);
    }

    public interface RatingCallback {
        void onRatingChanged(ImageInfoExt imageInfo, int result);
    }

    /**
     * Creates an order with the square id as the first argument and the group id as the second.
     * Status 1 only shows a toast, and any other status opens the purchase screen with the order
     * under "ORDERINFO" and request code 4231.
     */
    public void purchaseImage(final long groupId, final long squareId) {
        new OrderService().createOrder(squareId, groupId, new OrderCallback() {
            @Override
            public void onSuccess(OrderInfo result) {
                if(result.getStatus() == 1)
                    ToastUtil.showToastOnUiThread(activity, "已购买成功。", Toast.LENGTH_SHORT);
                else {
                    Intent intent = new Intent(activity, BuyImageProcessActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelable("ORDERINFO", result);
                    intent.putExtras(b);
                    activity.startActivityForResult(intent, 4231);
                }
            }

            // Payment errors end here with no message to the user.
            @Override
            public void onError(PayError error) {
            }
        });
    }

    /**
     * Result 0 navigates to the business screen before dismissing, and result 1 only dismisses.
     * Other results leave the dialog open, and a touch outside also cancels it.
     */
    public void showBoughtDialog(SquareImageDetail squareImageDetail) {
        final ConfirmDialog dialog = new ConfirmDialog(activity,
                activity.getString(R.string.bought_already), activity.getString(R.string.bought_already_content));
        dialog.setResultListener(new ConfirmDialog.OnResultListener() {

            @Override
            public void onResult(int result) {
                if (result == 0) {
                    appNavigator.navigateToMyBusiness();
                    dialog.dismiss();
                } else if (result == 1) {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks for confirmation to request permission from the image owner within the given group.
     * Confirming (0) starts a share with that member as the only participant, and declining (1)
     * just closes the dialog. Either choice is reported to the callback, which may be null.
     */
    public void applyGroupPermission(final GroupInfo group, final ImageInfoExt image, final PermissionCallback callback) {
        final long groupId = group.getId();
        final GroupPepoleInfo groupPepole = DataProvider.getInstance().getGroupPeople(groupId, image.owner);


        // An empty nickname is swapped for a single space before it is formatted into the dialog
        // text.
        final String nickName = (groupPepole.getNickName().equals("")) ? " " : groupPepole.getNickName();
        permissionDialog = new ConfirmDialog(activity, activity.getString(R.string.control_apply_permission), String.format(activity.getString(R.string.control_image_apply_permission), nickName));

        Logger.error("群："+groupPepole.getgId() + "," + groupId);

        permissionDialog.setResultListener(new OnResultListener() {
            @Override
            public void onResult(int result) {
                if(result == 0) {
                    long groupId;
                    String groupName = group.getName();
                    // This shadows the outer groupId: the share uses the group id from the member
                    // record, not group.getId(). The log line above prints both values.
                    groupId = groupPepole.getgId();

                    ArrayList<Participant> participant = new ArrayList<Participant>();
                    participant.add(new Participant(groupPepole.getId(),groupPepole.getNickName(),groupPepole.getHeadPicURL()));
                    watchManager.startShare(participant, image, groupName, groupId, UILApplication.getCurrentUser().getHeadPicURL(), 28);
                    permissionDialog.dismiss();
                    if(callback != null) callback.onPermissionChoice(0);
                } else if(result == 1) {
                    permissionDialog.dismiss();
                    if(callback != null) callback.onPermissionChoice(1);
                }
            }
        });
        permissionDialog.show();
        permissionDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Sharing needs at least one group, so a null or empty group list ends in a toast and no
     * screen is opened.
     */
    public void shareToSquare(ImageInfoExt imageInfo) {
        List<GroupInfo> groups = DataProvider.getInstance().getAllGroups();
        if(groups == null || groups.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.unable_share_no_group), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ShareToSqureActivity.class);
        intent.putExtra("source", 0);
        intent.putExtra("imageInfo", imageInfo);
        activity.startActivity(intent);
    }

    /**
     * This is the only detail launcher that sets show_del to true and passes a real group creator
     * id. The other three pass 0 for the creator.
     */
    public void openGroupImageDetail(ImageInfoExt image, long groupCreatorId) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("imageid", image.id);
        String describe = image.description;
        intent.putExtra("name", "");
        intent.putExtra("userId", 0l);
        intent.putExtra("time", image.creatTime);
        intent.putExtra("show_del", true);
        intent.putExtra("supplier", image.owner);
        intent.putExtra("groupCreater", groupCreatorId);
        intent.putExtra("groupId", image.getSubjectId());
        activity.startActivityForResult(intent, 4230);
    }

    /**
     * The dialog starts at the image's current rating. Choices 0 to 4 set a fixed rating and send
     * it, and choice 5 only opens settings.
     */
    public void showRatingDialog(final ImageInfoExt image, final RatingCallback callback) {
        int mLevel = image.rating;

        ratingDialog = new SecretRatingDialog(activity, mLevel);
        ratingDialog.setListener(new SecretRatingListener() {
            @Override
            public void onSelect(int which) {
                boolean isAction = false;
                // Taken before any setRating call, so every failure path can restore the rating
                // the image had when the user chose.
                final int oldRating = image.getRating();

                if (isGuest) {
                    appNavigator.showGuestPromptRes(R.string.guest_prompt_modify_secret_level_content);
                } else {
                    // setRating changes the shared image before the request is sent. The new value
                    // is saved locally and published only after the server confirms it; otherwise
                    // the old rating is put back.
                    if (which == 0) {
                        // Choice-to-rating table: 0→0, 1→10, 2→20, 3→80, 4→100. For example,
                        // choosing 3 sends rating "80".
                        image.setRating(0);
                        isAction = true;
                    }
                    else if (which == 1) {
                        image.setRating(10);
                        isAction = true;
                    }
                    else if (which == 2) {
                        image.setRating(20);
                        isAction = true;
                    }
                    else if (which == 3) {
                        image.setRating(80);
                        isAction = true;
                    }
                    else if (which == 4) {
                        image.setRating(100);
                        isAction = true;
                    }
                    // This is a separate if, not part of the chain above, but it still runs alone
                    // because which is 5 here, so isAction stays false and no request is sent.
                    if (which == 5) {
                        Intent intent = new Intent(activity, SettingYqkEx.class);
                        activity.startActivity(intent);
                    }

                    if (isAction) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("imageId", String.valueOf(image.getId()));

                        // The description is sent only when it is non-null.
                        String des = image.getDescription();
                        if(des != null)
                            params.put("describle", des);
                        params.put("rating", String.valueOf(image.getRating()));

                        HttpClient2.getInstance().enqueue(new ApiRequest("image/changeProperty", params, new JsonResponseListener<Void>(null) {
                            @Override
                            public void onSuccess(String response,Object tag) {
                                try {
                                    final JSONObject data = new JSONObject(response);
                                    // getInt and getLong throw JSONException when a key is missing
                                    // or not numeric. A reply without result, updateTime or
                                    // audioId is therefore rolled back even if its status means
                                    // success.
                                    int status = data.getInt("errorState");
                                    JSONObject result = data.getJSONObject("result");
                                    long updateTime = result.getLong("updateTime");
                                    long audioId = result.getLong("audioId");
                                    // 220000 is the only status treated as success. Any other
                                    // value restores oldRating and does not save or publish
                                    // anything.
                                    if (status == 220000) {
                                        // Saving, publishing to imageChangeSubject and the
                                        // callback all run on the main thread, in that order.
                                        // Subscribers therefore see the image only after it is
                                        // saved, and the callback receives the rating that was
                                        // confirmed.
                                        MainThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                dataProvider.saveImageInfo(image);
                                                imageChangeSubject.onNext(ControlProtocol.wrapImageInfo(image));

                                                if(callback != null) callback.onRatingChanged(image, image.getRating());
                                            }
                                        });
                                    } else {
                                        restoreRating(image, oldRating);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    restoreRating(image, oldRating);
                                }
                                // The base listener gets the raw response after both the success
                                // branch and the rollback branch.
                                super.onSuccess(response, tag);
                            }

                            @Override
                            public void onSuccess(Void response,Object tag) {
                            }

                            @Override
                            public void onError2(ApiError error,Object tag) {
                                restoreRating(image, oldRating);
                                if (AppUtils.isServerErrorCode(error.getNetWorkCode()))
                                    showMessage("(UIService 记住这个)\n" + AppUtils.bytesToUtf8String(error.networkResponse.data));
                                else {
                                    showErrorMessage(R.string.server_connect_error);
                                }
                            }
                        }, null));
                    }
                }

            }
        });
        ratingDialog.show();
        ratingDialog.setCanceledOnTouchOutside(true);
    }

    public void openSquareImageDetail(SquareImage image) {
        Intent intent = new Intent(activity, SquareImageDetailActivity.class);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    /**
     * Same confirm-then-share flow as the group version, but it first fetches the square image
     * info. The dialog closes and callback 0 fires only when that fetch succeeds.
     */
    public void applySquarePermission(final SquareImage image, final PermissionCallback callback) {
        final String nickName = image.getPublisherName();
        permissionDialog = new ConfirmDialog(activity, activity.getString(R.string.control_apply_permission), String.format(activity.getString(R.string.control_image_apply_permission), nickName));
        permissionDialog.setResultListener(new OnResultListener() {
            @Override
            public void onResult(int result) {
                if(result == 0) {
                    squareService.fetchImageInfo(0, image.getId(), new SquareImageController.ImageInfoCallback() {
                        @Override
                        public void onSuccess(SquareImageInfo result) {
                            ArrayList<Participant> participant = new ArrayList<Participant>();
                            // The head URL is built from the supplier's picture id. For a picture
                            // id "abc", it becomes baseUrl + "image/download/abc?type=small".
                            String headimageUrl = ServerAddress.baseUrl + "image/download/"+result.getSupplierHeadPic()+"?type=small";
                            participant.add(new Participant(image.supplier, result.getSupplierName(), headimageUrl));
                            // Square shares pass an empty group name and group id -1, and they
                            // also pass the square image id to startShareAt.
                            watchManager.startShareAt(participant, image.toImageInfo(),
                                    "", -1, UILApplication.getCurrentUser().getHeadPicURL(), 30, image.getId());
                            permissionDialog.dismiss();
                            if(callback != null) callback.onPermissionChoice(0);

                        }

                        @Override
                        public void onFailure(String message) {
                            toastHelper.showToast(message);
                        }
                    });
                } else if(result == 1) {
                    permissionDialog.dismiss();
                    if(callback != null) callback.onPermissionChoice(1);
                }
            }
        });
        permissionDialog.show();
        permissionDialog.setCanceledOnTouchOutside(true);
    }

    public void showMessage(String message) {
        toastHelper.showToast(message);
    }

    public void navigateToSquareUpload(PhotoUpload data) {
        Logger.infoWithTag("UIService", "navigateToSquareUploadScreen called " + "mSelection=" + data);
        Intent intent = new Intent(activity, EditSecretLevelAcvitity.class);
        intent.putExtra("source", 1);
        intent.putExtra("photoUpload", data);
        activity.startActivity(intent);
    }

    public void openSettings() {
        Intent intent = new Intent(activity, SettingYqkEx.class);
        activity.startActivity(intent);
    }

    public void showErrorMessage(int errorResId) {
        String message = activity.getString(errorResId);
        toastHelper.showToast(message);
    }

    /**
     * Posted to the main thread, like the success path, so the rollback can be called from the
     * HTTP callback thread.
     */
    private void restoreRating(final ImageInfoExt image, final int rating) {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                image.setRating(rating);
            }
        });
    }

    public void openImageDetail(ImageInfoExt image) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("imageid", image.id);
        String describe = image.description;
        intent.putExtra("name", "");
        intent.putExtra("userId", 0l);
        intent.putExtra("time", image.creatTime);
        intent.putExtra("show_del", false);
        intent.putExtra("supplier", image.owner);
        intent.putExtra("groupCreater", 0l);
        intent.putExtra("groupId", image.getSubjectId());

        activity.startActivityForResult(intent, 4230);
    }

    /**
     * Square purchases use group id 0.
     */
    public void buySquareImage(SquareImage image) {
        purchaseImage(0, image.id);
    }

    public void cleanUp() {

    }

    /**
     * Builds a new dialog on every call, and a touch outside does not cancel it. It must run on
     * the UI thread, so use dismissProgressLater when hiding from another thread.
     */
    public void showProgress(int stringRes) {
        String message = activity.getString(stringRes);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Unlike the other detail launchers, this one passes the image's subjectId as userId.
     */
    public void openOwnImageDetail(ImageInfoExt image) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("imageid", image.id);
        String describe = image.description;
        intent.putExtra("name", "");
        intent.putExtra("userId", image.subjectId);
        intent.putExtra("time", image.creatTime);
        intent.putExtra("show_del", false);
        intent.putExtra("supplier", image.owner);
        intent.putExtra("groupCreater", 0l);
        intent.putExtra("groupId", image.getSubjectId());
        activity.startActivityForResult(intent, 4230);
    }

    public void showBoughtSquareDialog(SquareImage squareImage) {
        final ConfirmDialog dialog = new ConfirmDialog(activity,
                activity.getString(R.string.bought_already), activity.getString(R.string.bought_already_content));
        dialog.setResultListener(new ConfirmDialog.OnResultListener() {

            @Override
            public void onResult(int result) {
                if (result == 0) {
                    appNavigator.navigateToMyBusiness();
                    dialog.dismiss();
                } else if (result == 1) {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void close() {
        activity.finish();
    }

    /**
     * Sends the same extras as openImageDetail, with delete hidden and 0 as the creator.
     */
    public void openImageDetailNoDelete(ImageInfoExt image) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("imageid", image.id);
        String describe = image.description;
        intent.putExtra("name", "");
        intent.putExtra("userId", 0l);
        intent.putExtra("time", image.creatTime);
        intent.putExtra("show_del", false);
        intent.putExtra("supplier", image.owner);
        intent.putExtra("groupCreater", 0l);
        intent.putExtra("groupId", image.getSubjectId());

        activity.startActivityForResult(intent, 4230);
    }

    public void openSquareComments(SquareImage image) {
        Intent intent = new Intent(activity, SquareCommentActivity.class);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    /**
     * Posts hideProgress to the main thread so it can be called from background callbacks.
     */
    public void dismissProgressLater() {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }

    /**
     * Opens the secret-level editor with source 0 and the image, while navigateToSquareUpload uses
     * source 1 with a PhotoUpload.
     */
    public void editSecretLevel(ImageInfoExt imageInfo) {
        Logger.infoWithTag("UIService", "navigateToSquareUploadScreen called " + "info=" + imageInfo);
        ControlProtocol.wrapImageInfo(imageInfo);
        Intent intent = new Intent(activity, EditSecretLevelAcvitity.class);
        intent.putExtra("source", 0);
        intent.putExtra("imageInfo", imageInfo);
        activity.startActivity(intent);
    }

    /**
     * Does nothing when no progress dialog was ever shown or the latest one is already hidden.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void openImageComments(ImageInfoExt image) {
        Intent i = new Intent(activity, ImageCommentsActivity.class);
        i.putExtra("groupImageInfo", image);
        activity.startActivity(i);
    }
}
