/*
 * Presentation model behind an image's comment screen, bound by RoboBinding: owner name and
 * avatar, the image thumbnail, a paged comment list and a comment input. The constructor ends by
 * calling init, which refreshes through a lazily built PagedFetcher for this image and group.
 * Fetch results go through onGetData, which on the UI thread stores the server total in info,
 * saves info, merges and sorts the comments, fires "commentsSource" and pushes info to
 * imageUpdateSubject. Most setters post to UiThreadExecutor and then fire a property change so
 * bound views re-read the getter. sendComment posts through SquareApi and, when the reply's
 * errorState matches, clears the input and reloads.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.view.View;

import com.app.net.ApiError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.awesomecollage.model.ImageSpec;
import com.melnenix.injection.ToastHelper;
import com.melnenix.common.ApiCallback;
import com.melnenix.common.StringUtil;
import com.melnenix.dm.PagedFetcher;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareWebApi;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareComment;
import com.melnenix.fregment.AppConfig;
import com.melnenix.update.thread.UiThreadExecutor;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

import rx.subjects.PublishSubject;

public class GroupImageCommentPM extends AbstractPresentationModel {
	Activity activity;
	ImageInfoExt info;
	GroupPepoleInfo mGroupPepoleInfo;
	/**
	 * One list instance returned to the binding; it is changed in place only inside onGetData's
	 * UI-thread runnable.
	 */
	List<SquareComment> comments = new ArrayList<SquareComment>();
	SquareApi squareApi;
	long commentCount = 0;
	int commentEditVisibility = View.GONE;

	PublishSubject<ImageInfoExt> imageUpdateSubject;
	UiThreadExecutor uiThread;

	ImageLoader imageLoader;
	DisplayImageOptions options;
	ToastHelper toastHelper;
	boolean loading;
	boolean refreshing;
	String comment;
	/**
	 * Built once by getFetcher, so refresh and loadMore go through the same fetcher.
	 */
	PagedFetcher<SquareComment> fetcher;

	public GroupImageCommentPM(Activity activity, ImageInfoExt info,
			GroupPepoleInfo pepoleInfo,
			PublishSubject<ImageInfoExt> imageUpdateSubject) {

		this.activity = activity;
		this.info = info;
		this.mGroupPepoleInfo = pepoleInfo;

		this.imageUpdateSubject = imageUpdateSubject;
		this.uiThread = UiThreadExecutor.getInstance();
		this.imageLoader = ImageLoader.getInstance();
		this.options = null;

		// Used only by sendComment.
		this.squareApi = new SquareWebApi(null);// send request with SquareAPI
		// Runs last, so every field is assigned before the first fetch; toastHelper is still null
		// here, which is why the page listeners check it before showing errors.
		init();

	}

	private void notifyImageChanged() {
		imageUpdateSubject.onNext(info);
	}

	private void setCommentCount(final long count) {
		// Stores the count and fires "commentsSource", not a separate count property.
		uiThread.execute(new Runnable() {

			@Override
			public void run() {
				commentCount = count;
				presentationModelChangeSupport.firePropertyChange("commentsSource");
			}
		});
	}

	public void clickBack() {
		activity.finish();
	}

	public String getOwnerHeadSrc() {
		return mGroupPepoleInfo != null ? mGroupPepoleInfo.getHeadPicURL()
				: null;
	}

	public String getOwnerName() {
		return mGroupPepoleInfo != null ? mGroupPepoleInfo.getNickName() : "";
	}

	public ImageSpec getImageSrc() {
		// A nonzero rating shows a local drawable instead of downloading; otherwise, for id 42 the
		// URL is baseUrl + "image/download/42?type=small".
		if (info.getRating() != 0) {
			return new ImageSpec(R.drawable.small_bg);
		}
		return new ImageSpec(AppConfig.ServerAddress.baseUrl + "image/download/"
				+ info.getId() + "?type=small");
	}

	public int getRefreshViewCapable() {
		return 3;
	}

	public boolean getLoading() {
		return loading;
	}

	public boolean getRefreshing() {
		return refreshing;
	}

	public void setRefreshing(final boolean value) {
		// Posting to the UI thread lets fetch callbacks from any thread update the bound flags.
		uiThread.execute(new Runnable() {
			@Override
			public void run() {
				refreshing = value;
				presentationModelChangeSupport.firePropertyChange("refreshing");
			}
		});
	}

	public void setLoading(final boolean value) {
		uiThread.execute(new Runnable() {
			@Override
			public void run() {
				loading = value;
				presentationModelChangeSupport.firePropertyChange("loading");
			}
		});
	}

	/**
	 * Called by the binding for each list item; every item model shares the same loader, null
	 * options and UI executor.
	 */
	public SquareCommentActivityIPM getSquareCommentActivityIPM() {// use IPM
		return new SquareCommentActivityIPM(imageLoader, options, uiThread);
	}

	@ItemPresentationModel(value = SquareCommentActivityIPM.class, factoryMethod = "getSquareCommentActivityIPM")
	public List<SquareComment> getCommentsSource() {
		return comments;
	}

	public void init() {
		onRefresh();
		setCommentEditVisibility(View.GONE);
	}

	public void onRefresh() {
		getFetcher().refresh(new PagedFetcher.PageListener<SquareComment>() {
			@Override
			public void onError(String message, int error) {
				if (toastHelper != null) {
					toastHelper.show(message);
				}
				setRefreshing(false);
			}

			@Override
			public void onSuccess(List<SquareComment> data, int page,
					int total, boolean toEnd) {
				// clear is true, so the refreshed first page replaces the list.
				onGetData(data, total, true);
				setRefreshing(false);
			}
		});
	}

	public void onGetData(final List<SquareComment> data,
			final int commentNum, final boolean clear) {
		uiThread.execute(new Runnable() {
			@Override
			public void run() {
				// The server total overwrites commentNum and is saved before the list changes.
				info.commentNum = commentNum;
				DataProvider.getInstance().saveImageInfo(info);

				if (clear) {
					comments.clear();
				}
				comments.addAll(data);

				// Sorts by SquareComment's natural order, so appended pages are merged into one
				// ordered list rather than kept in page order.
				Collections.sort(comments);

				presentationModelChangeSupport.firePropertyChange("commentsSource");
				// Subscribers receive info after the list event, with the updated commentNum.
				notifyImageChanged();
			}
		});
	}

	public void onLoad() {
		getFetcher().loadMore(new PagedFetcher.PageListener<SquareComment>() {
			@Override
			public void onError(String message, int error) {
				if (toastHelper != null) {
					toastHelper.show(message);
				}
				setLoading(false);
			}

			@Override
			public void onSuccess(List<SquareComment> data, int page,
					int total, boolean toEnd) {
				// clear is false, so the next page is appended to what is already shown.
				onGetData(data, total, false);

				setLoading(false);
			}
		});
	}

	PagedFetcher<SquareComment> getFetcher() {
		if (fetcher == null) {
			fetcher = new PagedFetcher<SquareComment>();

			Map<String, String> params = new HashMap<String, String>();
			// Parameters are captured when the fetcher is first built; later changes to info's ids
			// do not reach it.
			params.put("id", info.id + "");
			params.put("groupId", info.subjectId + "");

			Type type = new TypeToken<List<SquareComment>>() {
			}.getType();
			// Asks for 30 comments per page from "comment/getComments", with Gson decoding each
			// page into a List of SquareComment.
			fetcher.fetch(params, "comment/getComments", 30, type);
		}

		return fetcher;
	}

	public void clickImage() {// 点图片返回上级
		activity.finish();
	}

	public void clickPen() {// 点“留言”按钮 显示输入
		setCommentEditVisibility(View.VISIBLE);
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(final String text) {
		uiThread.execute(new Runnable() {

			@Override
			public void run() {
				comment = text;
				presentationModelChangeSupport.firePropertyChange("comment");
				// Fires the cursorPos change after the text change so the bound view re-reads the
				// cursor position.
				setCursorPos(true);
			}
		});
	}

	public boolean getCursorPos() {
		return true;
	}

	public void setCursorPos(boolean pos) {
		// The argument is ignored; only the change event fires, and getCursorPos always returns
		// true.
		presentationModelChangeSupport.firePropertyChange("cursorPos");
	}

	public void sendComment() {// 发送评论请求
		// Blocks only null or empty text; whitespace-only text is sent.
		if (comment == null || comment.isEmpty()) {
			toastHelper.show(R.string.control_please_comment);
			return;
		}
		squareApi.addComment(info.subjectId, info.id, 0, comment,
				new ApiCallback<Void>(null) {
					@Override
					public void onSuccess(Void result, Object request) {
					}

					@Override
					public void onError(ApiError networkError,
							Object request) {
						// Uses the extracted detail message when present, otherwise shows an empty
						// string.
						String msg_suc = networkError.detail != null ? StringUtil
								.extractMessage(networkError.detail.message)
								: "";
						toastHelper.show(msg_suc);

					}

					// onSuccess does nothing; the input is cleared and the list reloaded here,
					// after super handles the response, and only when errorState equals 220000.
					public void onResponse(String json, Object request) {
						super.onResponse(json, request);
						JsonObject obj = new JsonParser().parse(json)
								.getAsJsonObject();
						long errorState = obj.get("errorState").getAsLong();

						if (errorState == 220000L) {
							setComment("");
							onRefresh();

						}

					}

				});
	}

	public void setCommentEditVisibility(int value) {
		// Unlike the other setters this runs on the calling thread, without the UI executor.
		commentEditVisibility = value;
		presentationModelChangeSupport.firePropertyChange("commentEditVisibility");
	}

	public String getShareTime() {
		if (info != null) {
			// Formats info's creation time; returns "" when info is null.
			long time = info.getCreatTime();
			String shareTime = StringUtil.formatTime(time);
			return shareTime;
		}
		return "";
	}

	public int getCommentEditVisibility() {
		return this.commentEditVisibility;
	}

	public void deinit() {
	}
}
