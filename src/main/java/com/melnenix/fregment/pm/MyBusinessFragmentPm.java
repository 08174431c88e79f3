/*
 * Holds the paged list of orders for a bound fragment, fetching bought or sold images depending on
 * isRight, and tracks a shared lock state. init resets paging, subscribes to LockManagerImpl's
 * lock-state subject and starts the first request. Every emitted state is stored in lockState and
 * forces a full binding refresh; item models read it to decide whether to expose image URLs.
 * Requests go through getStarData, where msgLock permits one request at a time, page 1 replaces
 * the list and later pages append. Success and error both release the lock and clear the
 * indicators, and deinit releases the subscription.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;

import rx.Subscription;
import rx.functions.Action1;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.reflect.TypeToken;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.MessageEntity;
import com.melnenix.entity.OrderInfo;
import com.melnenix.ui.LockManagerImpl;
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
import org.robobinding.widget.adapterview.ItemClickEvent;

public class MyBusinessFragmentPm extends AbstractPresentationModel {
	private static final String TAG = "MyBusinessFragmentPm";
	/**
	 * Kept so init and deinit can close the current subscription; it is replaced on each init.
	 */
	Subscription lockSubscription;
	private static int MESSAGE_PAGE_SIZE = 12;
	private int mCurrentPageNo;
	boolean msgLock = false;
	/**
	 * Last value from the lock-state subject; the item models read it in getItemPic.
	 */
	boolean lockState = false;
	private List<OrderInfo> mMyBusinessOrderList = new ArrayList<OrderInfo>();
	boolean refreshing = false;
	boolean loading = false ;
	public boolean isRight;
	Activity activity;

	public boolean getRefreshing() {
		return refreshing;
	}

	public boolean getLoading() {
		return loading;
	}
	
	/**
	 * Bound as true for the bought list, the same case that requests square/myBuyImages.
	 */
	public boolean getIsBuy() {
		return !isRight;
	}

	public MyBusinessFragmentPm(boolean isRight,  Activity activity ) {
		this.isRight = isRight;
		this.activity = activity;
	}

	public void init(){
		mCurrentPageNo = 1;
		// init runs again after a payment, so the subscription made before is released first.
		ControlProtocol.closeQuietly(lockSubscription);

		// Each emission updates lockState and refreshes every binding, so rows re-query getItemPic
		// and drop or restore their image URLs.
		lockSubscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean lockState) {
				MyBusinessFragmentPm.this.lockState = lockState;
				changeLockState();
			}
		});

		getStarData();
	}

	/**
	 * Releases the lock-state subscription; the fragment calls it when it is destroyed.
	 */
	public void deinit() {
		ControlProtocol.closeQuietly(lockSubscription);
	}

	private void changeLockState() {
		refreshPresentationModel();
	}

	/**
	 * Only logs the clicked position; nothing else happens on a row click.
	 */
	public void itemClick(ItemClickEvent event) {
		Logger.infoWithTag(TAG, "itemClicked: " +  event.getPosition());
	}


	public void onRefresh() {
		// A refresh during a running request is ignored, apart from clearing the refreshing
		// indicator.
		if (msgLock) {
			setRefreshing(false);
			return;
		}
		mCurrentPageNo = 1;
		getStarData();
	}

	public void onLoad() {
		getStarData();
	}

	public void setRefreshing(boolean refreshing) {

		MainThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Written inside the posted task, so getRefreshing reports the new value only
				// after the main thread runs it.
				MyBusinessFragmentPm.this.refreshing = refreshing;
				MyBusinessFragmentPm.this.presentationModelChangeSupport.firePropertyChange("refreshing");
			}
		});

	}

	public void setLoading(boolean loading) {
		// Set at once on the calling thread; only the notification waits for the main thread.
		this.loading = loading;
		MainThreadExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				MyBusinessFragmentPm.this.presentationModelChangeSupport.firePropertyChange("loading");

			}
		});

	}


	public MyBusinessInfoItemPresentationModel createItemPresentationModel() {
		return new MyBusinessInfoItemPresentationModel(this);
	}

	public void getStarData() {
		if(!msgLock){
			msgLock = true;
			// isRight false lists bought images; isRight true lists sold ones.
			String url=!isRight?"square/myBuyImages":"square/mySaledImages";
			Map<String, String> params = new HashMap<String, String>();
			// mCurrentPageNo is 1 after init or onRefresh and grows by one per parsed page, so a
			// first onLoad asks for page 2 with a pageSize of 12.
			params.put("pageNo", String.valueOf(mCurrentPageNo));
			params.put("pageSize", String.valueOf(MESSAGE_PAGE_SIZE));
			Type listType = new TypeToken<List<MessageEntity>>() {
			}.getType();
			HttpClient2.getInstance().enqueue(new ApiRequest(url, params, new JsonResponseListener<String>(String.class) {
				@Override
				public void onSuccess(String response, Object id) {
					if (response != null && !response.isEmpty()) {
						try {
							JSONObject object = new JSONObject(response);
							JSONArray jsonArray = object.getJSONArray("list");
							List<OrderInfo> pageList = new ArrayList<OrderInfo>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj = jsonArray.getJSONObject(i);
								OrderInfo info = new OrderInfo(obj);

								pageList.add(info);
							}
							// Page 1 clears earlier pages, so a refresh drops anything loaded by
							// onLoad; a parse error leaves both the list and the page number
							// untouched.
							if (mCurrentPageNo == 1) {
								mMyBusinessOrderList.clear();
							}
							mMyBusinessOrderList.addAll(pageList);
							Logger.errorWithTag("abc", "mMyBusinessOrderList.size:" + mMyBusinessOrderList.size());
							mCurrentPageNo++;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						MainThreadExecutor.getInstance().execute(new Runnable() {

							@Override
							public void run() {
								refreshPresentationModel();

							}
						});
					}
					// The lock is freed even when the body is null or empty, in which case nothing
					// is refreshed.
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
					// On error the page number stays, so the next load repeats the failed page.
					msgLock = false;
					setLoading(false);
					setRefreshing(false);
				}
			}, url));
		}
	}

	@ItemPresentationModel(value = MyBusinessInfoItemPresentationModel.class, factoryMethod = "createItemPresentationModel")
	public List<OrderInfo> getMyBusinessOrderInfos() {
		return mMyBusinessOrderList;
	}

	public List<OrderInfo> getMyBusinessOrderList() {
		// Returns the same list instance as getMyBusinessOrderInfos; changes made through it reach
		// the bound list on the next refresh.
		return mMyBusinessOrderList;
	}

	public Activity getContext() {
		return activity;
	}


	public void refreshPresentationModel() {
		presentationModelChangeSupport.refreshPresentationModel();
	}
}
