/*
 * Shows a group's images in a grid before a control session starts. Tapping an image opens
 * ControllerControllingActivity at that position, with the full image list, the group and the
 * session token. onCreate must run initControlSession before initViews, because injection, the
 * token and the group all come from initControlSession. The session-end stream and countSubject
 * both close the screen, and the dismiss signal closes the session. The participant stream keeps
 * the partner count label current. When DataProvider has no timestamp for the group, onStart
 * fetches the image list from the server, stores it and then fills the grid. An empty result
 * finishes the activity.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.model.Messages.Ack;
import com.melnenix.adapter.ImageGridAdapter2;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.PartnersPopWindow;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class GroupPrepareControlActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener{
	
	@Inject @Named("dismiss_by_hand") rx.subjects.PublishSubject<Integer> dismissSignal;
	Subscription subscription;
	
	@Inject ControlDialogs controller;
	@Inject ControlSession controlManager;
	@Inject ControlStreams controlStreams;
	@Inject WatchManager watchManager;

	Subscription connectSubscription;
	Subscription statusSubscription;
	Subscription partnerSubscription;
	ControlComponent component;
	
	
	private ImageGridAdapter2 imageAdapter;
	private GridView gridView;
	private ImageView partnerButton, stopButton;
	private TextView partnerCountView;
	private List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
	List<ImageInfoExt> groupImages = new ArrayList<ImageInfoExt>();
	private PartnersPopWindow partnerDialog= null;
	
	private boolean launched = false;
	private boolean isActive = true;
	
	GroupInfo group;
	long token = -1;
	
	int partnerCount = 0;
	
	/**
	 * Message 0 is posted by both network callbacks, so loadImages and the grid update run on this
	 * handler's thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				loadImages();
			break;
			}
			return false;
		}
	});

	/**
	 * Taps are ignored while no images are loaded. Setting launched keeps the subscriptions alive
	 * if this activity is destroyed while the controlling screen runs, and onResume clears the
	 * flag again.
	 */
	private void startControlling(int position,String type) {
		if (images.size() != 0) {
			controlManager.setImageIndex(position);
			launched = true;
	    	Intent intent = new Intent(this, ControllerControllingActivity.class);
	    	intent.putExtra("type",type);
	    	intent.putParcelableArrayListExtra("ImageList", (ArrayList<? extends Parcelable>) images);
			intent.putExtra("com.melnenix.IMAGE_POSITION", position);
			intent.putExtra("groupInfo", group);
			intent.putExtra("token",token);
	    	startActivity(intent);
		}
	}

	
    private void initComponent() {
		ControlModule2 module = new ControlModule2(this,token);
		ApplicationComponent appComponent = UILApplication.from(this).getAppComponent();
		component = ControlComponentImpl.builder().applicationComponent(appComponent).controlModule2(module).controlModule(new ControlModule(this)).build();
		component.injectGroupPrepareControlActivity(this);
    }
	
	private void initControlSession() {
		token = getIntent().getLongExtra("token", -1);
		initComponent();
		connectSubscription = controlStreams.getSessionEndInput().subscribe(new Action1<Ack>() {

			@Override
			public void call(Ack ack) {
				closeScreen();
			}
		});

		statusSubscription = controlManager.countSubject.subscribe(new Action1<Integer>() {

			@Override
			public void call(Integer state) {
				closeScreen();
			}
		});
		
		// The group comes from ControlService.pendingId, not from the intent. loadImages later
		// reads the image list under the same id.
		group = DataProvider.getInstance().getGroup(ControlService.pendingId);

		subscription = dismissSignal.subscribe(new Action1<Integer>() {

			@Override
			public void call(Integer integer) {
				onPartnerChanged();
			}
		});
		
		// counts the participants whose state is 4
		partnerSubscription = controlManager.participantsSubject.map(new Func1<List<Participant>, Integer>() {
			@Override
			public Integer call(List<Participant> participants) {
				int partnerCount = 0;
				
				if (participants != null) {
					for (Participant participant : participants) {
						if (participant.getState() == 4) {
							partnerCount++;
						}
					}
				}
				return partnerCount;
			}
		}).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer count) {
				partnerCount = count;
				// This subscription is made before initViews runs, so a value can arrive before
				// the label exists. The count is kept in partnerCount, and initViews writes it
				// when the label is created.
				if (partnerCountView != null) {
					partnerCountView.setText(partnerCount + "");					
				}
			}
		});
	}
	
	private void unsubscribeEvents() {
		ControlProtocol.closeQuietly(connectSubscription);
		ControlProtocol.closeQuietly(statusSubscription);
		ControlProtocol.closeQuietly(partnerSubscription);
	}
	
	private void initViews() {
		gridView = (GridView) findViewById(R.id.control_gridview);
		gridView.setOnItemClickListener(this);
		
		stopButton = (ImageView) findViewById(R.id.stop_controlling);
		partnerButton = (ImageView) findViewById(R.id.partner_person);
		partnerCountView = (TextView) findViewById(R.id.partner_num);
		
		stopButton.setOnClickListener(this);
		partnerButton.setOnClickListener(this);
		partnerCountView.setText(partnerCount + "");
		// Without a stored timestamp, onStart's fetch loads the grid when it completes.
		if (DataProvider.getInstance().getTimestamp(group.getId()) > 0) {
			loadImages();
		}
	}
	
	private void fetchGroupImages() {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("groupId", group.getId()+"");
		// The group id is also passed as the request's user data and cast back to Long in
		// onSuccess.
		urlParams.put("lastRequestTime", 0+"");
		
		HttpClient2.getInstance().enqueue(new ApiRequest("group/getGroupImgList", urlParams, new JsonResponseListener<JsonArray>(JsonArray.class) {

			@Override
			public void onSuccess(JsonArray response, Object userData) {
				// Each element of the JSON array becomes one ImageInfoExt. The list is stored
				// under the group id before message 0 reloads it from DataProvider.
				long groupId = (Long)userData;
				groupImages = new ArrayList<ImageInfoExt>();
				for (int i = 0; i < response.size(); i++) {
					groupImages.add(new ImageInfoExt(response.get(i).getAsJsonObject()));
				}
				DataProvider.getInstance().insertImageInfos(groupId, groupImages);
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onError2(ApiError error, Object userData) {
				// On error, the grid is still built from whatever DataProvider already holds, and
				// the screen finishes if that is empty.
				handler.sendEmptyMessage(0);
			}
		}, new Long(group.getId())));
	}
	
	private void loadImages() {
		images = DataProvider.getInstance().getImageInfoList(ControlService.pendingId);
		
		if(images==null||images.size()==0){
			finish();
		}else{
			imageAdapter = new ImageGridAdapter2(this,images);
			gridView.setAdapter(imageAdapter);				
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_images_control);
        initControlSession();
        initViews();
    }

	@Override
	protected void onStart() {
		super.onStart();
		long maxTimestamp=DataProvider.getInstance().getTimestamp(group.getId());
		if(maxTimestamp<=0){
			fetchGroupImages();
		}
		
	}
	
	public void onPartnerChanged() {
		watchManager.removeEntry(controlManager);
		controlManager.close();
	}
	
	public void closeScreen() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not close the screen directly. It shows the same finish dialog as the stop
		// button.
		controller.showFinishDialog();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.stop_controlling:
            controller.showFinishDialog();
			break;

		case R.id.partner_person:
			// The partners popup is created on the first tap and reused after that.
			if (partnerDialog == null) {
				partnerDialog = new PartnersPopWindow(this, controlManager);
			}
			partnerDialog.show();
			break;
			
		default:
			break;		
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Subscriptions are released and the component dropped only when no controlling screen was
		// launched from this activity.
		if (!launched) {
			ControlProtocol.closeQuietly(subscription);
			unsubscribeEvents();
			component = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		startControlling(position,"new_group");
	}
	
	@Override
	protected void onResume() {
		launched = false;
		super.onResume();
	}
}
