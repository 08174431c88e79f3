/*
 * Drives the group search screen: the search text, a fetch state, and the group results gathered
 * page by page. search runs firstTimeFetch, which clears the results and calls fetchData;
 * fetchData posts the name, page size and page number to "group/searchGroup" and turns the reply
 * into GroupInfo objects. Results and failures come back through onGroupListLoaded and onError,
 * which make their changes on the UI thread. listBottom pages forward while totalCount is larger
 * than the number of groups loaded. The status line is built from fetchState, and the action bar
 * buttons are passed on to the PlayerControl view.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnenix.awesomecollage.geometry.ItemDeleteEvent;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.GroupInfo;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.view.GroupDetailsFromSearch;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class SearchGroupActivityPM extends UniversalActionBarPM {
	private static final int ADD_GROUP = 4;
	/**
	 * Values for fetchState, which getSearchResultText switches on.
	 */
	static final int HAVE_NOT_FETCHED_YET = 0;
	static final int FETCHING = 1;
	static final int FETCH_COMPLETED = 2;
	static final int FETCH_FAILED = 3;
	static final int PAGE_FETCHING = 4;
	String searchText;
	int fetchState = HAVE_NOT_FETCHED_YET;
	private List<GroupInfo> mList;
	String searchResultText;
	int totalCount;
	int curPage;
	/**
	 * Sent as pageSize on each request; curPage counts pages from 1 after reset.
	 */
	int PAGE_SIZE = 10;
	Activity activity;
	String lastTimeSearchName;
	PlayerControl view;

	public SearchGroupActivityPM(Activity context, int bkSrc,
			PlayerControl view) {
		super(bkSrc);
		searchResultText = "";
		mList = new ArrayList<GroupInfo>();
		lastTimeSearchName = "";
		activity = context;
		this.view = view;

	}

	/**
	 * Blocks a second request while one is in flight; fetchState stays FETCHING until
	 * onGroupListLoaded or onError sets it.
	 */
	boolean canFetch() {
		return searchIsNotNull() && fetchState != FETCHING;
	}

	/**
	 * Also requires searchText not to be the exact String object recorded by the last fetchData;
	 * the test is by identity, not content.
	 */
	boolean canFirstTimeFetch() {
		return canFetch() && lastTimeSearchName != searchText;
	}

	/**
	 * The click position is used to index mList directly, so it has to match the list as bound.
	 */
	public void clickItem(ItemClickEvent event) {
		int pos = event.getPosition();
		long groupId = mList.get(pos).getId();
		Intent intent = new Intent(activity, GroupDetailsFromSearch.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", mList.get(pos));
		bundle.putLong("groupId", groupId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, ADD_GROUP);
	}

	@Override
	public void clickLeft() {
		if (view != null) {
			view.onBack();
		}

	}

	@Override
	public void clickRight() {
		if (view != null) {
			view.onScan();
		}

	}

	public SearchGroupActivityIPM createItemPresentationModel() {
		return new SearchGroupActivityIPM(activity, this);
	}

	/**
	 * Marks FETCHING before sending, so canFetch refuses re-entry, and records the text for
	 * canFirstTimeFetch.
	 */
	public void fetchData() {
		setFetchState(FETCHING);
		lastTimeSearchName = searchText;
		Map<String, String> addGroupReqParams = new HashMap<String, String>();
		addGroupReqParams.put("groupName", searchText);
		addGroupReqParams.put("pageSize", String.valueOf(PAGE_SIZE));
		addGroupReqParams.put("pageNo", String.valueOf(curPage));
		new TypeToken<List<GroupInfo>>() {
		}.getType();

		HttpClient2.getInstance().execute(
				new ApiRequest("group/searchGroup", addGroupReqParams,
						new JsonResponseListener<JsonObject>(JsonObject.class) {

							@Override
							public void onSuccess(JsonObject json,
									Object addGroupReqParams) {
								List<GroupInfo> list = new ArrayList<GroupInfo>();
								try {
									// count is the server's total for the query and becomes
									// totalCount, which haveMoreData compares with the number of
									// groups loaded.
									int count = json.get("count").getAsInt();
									int pageNo = json.get("pageNo").getAsInt();
									JsonArray array = json.get("groupList")
											.getAsJsonArray();
									for (int i = 0; i < array.size(); i++) {
										JsonObject g = array.get(i)
												.getAsJsonObject();
										GroupInfo info = new GroupInfo();
										// creater, createrAvatar and id are read without the
										// isJsonNull guard, so a JSON null there makes Gson throw
										// UnsupportedOperationException; the catch below then
										// fails the whole page through onError.
										info.setCreater(g.get("creater")
												.getAsLong());
										if (!g.get("creatTime").isJsonNull()) {
											info.setCreatTime(g.get("creatTime")
													.getAsLong());
										}
										if (!g.get("memberCount").isJsonNull()) {
											info.setMemberCount(g.get(
													"memberCount").getAsInt());
										}
										if (!g.get("imageCount").isJsonNull()) {
											info.setImageCount(g.get(
													"imageCount").getAsInt());
										}
										if (!g.get("headPic").isJsonNull()) {
											info.setHeadPic(g.get("headPic")
													.getAsLong());
										}

										if (!g.get("introduction").isJsonNull()) {
											info.setIntroduction(g.get(
													"introduction").getAsString());
										}
										if (!g.get("createrName").isJsonNull()) {
											info.setCreaterName(g.get(
													"createrName").getAsString());
										}
										info.setCreaterAvatar(g.get(
												"createrAvatar").getAsLong());
										if (!g.get("name").isJsonNull()) {
											info.setName(g.get("name")
													.getAsString());
										}
										info.setId(g.get("id").getAsLong());
										list.add(info);
									}
									// Hands the parsed page over; onGroupListLoaded appends it to
									// the groups already loaded.
									onGroupListLoaded(count, pageNo,
											list.size(), list);

								} catch (UnsupportedOperationException e) {
									e.printStackTrace();
									SearchGroupActivityPM.this.onError();
								}

							}

							@Override
							public void onError2(ApiError error,
									Object addGroupReqParams) {
								SearchGroupActivityPM.this.onError();
							}

						}, null));

	}

	/**
	 * Example: with totalCount 25 and 20 groups loaded, curPage goes from 2 to 3 and page 3 is
	 * requested.
	 */
	public void fetchNextPage() {
		if (canFetch() && haveMoreData()) {
			curPage++;
			fetchData();
		}

	}

	public void firstTimeFetch() {
		if (canFirstTimeFetch()) {
			// When called on the UI thread, runOnUiThread inside reset runs at once, so curPage is
			// already 1 when fetchData reads it.
			reset();
			fetchData();
		}
	}

	@Override
	public String getCaption() {
		return activity.getString(R.string.search_add_group);
	}

	/**
	 * Refreshes whenever "searchResultSource" fires; that happens in reset and onGroupListLoaded.
	 */
	@DependsOnStateOf("searchResultSource")
	public int getDeviderVisibility() {
		if (mList == null || mList.size() == 0) {
			return View.GONE;
		} else {
			return View.VISIBLE;
		}
	}

	public int getFetchState() {
		return fetchState;
	}

	@Override
	public int getRightSrc() {
		return R.drawable.qr_search_55;
	}

	/**
	 * Each row gets its own SearchGroupActivityIPM from createItemPresentationModel, and every row
	 * shares this model.
	 */
	@ItemPresentationModel(value = SearchGroupActivityIPM.class, factoryMethod = "createItemPresentationModel")
	public List<GroupInfo> getSearchResultSource() {
		return mList;
	}

	/**
	 * Example: in FETCH_COMPLETED with totalCount 25 and 10 groups loaded, search_fetch_result is
	 * formatted with 25 and 10. In any state not matched by the switch, the stored
	 * searchResultText is shown.
	 */
	@DependsOnStateOf({ "fetchState", "searchText" })
	public String getSearchResultText() {
		String newResultText = searchResultText;
		switch (fetchState) {
		case HAVE_NOT_FETCHED_YET:
			newResultText = searchText;
			break;
		case FETCHING:

			newResultText = activity.getString(R.string.fetching);
			break;
		case FETCH_COMPLETED:
			if (totalCount == 0) {
				newResultText = activity.getResources().getString(
						R.string.search_no_result, searchText);
			} else {
				newResultText = activity.getResources().getString(
						R.string.search_fetch_result, totalCount,
						mList.size());

			}
			break;
		case FETCH_FAILED:
			newResultText = activity.getString(R.string.fetch_failed);
			break;
		}

		return newResultText;
	}

	public String getSearchText() {
		return searchText;
	}

	boolean haveMoreData() {
		return totalCount > mList.size();
	}

	/**
	 * When nothing is left the toast is shown, and fetchNextPage then does nothing because
	 * haveMoreData is false.
	 */
	public void listBottom(ItemDeleteEvent event) {
		if (!haveMoreData()) {
			Toast.makeText(activity,
					activity.getString(R.string.no_more_data_to_fetch),
					Toast.LENGTH_SHORT).show();
		}
		fetchNextPage();
	}

	/**
	 * Rolls back the page increment so the next attempt asks for the same page; for example,
	 * curPage 3 goes back to 2, but page 1 is never decremented.
	 */
	public void onError() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (curPage > 1) {
					curPage--;
				}
				setFetchState(FETCH_FAILED);

			}
		});
	}

	public void onGroupListLoaded(final int total, final int curPage1,
			final int count, final Collection<GroupInfo> coll) {
		// The list is appended to, not replaced, and it is announced before the state changes, so
		// the rows refresh before the status text.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				totalCount = total;
				mList.addAll(coll);
				presentationModelChangeSupport.firePropertyChange("searchResultSource");
				setFetchState(FETCH_COMPLETED);
			}
		});
	}

	public void requestAddGroup(long groupId) {
		if (view != null) {
			Logger.errorWithTag("abc", "pm---come in requestAddGroup");
			view.onJoinGroup(groupId);
		} else {
			Logger.errorWithTag("abc", "pm---view == null");
		}

	}

	public void reset() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mList.clear();
				// Pages start at 1, so the first request after a reset asks for page 1.
				curPage = 1;
				totalCount = 0;
				presentationModelChangeSupport.firePropertyChange("searchResultSource");
				setFetchState(HAVE_NOT_FETCHED_YET);

			}
		});
	}

	public void search() {
		firstTimeFetch();
	}

	boolean searchIsNotNull() {
		return searchText != null && !searchText.equals("");
	}

	public void searchTextChanged() {
		reset();

	}

	/**
	 * Fires "fetchState", which getSearchResultText depends on, so the status line follows every
	 * state change.
	 */
	public void setFetchState(int type) {
		fetchState = type;
		presentationModelChangeSupport.firePropertyChange("fetchState");
	}

	public void setSearchResultText(String msg) {
		searchResultText = msg;
		presentationModelChangeSupport.firePropertyChange("searchResultText");
	}

	public void setSearchText(String text) {
		searchText = text;
		presentationModelChangeSupport.firePropertyChange("searchText");
	}

}
