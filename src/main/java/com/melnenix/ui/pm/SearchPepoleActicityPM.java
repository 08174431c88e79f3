/*
 * Runs a paged people search for a data-bound screen. fetchData sends the typed name, page size
 * and page number to friend/seachFriend, and each reply becomes PepoleInfo rows appended to one
 * shared list. fetchState moves from not fetched to fetching to completed or failed, and each
 * change fires a property change so the status text and list refresh. clickSearch resets to page 1
 * before the first request, and reaching the list bottom asks for the next page while totalCount
 * exceeds the rows loaded. Replies and errors apply their changes on the UI thread through
 * onUserListLoaded or onError.
 */
package com.melnenix.ui.pm;

import com.a.a.client.HttpClient2;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnenix.awesomecollage.geometry.ItemDeleteEvent;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.ItemPresentationModel;

public class SearchPepoleActicityPM extends UniversalActionBarPM {
	/**
	 * Fetch states are numbered 0 to 4 in order, and fetchState gates new requests through
	 * canFetch.
	 */
	static final int HAVE_NOT_FETCHED_YET = 0;
	static final int FETCHING = HAVE_NOT_FETCHED_YET + 1;
	static final int FETCH_COMPLETED = FETCHING + 1;
	static final int FETCH_FAILED = FETCH_COMPLETED + 1;
	static final int PAGE_FETCHING = FETCH_FAILED + 1;
	int fetchState = HAVE_NOT_FETCHED_YET;
	String searchResultText = "";
	int totalCount;
	/**
	 * Page last requested: reset sets it to 1, fetchNextPage raises it, and onError lowers it
	 * after a failure.
	 */
	int curPage;
	String userName;
	int PAGE_SIZE = 10;
	
	private String TAG = SearchPepoleActicityPM.class.getSimpleName();
	
	PeopleInfoView view;
	Activity activity;
	
	/**
	 * Holds the rows of every page loaded so far, in arrival order; it is bound as
	 * searchResultSource and cleared only by reset.
	 */
	private List<PepoleInfo> mPepoleList = new ArrayList<PepoleInfo>();
	
	public SearchPepoleActicityPM(Activity activity,int requestCodeForNavigateToAddress,
			PeopleInfoView view) {
		super(requestCodeForNavigateToAddress);
		this.activity = activity;
		this.view =view;
		
		
	}
	
	@Override
	public String getCaption() {
		return activity.getString(R.string.search_friend);
	}

	@Override
	public int getRightSrc() {
		return R.drawable.qr_search_55;
	}
	
	/**
	 * Before a search this echoes the typed name. It then shows a fetching notice, and finally a
	 * no-result message, the total and loaded counts, or a failure notice. Any other state, such
	 * as PAGE_FETCHING, falls back to the stored searchResultText. Example: count 23 with 10 rows
	 * loaded formats search_fetch_result with 23 and 10.
	 */
	@DependsOnStateOf({ "fetchState", "userName" })
	public String getSearchResultText() {
		String text = searchResultText; 
		switch (fetchState) {
		case HAVE_NOT_FETCHED_YET:
			text = userName;
			break;
		case FETCHING:
			text = activity.getString(R.string.fetching);
			break;
		case FETCH_COMPLETED:
			text = totalCount == 0 ? activity.getResources().getString(R.string.search_no_result,userName)
			: activity.getResources().getString(R.string.search_fetch_result, totalCount,mPepoleList.size());
			break;
		case FETCH_FAILED:
			text = activity.getString(R.string.fetch_failed);
			break;
		}
		
		return text;
	}
	
	/**
	 * Recomputed whenever searchResultSource is fired, so the divider shows once a row is loaded
	 * and hides after reset.
	 */
	@DependsOnStateOf({"searchResultSource"})
	public int getDeviderVisibility() {
		return mPepoleList != null && mPepoleList.size() != 0 ? View.VISIBLE : View.GONE;
	}

	
	public int getFetchState() {
		return this.fetchState;
	}
	
	
	@ItemPresentationModel(value = SearchPepoleActicityIPM.class, factoryMethod = "createItemPresentationModel")
	public List<PepoleInfo> getSearchResultSource() {
		return mPepoleList;
	}
	
	public SearchPepoleActicityIPM createItemPresentationModel() {
		return new SearchPepoleActicityIPM(activity,this);
	}

	public void setFetchState(int fetchState)
	{
		{
			this.fetchState = fetchState;
			presentationModelChangeSupport.firePropertyChange("fetchState");
		}
	}

	public void setSearchResultText(String text) {
		searchResultText = text;
		presentationModelChangeSupport.firePropertyChange("searchResultText");
	}

	/**
	 * Each edit of the name drops earlier results and the page counter, so the next search starts
	 * again from page 1.
	 */
	public void userNameChanged() {
		reset();
	}
	
	@Override
	public void clickLeft() {
		if(view!=null){
			view.onBack();
		}
	}
	
	@Override
	public void clickRight() {
		if(view!=null){
			view.onScan();
		}
	}

