/*
 * Holds a paged list of message entities for a bound fragment and fetches it from one of two
 * praise endpoints, chosen by isRight. getStarData is the single request path, and a msgLock flag
 * allows only one request at a time. A success parses the list array into entities, replaces the
 * list on page 1 or appends otherwise, advances the page number and posts a binding refresh.
 * Success and error both release the lock and clear the loading and refreshing indicators. Rows
 * are bound through createItemPresentationModel, which hands each item model this object for its
 * isRight flag and context.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.MessageEntity;
import com.melnenix.update.async.MainThreadExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MessagesFramentPM extends AbstractPresentationModel {
	Activity activity;
	private static int MESSAGE_PAGE_SIZE = 12;
	/**
	 * Next page to request: 1 after init or onRefresh, then incremented after each parsed page, so
	 * an onLoad after the first page asks for page 2.
	 */
	private int mCurrentPageNo;
	List<MessageEntity> mMessagesList = new ArrayList<MessageEntity>();
	/**
	 * True while a request is in flight; getStarData returns without doing anything while it is
	 * set.
	 */
	boolean msgLock = false;
	boolean refreshing = false;
	boolean loading = false ;
	public boolean isRight;

	public boolean getRefreshing() {
		return refreshing;
	}

	public boolean getLoading() {
		return loading;
	}

	public MessagesFramentPM(boolean isRight,  Activity activity ) {
		this.isRight = isRight;
		this.activity = activity;
	}

	public void init(){
		mCurrentPageNo = 1;
		getStarData();
	}


	public void nextPageMessage() {
	}


	public void onRefresh() {
		// A refresh that arrives while a request is running is dropped, but the refreshing
		// indicator is still cleared so it does not stay on.
		if (msgLock) {
			setRefreshing(false);
			return;
		}
		mCurrentPageNo = 1;
		getStarData();
	}

	public void onLoad() {
		// Requests whatever page mCurrentPageNo points at and appends it to the list; the call is
		// dropped silently if a request is in flight.
		getStarData();
	}

	public void setRefreshing(boolean refreshing) {

		MainThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// The field is written inside the posted task, so getRefreshing returns the old
				// value until the main thread runs it.
				MessagesFramentPM.this.refreshing = refreshing;
				MessagesFramentPM.this.presentationModelChangeSupport.firePropertyChange("refreshing");
			}
		});

	}

	public void setLoading(boolean loading) {
		// Unlike setRefreshing, the field changes immediately on the calling thread and only the
		// change notification is posted.
		this.loading = loading;
		MainThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				MessagesFramentPM.this.presentationModelChangeSupport.firePropertyChange("loading");

			}
		});

	}


	public MessageInfoItemPresentationModel createItemPresentationModel() {
		return new MessageInfoItemPresentationModel(this);
	}
	public void getCommentData(){
		Map<String, String> params = new HashMap<String, String>();
		HttpClient2.getInstance().enqueue(new ApiRequest("square/getSendPraise", params,
				new JsonResponseListener<String>(String.class) {
					@Override
					public void onSuccess(String result, Object tag) {

					}

					@Override
					public void onError2(ApiError error, Object tag) {

					}
				}, null)
		);
		HttpClient2.getInstance().enqueue(new ApiRequest("square/getReceivePraise", params,
				new JsonResponseListener<String>(String.class) {
					@Override
					public void onSuccess(String result, Object tag) {

					}

					@Override
					public void onError2(ApiError error, Object tag) {

					}
				}, null)
		);

	}
	public void getStarData() {
		if(!msgLock){
			msgLock = true;
			// isRight false fetches received praise; isRight true fetches sent praise.
			String url=!isRight?"square/getReceivePraise":"square/getSendPraise";
			Map<String, String> params = new HashMap<String, String>();
			params.put("pageNo", String.valueOf(mCurrentPageNo));
			params.put("pageSize", String.valueOf(MESSAGE_PAGE_SIZE));
			Type listType = new TypeToken<List<MessageEntity>>() {
			}.getType();
			HttpClient2.getInstance().enqueue(new ApiRequest(url, params, new JsonResponseListener<String>(String.class) {
				@Override
				public void onSuccess(String response, Object id) {
					// A null or empty body leaves the list unchanged and triggers no refresh, yet
					// the lock and indicators are still reset below.
					if (response != null && !response.isEmpty()) {
						try {
							JSONObject object = new JSONObject(response);
							JSONArray jsonArray = object.getJSONArray("list");
							List<MessageEntity> page = new ArrayList<MessageEntity>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj = jsonArray.getJSONObject(i);
								MessageEntity info = new MessageEntity(obj);

								page.add(info);
							}
							// Page 1 replaces the whole list, so a refresh drops older pages;
							// later pages append.
							if (mCurrentPageNo == 1) {
								mMessagesList.clear();
							}
							// If parsing fails partway, no entries of that page are added and
							// the page number is not advanced, so the next load repeats that page.
							mMessagesList.addAll(page);
							mCurrentPageNo++;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after a parse error too, redrawing the list as it stands.
						MainThreadExecutor.getInstance().execute(new Runnable() {

							@Override
							public void run() {
								refreshPresentationModel();

							}
						});
					}

					// Released on every success path, including an empty body, so the next refresh
					// or load can start.
					msgLock = false;
					setLoading(false);
					setRefreshing(false);
				}

				@Override
				public void onResponse(String result, Object tag) {
					super.onResponse(result, tag);
				}

				@Override
				public void onError2(ApiError error, Object tag) {
					// On error the page number is kept, so the next load retries the same page.
					msgLock = false;
					setLoading(false);
					setRefreshing(false);
				}
			}, url));
		}
	}

	@ItemPresentationModel(value = MessageInfoItemPresentationModel.class, factoryMethod = "createItemPresentationModel")
	public List<MessageEntity> getMessageInfos() {
		// Returns the live list, so the binding sees later clears and appends once a refresh is
		// fired.
		return mMessagesList;
	}


	public Activity getContext() {
		return activity;
	}


	public void refreshPresentationModel() {
		presentationModelChangeSupport.refreshPresentationModel();
	}
}
