/*
 * Presentation model for the comment screen of one square image: it loads paged comment lists from
 * SquareApi, posts new comments and shows the image owner's info. init starts the first comment
 * load and an image-info fetch. Both answer on background callbacks and hand their results to
 * uiThread, where the bound fields change and property changes fire. The comments list, the
 * loading flag and curPage are shared by getNewestComments and loadMore. After each list change
 * the image is pushed on updatedSquareImageStream so its subscribers see the updated image.
 */
package com.melnenix.ui.pm;

import android.view.View;

import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.awesomecollage.model.ImageSpec;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareComment;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareCommentActivityPM extends AbstractPresentationModel {

	/**
	 * The image whose comments are shown; its id keys every request, and getNewestComments writes
	 * the server's count into its commentNum.
	 */
	private final SquareImage squareImage;
	/**
	 * Receives squareImage after each comment list update, through notifyImageChanged.
	 */
	private final rx.subjects.PublishSubject<SquareImage> updatedSquareImageStream;

	private final SquareApi squareApi;
	private final AppNavigator commonUI;
	private final SquareImageController squareManager;
	private final ToastHelper toastHelper;
	private final ImageLoader imageLoader;
	private final MainThreadExecutor uiThread;
	private final DisplayImageOptions options;
	private final rx.subjects.BehaviorSubject<SquareImage> infoBehaviorSubject;

	/**
	 * Owner info from fetchImageInfo; null until that callback's UI-thread runnable runs, and the
	 * owner getters return fallbacks while it is null.
	 */
	SquareImageInfo info;

	public SquareCommentActivityPM(
			rx.subjects.PublishSubject<SquareImage> updatedSquareImageStream,
			SquareImageController squareManager, 
			AppNavigator commonUI,
			SquareImage squareImage, 
			SquareApi squareAPI,
			ToastHelper toastHelper, 
			ImageLoader imageLoader, 
			MainThreadExecutor uiThread,
			DisplayImageOptions unreadImageOptions, 
			rx.subjects.BehaviorSubject<SquareImage> infoBehaviorSubject) {

		this.squareManager = squareManager;
		this.commonUI = commonUI;
		this.squareImage = squareImage;
		this.squareApi = squareAPI;
		this.toastHelper = toastHelper;
		this.imageLoader = imageLoader;
		this.uiThread = uiThread;
		this.options = unreadImageOptions;

		this.infoBehaviorSubject = infoBehaviorSubject;
		this.updatedSquareImageStream = updatedSquareImageStream;

	}

	private void notifyImageChanged() {

		updatedSquareImageStream.onNext(squareImage);
	}

	/**
	 * Writes commentCount on the UI thread; the change notice goes out under "commentsSource", so
	 * bound views reread the comment list.
	 */
	private void setCommentCount(final long commnetCount) {

		uiThread.execute(new Runnable() {
			
			@Override
			public void run() {
				SquareCommentActivityPM.this.commentCount = commnetCount;
				presentationModelChangeSupport.firePropertyChange("commentsSource");
				
			}
		});
		
	}

	public void clickBack() {

		commonUI.closeScreen();
	}

	/**
	 * Tapping the image closes the screen, the same as clickBack.
	 */
	public void clickImage() {

		commonUI.closeScreen();
	}

	/**
	 * Shows the comment input, which init hides.
	 */
	public void clickPen() {

		setCommentEditVisibility(View.VISIBLE);

	}

	public void deinit() {

	}

	public String getComment() {
		return comment;
	}

	public int getCommentEditVisibility() {
		return commentEditVisibility;
	}

	/**
	 * Factory named in the ItemPresentationModel annotation below; each list row gets a new row
	 * model sharing the same loader, display options and UI executor.
	 */
	public SquareCommentActivityIPM getSquareCommentActivityIPM() {

		return new SquareCommentActivityIPM(imageLoader, options, uiThread);
	}

	/**
	 * The bound list is the live comments field, so changes to it are made on uiThread and
	 * followed by a "commentsSource" change notice.
	 */
	@ItemPresentationModel(value = SquareCommentActivityIPM.class, factoryMethod = "getSquareCommentActivityIPM")
	public List<SquareComment> getCommentsSource() {

		return comments;
	}

	/**
	 * Always true; setCursorPos only fires a "cursorPos" change so the binding rereads this value.
	 */
	public boolean getCursorPos() {

		return true;
	}

	public ImageSpec getImageSrc() {

		ImageSpec result;
		// Images with a nonzero rating show the local small_bg drawable; rating 0 builds baseUrl +
		// "image/download/" + imageId + "?type=small".
		if (squareImage.getRating() != 0)
			result = new ImageSpec(R.drawable.small_bg);
		else
			result = new ImageSpec(AppConfig.ServerAddress.baseUrl + "image/download/" + squareImage.imageId + "?type=small");
		return result;
	}

	/**
	 * Page index of the last requested comment page; reset to 1 by getNewestComments and advanced
	 * by loadMore.
	 */
	long curPage;
	long curSize;

	public void getNewestComments() {

		// Restarts paging at page 1 with page size 100; loading is set without being checked
		// first, so a refresh starts even while loadMore is pending.
		curPage = 1;
		loading = true;
		squareApi.loadComments(0, squareImage.id, new Date().getTime(), curPage, 100, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void value, Object tag) {
			}

			@Override
			public void onSuccess(String response, Object tag) {

				// The base listener sees the raw response first; it is then parsed by hand here,
				// while the typed onSuccess above is empty.
				super.onSuccess(response, tag);
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(response);
				JsonObject rootData = element.getAsJsonObject();
				final long errorState = rootData.get("errorState").getAsLong();

				// Only errorState 220000 leads to reading result; any other value just clears
				// loading, with no message.
				if (errorState == 220000) {
					JsonObject result = rootData.get("result").getAsJsonObject();
					// The server's count is copied into squareImage.commentNum on the UI thread
					// and passed on through squareManager.
					int commentCount = result.get("count").getAsInt();
					JsonArray arrayRemark = result.get("list").getAsJsonArray();
					Gson gson = new Gson();
					Type listType = new TypeToken<List<SquareComment>>() {
					}.getType();
					final List<SquareComment> newComments = gson.fromJson(arrayRemark.toString(), listType);
					final int count = commentCount;

					uiThread.execute(new Runnable() {

						@Override
						public void run() {
							squareImage.commentNum = count;
							squareManager.updateCommentCount(squareImage);
							// Replaces rather than appends, because page 1 is reloaded; the sort
							// uses SquareComment's own ordering.
							comments.clear();
							comments.addAll(newComments);
							Collections.sort(comments);
							presentationModelChangeSupport.firePropertyChange("commentsSource");
							notifyImageChanged();
						}
					});

					// Cleared on the callback thread, so loading may already be false before the
					// posted list update has run.
					loading = false;

				}else {
					loading = false;
				}

			}


			@Override
			public void onError2(ApiError err, Object tag) {

				// The message is the response body decoded as UTF-8 when there is one, otherwise
				// the error's toString; loadMore and sendComment fall back to an empty string
				// instead.
				String message = err.networkResponse != null ? AppUtils.bytesToUtf8String(err.networkResponse.data) : err.toString();
					toastHelper.showToast(message);
					loading = false;
			}

		});

	}

	@DependsOnStateOf("squareImageInfo")
	public String getOwnerHeadSrc() {

		if (info != null)
			return AppConfig.ServerAddress.baseUrl + "image/download/" + info.getSupplierHeadPic() + "?type=small";
		else
			return null;
	}

	@DependsOnStateOf("squareImageInfo")
	public String getOwnerName() {

		if (info != null)
			return info.getSupplierName();
		else
			return "";
	}

	@DependsOnStateOf("squareImageInfo")
	public String getShareTime() {

		if (info != null) {
			return AppUtils.formatDate(info.getCreatTime());
			
		}
		else {
			return "";
		}
	}

	public SquareImageInfo getSquareImageInfo() {
		return info;
	}

	/**
	 * Comments load first and the info fetch runs alongside with user id 0. A fetch failure is
	 * ignored, and the edit box starts hidden.
	 */
	public void init() {

		getNewestComments();
		long userId = 0;
		squareManager.fetchImageInfo(userId, squareImage.id, new SquareImageController.ImageInfoCallback() {

			@Override
			public void onFailure(String err) {

			}

			@Override
			public void onSuccess(SquareImageInfo info23) {

				onGetImageInfo(info23);
			}

		});
		setCommentEditVisibility(View.GONE);

	}

	long totalCommentSize;
	List<SquareComment> comments = new ArrayList<SquareComment>();
	boolean loading = false;

	/**
	 * Skips while a request is pending; otherwise asks for the next page. Example: after
	 * getNewestComments curPage is 1, so the first loadMore requests page 2 with size 100.
	 */
	public void loadMore() {
		if (loading)
			return;
		curPage += 1;
		loading = true;
		squareApi.loadComments(0, squareImage.id, new Date().getTime(), curPage, 100, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void value, Object tag) {
			}

			@Override
			public void onSuccess(String response, Object tag) {
				super.onSuccess(response, tag);
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(response);
				JsonObject rootData = element.getAsJsonObject();
				final long errorState = rootData.get("errorState").getAsLong();

				if (errorState == 220000) {
					JsonObject result = rootData.get("result").getAsJsonObject();
					JsonArray arrayRemark = result.get("list").getAsJsonArray();
					Gson gson = new Gson();
					Type listType = new TypeToken<List<SquareComment>>() {
					}.getType();
					final List<SquareComment> newComments = gson.fromJson(arrayRemark.toString(), listType);


					uiThread.execute(new Runnable() {

						@Override
						public void run() {

							// Appends the new page and re-sorts the whole list, so rows of a page
							// can interleave with earlier ones.
							comments.addAll(newComments);
							Collections.sort(comments);
							presentationModelChangeSupport.firePropertyChange("commentsSource");
							notifyImageChanged();
						}
					});

					loading = false;

				}
				else {
					loading = false;
				}

			}


			@Override
			public void onError2(ApiError err, Object tag) {

				String message = err.networkResponse != null ? AppUtils.bytesToUtf8String(err.networkResponse.data) : "";
					toastHelper.showToast(message);
				loading = false;
			}

		});
	}

	/**
	 * Hook for the info fetch; the value reaches the UI thread through setSquareImageInfo.
	 */
	void onGetImageInfo(final SquareImageInfo _info) {

		setSquareImageInfo(_info);
	}

	public void sendComment() {
		// Null or empty text only shows a prompt toast; whitespace-only text is still sent.
		if (comment == null || comment.isEmpty()) {
			toastHelper.showToastResource(R.string.control_please_comment);
			return;
		}
		squareApi.addComment(0, squareImage.id, 0L, comment, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void value, Object tag) {
			}

			@Override
			public void onSuccess(String response, Object tag) {
				super.onSuccess(response, tag);
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(response);
				JsonObject rootData = element.getAsJsonObject();
				final long errorState = rootData.get("errorState").getAsLong();

				// On errorState 220000 the input is cleared and page 1 is reloaded, which resets
				// paging and the count; other states give no feedback.
				if (errorState == 220000) {
					setComment("");
					getNewestComments();
				}

			}

			@Override
			public void onError2(ApiError err, Object tag) {

				String message = err.networkResponse != null ? AppUtils.bytesToUtf8String(err.networkResponse.data) : "";
					toastHelper.showToast(message);
			}

		});

	}

	/**
	 * Current input text, bound two-way; only setComment's UI-thread runnable writes it.
	 */
	String comment;

	/**
	 * Applied on the UI thread, so getComment can still return the old text right after this call.
	 * The bound input echoes each change back here, so an unchanged text fires nothing.
	 */
	public void setComment(final String comment) {
		uiThread.execute(new Runnable() {

			@Override
			public void run() {
				if (comment == null ? SquareCommentActivityPM.this.comment == null : comment.equals(SquareCommentActivityPM.this.comment)) {
					return;
				}
				SquareCommentActivityPM.this.comment = comment;
				presentationModelChangeSupport.firePropertyChange("comment");
				// After a real change, also has the binding reread cursorPos.
				setCursorPos(true);
			}
		});
	}

	long commentCount = 0;

	/**
	 * Starts GONE; clickPen shows the input.
	 */
	int commentEditVisibility = View.GONE;

	public void setCommentEditVisibility(int commentEditVisibility) {
		this.commentEditVisibility = commentEditVisibility;
		presentationModelChangeSupport.firePropertyChange("commentEditVisibility");

	}

	/**
	 * The flag is not used; the call only fires a "cursorPos" change.
	 */
	public void setCursorPos(boolean flag) {

		presentationModelChangeSupport.firePropertyChange("cursorPos");
	}
	/**
	 * The write and the notice run on uiThread because fetch callbacks may arrive off the main
	 * thread. The notice refreshes every getter marked DependsOnStateOf("squareImageInfo").
	 */
	void setSquareImageInfo(final SquareImageInfo _info) {
		uiThread.execute(new Runnable() {
			
			@Override
			public void run() {

				info = _info;
				presentationModelChangeSupport.firePropertyChange("squareImageInfo");

			}
		});
	}

}
