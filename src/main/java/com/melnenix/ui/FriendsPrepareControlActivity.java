/*
 * Shows the current user's images in a grid while a control session with partners is open, and
 * launches ControllerControllingActivity when an image is tapped. initControlSession reads the
 * "token" extra, injects the session objects through the component built in initComponent, loads
 * the images, and subscribes to the session streams. Session-end and count events close the
 * screen, a hand-dismiss event closes the session, and the participant list becomes the partner
 * count shown in partnerNum. Back and stop both show the finish dialog. The finishing flag, set on
 * hand-off and cleared in onResume, decides in onDestroy whether the subscriptions are released.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;

import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.adapter.ImageGridAdapter2;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.PartnersPopWindow;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FriendsPrepareControlActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * The injected fields stay null until initComponent runs injectFriendsPrepareControlActivity.
     */
    @Inject
    WatchManager controlInteractor;

    @Inject
    ControlSession controlClient;
    @Inject
    ControlDialogs controller;
    @Inject
    @Named("dismiss_by_hand")
    rx.subjects.PublishSubject<Integer> dismissSubscription;
    Subscription dismissSubscriber;
    Subscription eventSubscription;
    Subscription countSubscription;
    Subscription stateSubscription;
    @Inject
    ControlStreams controlEvents;

    ControlComponent component;
    private ImageGridAdapter2 adapter;
    private GridView gridView;
    private ImageView stopControlling;
    private ImageView partnerPerson;
    private TextView partnerNum;
    private ArrayList<ImageInfoExt> imageList = new ArrayList<ImageInfoExt>();
    List<ImageInfoExt> imageInfos = new ArrayList<ImageInfoExt>();
    private PartnersPopWindow partnerDialog = null;
    private boolean finishing = false;
    private boolean resumed = true;

    /**
     * An empty list does nothing. Otherwise the session's image index is set before launch, and
     * the controlling screen gets the full list, the position and the token. This screen does not
     * finish. It only marks the hand-off through finishing.
     */
    private void startControlling(int position, String type) {
        if (imageList.size() == 0) {
            return;
        }
        finishing = true;
        controlClient.setImageIndex(position);
        Intent intent = new Intent(this, ControllerControllingActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("ImageList", imageList);
        intent.putExtra("com.melnenix.IMAGE_POSITION", position);
        intent.putExtra("token", token);

        startActivity(intent);
    }

    /**
     * Copies into the ArrayList that putParcelableArrayListExtra requires, while the adapter keeps
     * the list it was given.
     */
    private void setImageList(List<ImageInfoExt> imageInfos) {
        imageList.clear();
        imageList.addAll(imageInfos);
    }

    private void initComponent() {
        // token must already be read, because ControlModule2 is built with it.
        ControlModule2 module2 = new ControlModule2(this, token);
        ApplicationComponent appComp = UILApplication.from(this).getAppComponent();
        component = ControlComponentImpl.builder().
                applicationComponent(appComp).controlModule2(module2).controlModule(new ControlModule(this)).controlModule(new ControlModule(this)).
                build();
        // Fills the @Inject fields. Every subscription below depends on them.
        component.injectFriendsPrepareControlActivity(this);
    }

    /**
     * Stays -1 when the "token" extra is missing.
     */
    long token = -1;

    private void initControlSession() {
        token = getIntent().getLongExtra("token", -1);
        initComponent();
        eventSubscription = controlEvents.getSessionEndInput().subscribe(new rx.functions.Action1<Messages.Ack>() {
            public void handleEvent(Messages.Ack event) {
                closeScreen();
            }

            @Override
            public void call(Messages.Ack o) {
                handleEvent(o);
            }
        });
        // Any emission on countSubject closes the screen, whatever its value.
        stateSubscription = controlClient.countSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handleEvent(Integer event) {
                closeScreen();
            }

            @Override
            public void call(Integer o) {
                handleEvent(o);
            }
        });
        imageInfos = DataProvider.getInstance().getCurrentUserImages();
        adapter = new ImageGridAdapter2(this, imageInfos);
        setImageList(imageInfos);
        // A hand-dismiss event closes the session through refresh instead of finishing the screen
        // directly.
        dismissSubscriber = dismissSubscription.subscribe(new rx.functions.Action1<Integer>() {
            public void handleEvent(Integer event) {
                refresh();
            }

            @Override
            public void call(Integer o) {
                handleEvent(o);
            }
        });
        // counts the participants in state 4
        countSubscription = controlClient.participantsSubject.map(new rx.functions.Func1<List<Participant>, Integer>() {
            @Override
            public Integer call(List<Participant> event) {
                // For example, participants in states [4, 2, 4] give 2. A null list gives 0.
                int count = 0;
                if (event != null)
                    for (Participant p : event) {
                        if (p.getState() == 4)
                            count++;
                    }
                return count;
            }
        }).subscribe(new rx.functions.Action1<Integer>() {
            public void handleEvent(Integer event) {
                // The count is stored even before initViews has found partnerNum, and initViews
                // then shows it. A count of 0 leaves the label's existing text.
                partnerCount = event;
                if (partnerNum != null && partnerCount > 0)
                    partnerNum.setText("" + partnerCount);
            }

            @Override
            public void call(Integer o) {
                handleEvent(o);
            }
        });
    }

    /**
     * dismissSubscriber is not included here. onDestroy closes it separately.
     */
    private void unsubscribe() {
        ControlProtocol.closeQuietly(eventSubscription);
        ControlProtocol.closeQuietly(stateSubscription);
        ControlProtocol.closeQuietly(countSubscription);
    }

    int partnerCount = 0;

    /**
     * Must run after initControlSession, which creates the adapter that is set here.
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.control_gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        stopControlling = (ImageView) findViewById(R.id.stop_controlling);
        partnerPerson = (ImageView) findViewById(R.id.partner_person);
        partnerNum = (TextView) findViewById(R.id.partner_num);
        stopControlling.setOnClickListener(this);
        partnerPerson.setOnClickListener(this);
        partnerNum.setText("" + partnerCount);
    }

    public void refresh() {
        // Removes the session from the WatchManager, then closes it.
        controlInteractor.removeEntry(controlClient);
        controlClient.close();
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back shows the finish dialog instead of leaving.
        controller.showFinishDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_controlling:
                controller.showFinishDialog();
                break;
            case R.id.partner_person:
                // The popup is created once and reused on later taps.
                if (partnerDialog == null)
                    partnerDialog = new PartnersPopWindow(this, controlClient);
                partnerDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_images_control);
        // initControlSession must come first, because initViews uses its adapter and partnerCount.
        initControlSession();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the system destroys this screen while the controlling screen it handed off to is
        // shown, the subscriptions and component are left open; a screen that finishes closes them.
        if (!finishing || isFinishing()) {
            ControlProtocol.closeQuietly(dismissSubscriber);
            unsubscribe();
            component = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid taps always start controlling with type "private".
        startControlling(position, "private");
    }

    @Override
    protected void onResume() {
        // Cleared on return, so that a later destroy of this screen releases its subscriptions.
        finishing = false;
        super.onResume();
    }

}