	/**
	 * runOnUiThread runs this at once on the UI thread, and otherwise posts it. Firing
	 * searchResultSource refreshes both the list and the divider visibility.
	 */
	public void reset() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mPepoleList.clear();
				curPage = 1;
				totalCount = 0;
				presentationModelChangeSupport.firePropertyChange("searchResultSource");
				setFetchState(HAVE_NOT_FETCHED_YET);
			}
		});
	}
	
	
	/**
	 * Called from the network callback, so the list change is moved to the UI thread. Only count
	 * and items are read, and rows are appended rather than replaced, so pages accumulate.
	 */
	public void onUserListLoaded(final int count, final int pageNo,final int pageSize,final Collection<PepoleInfo> items) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				totalCount = count;
				mPepoleList.addAll(items);
				presentationModelChangeSupport.firePropertyChange("searchResultSource");
				setFetchState(FETCH_COMPLETED);
			}
		});
	}
	
	/**
	 * The notice shows when all rows are loaded, and fetchNextPage then checks haveMoreData again
	 * and sends nothing.
	 */
	public void listBottom(ItemDeleteEvent event) {
		if (!haveMoreData()) {
			Toast.makeText(activity, activity.getString(R.string.no_more_data_to_fetch), Toast.LENGTH_SHORT).show();
		}
		fetchNextPage();
	}

	public void requestAdd(PepoleInfo pepoleInfo){
		if(view!=null){
			view.showUserInfo(pepoleInfo);
		}
	}
	
	public void onAddError(){
		if(view!=null){
			view.onAddFailed();
			
		}
	}
	
	public void onAddSuccess(){
		if(view!=null){
			view.onAddSent();
		}
	}
	
	/**
	 * Stepping curPage back lets the next fetchNextPage ask for the same page again. For example,
	 * a failure on page 3 leaves curPage at 2, and the retry raises it to 3. FETCH_FAILED also
	 * lets canFetch pass again.
	 */
	public void onError() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (curPage > 1) {
					curPage--;
				}
				setFetchState(FETCH_FAILED);
			}
		});
	}
	
	String lastTimeSearchName = "";
	
	/**
	 * FETCHING blocks further requests through canFetch until a reply or error changes the state.
	 * The page sent is curPage, so callers set it first: reset for page 1, fetchNextPage for later
	 * pages.
	 */
	public void fetchData() {
		setFetchState(FETCHING);
		lastTimeSearchName = userName;
		Map<String, String> params = new HashMap<String, String>();
		params.put("friend", userName);
		params.put("pageSize", "" + PAGE_SIZE);
		params.put("pageNo", "" + curPage);
		
		HttpClient2.getInstance().enqueue(
				new ApiRequest("friend/seachFriend", params,
						new JsonResponseListener<JsonObject>(JsonObject.class) {
							@Override
							public void onSuccess(JsonObject response, Object tag) {
								ArrayList<PepoleInfo> pepoleList =  new ArrayList<PepoleInfo>();   
								try {  
						            
						            // A field of the wrong JSON kind makes Gson throw
						            // UnsupportedOperationException, which is reported through
						            // onError like a network failure.
						            int count = response.get("count").getAsInt();
						            int pageNo = response.get("pageNo").getAsInt();
						            JsonArray userList = response.get("userList")
											.getAsJsonArray();
						            for(int i = 0;i<userList.size();i++){
						            	JsonObject userInfo = userList.get(i).getAsJsonObject();
						            	PepoleInfo pepoleInfo =  new PepoleInfo();
						            	// id is read for every row, while the other five fields
						            	// are set only when their value is not JSON null.
						            	pepoleInfo.setId(userInfo.get("id").getAsLong());
						            	if(!userInfo.get("sex").isJsonNull()){
						            		pepoleInfo.setSex(userInfo.get("sex").getAsString());	
						            	}
						            	if(!userInfo.get("address").isJsonNull()){
						            		pepoleInfo.setAddress(userInfo.get("address").getAsString());	
						            	}
						            	if(!userInfo.get("nickName").isJsonNull()){
						            		pepoleInfo.setNickName(userInfo.get("nickName").getAsString());	
						            	}
						            	if(!userInfo.get("headPic").isJsonNull()){
						            		pepoleInfo.setHeadPic(userInfo.get("headPic").getAsLong());	
						            	}
						            	if(!userInfo.get("isFriend").isJsonNull()){
						            		pepoleInfo.setIsFriend(userInfo.get("isFriend").getAsBoolean());	
						            	}
						            	pepoleList.add(pepoleInfo);
						            }

									onUserListLoaded(count, pageNo, pepoleList.size(), pepoleList);
						        }  catch  (UnsupportedOperationException  e)  {  
						            e.printStackTrace();  
						            SearchPepoleActicityPM.this.onError();
						        }  
							}
							
							
							@Override
							public void onSuccess(String response, Object tag) {
								super.onSuccess(response, tag);
							}
							
							@Override
							public void onError2(ApiError error, Object tag) {
								// Request failures restore the page counter and state the same way
								// a parse failure does.
								SearchPepoleActicityPM.this.onError();
							}
						}, null));
	}

	boolean searchIsNotNull() {
		return userName != null && !userName.equals("");
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
		presentationModelChangeSupport.firePropertyChange("userName");
	}
	
	public void clickSearch() {
		firstTimeFetch();
	}

	/**
	 * Requests page curPage+1 only when no fetch is running, a name is set and rows remain.
	 */
	public void fetchNextPage() {
		if (canFetch() && haveMoreData()) {
			curPage++;
			fetchData();
		}
	}

	public void firstTimeFetch() {
		if (canFirstTimeFetch()) {
			reset();
			fetchData();
		}
	}

	boolean canFirstTimeFetch() {
		return canFetch() && lastTimeSearchName != userName;
	}

	boolean canFetch() {
		return searchIsNotNull() && fetchState != FETCHING;
	}

	/**
	 * Example: totalCount 23 with 20 rows loaded gives true, and after the third page brings 23
	 * rows it gives false. Right after reset, with totalCount 0, it is false.
	 */
	boolean haveMoreData() {
		return totalCount > mPepoleList.size();
	}
}
