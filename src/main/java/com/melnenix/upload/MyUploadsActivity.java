/*
 * Screen that monitors queued uploads. It binds its layout to a MyUploadsActivityPM, hosts a
 * MyUploadsFragment, and listens both to EventBus upload events and to the UploadManager
 * singleton's state. Progress and change events open a control popup under the action bar and push
 * queue counts into both presentation models. The activity finishes itself when the manager
 * reports state 4, or after the user confirms cancelling every upload.
 */
package com.melnenix.upload;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melnenix.awesomecollage.geometry.IntPair;
import com.melnenix.ui.BaseFragmentActivity;
import com.melnenix.upload.pm.FrontClickListener;
import com.melnenix.upload.pm.MyUploadsActivityPM;
import com.melnenix.upload.pm.UploadControlBarPM;
import com.melnenix.view.SimpleConfirmDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import org.robobinding.InternalViewBinder;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.UploadChangedEvent;
import uk.co.senab.photup.events.UploadProgressEvent;
import uk.co.senab.photup.fragments.MyUploadsFragment;

public class MyUploadsActivity extends BaseFragmentActivity implements FrontClickListener {

    MyUploadsActivityPM presenter;

    /**
     * This replaces the whole content view with a freshly inflated layout bound to presenter. View
     * references taken earlier, such as actionBar, belong to the previous hierarchy.
     */
    public void onRefresh() {
        setContentView(((UILApplication) getApplicationContext()).getBinderFactory().createInternalViewBinder(this)
                .inflateAndBind(R.layout.activity_my_uploads_layout, presenter));
    }

    SimpleConfirmDialog cancelDialog = null;

    @Override
    public void onFrontClick() {
        cancelDialog = new SimpleConfirmDialog(this, getString(R.string.cancel_uploads));
        cancelDialog.setResultListener(new SimpleConfirmDialog.OnResultListener() {
            @Override
            public void onResult(int result) {
                // Result 0 confirms the cancel: destroy cancels and clears the queue before the
                // activity finishes. Result 1 only closes the dialog.
                if (result == 0) {
                    cancelDialog.dismiss();
                    uploadManager.destroy();
                    finish();
                } else if (result == 1) {
                    cancelDialog.dismiss();
                }
            }
        });
        cancelDialog.show();
        cancelDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        queue = UploadSelectionManager.fromContext(this);
        // The presenter must exist before onRefresh, because the inflated layout is bound to it.
        presenter = new MyUploadsActivityPM(5, this);
        onRefresh();
        // The lookup happens after onRefresh so that action_bar exists in the bound layout.
        actionBar = findViewById(R.id.action_bar);
        showUploadsFragment();
        EventBus.getDefault().register(this);
        uploadManager = UploadManager.getInstance(this);
        // addStateListener calls back immediately with the current state. If the manager already
        // reports 4, the activity finishes during onCreate.
        uploadManager.addStateListener(stateListener);
    }

    UploadSelectionManager queue;
    UploadManager uploadManager;
    UploadManager.StateListener stateListener = new UploadManager.StateListener() {
        @Override
        public void onStateChanged(int state) {
            // 4: all uploads finished
            if (state == 4) {
                finish();
            }
        }
    };

    PopupWindow controlPopup;

    UploadControlBarPM controlBarPm;

    public void showControlBar(View anchor) {
        // A new popup and presentation model are built only when none is showing. Calls made while
        // the bar is visible reuse the existing controlBarPm.
        if (controlPopup == null || !controlPopup.isShowing()) {
            this.controlBarPm = new UploadControlBarPM(this,this);
            View layout = createViewBinder().inflateAndBind(
                    R.layout.upload_control_layout, controlBarPm);
            controlPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // These calls override the focusable flag given to the constructor and keep outside
            // touches from reaching the popup.
            controlPopup.setFocusable(false);
            controlPopup.setOutsideTouchable(false);
            controlPopup.setTouchable(true);
            controlPopup.showAsDropDown(anchor, 0, 0);
        }
    }

    View actionBar;

    @Override
    public void onDestroy() {
        // The manager is a singleton that keeps its listeners, so the state listener is removed
        // here along with the EventBus registration and the popup.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (controlPopup != null && controlPopup.isShowing()) {
            controlPopup.dismiss();
        }
        uploadManager.removeStateListener(stateListener);
        if (this.controlBarPm != null) {
            this.controlBarPm.deInit();
        }
    }

    public void showUploadsFragment() {
        // Any existing fragment is removed first, and a new MyUploadsFragment then takes the
        // container.
        Fragment f = getFragmentManager().findFragmentById(R.id.upload_fragment);
        if (f != null) {
            getFragmentManager().beginTransaction().remove(f).commit();
        }
        MyUploadsFragment yf = new MyUploadsFragment();
        getFragmentManager().beginTransaction().replace(R.id.upload_fragment, yf).commit();
    }

    public void onEventMainThread(UploadProgressEvent event) {
        refreshProgress();
    }

    @Override
    public void onWindowFocusChanged(boolean windowFocused) {
        // State 0 is the manager's value before any state update, so no progress is refreshed
        // then.
        if (windowFocused && uploadManager.getState() != 0) {
            refreshProgress();
        }
    }

    public void onEventMainThread(UploadChangedEvent uploadChangedEvent) {
        showControlBar(actionBar);
    }

    public void refreshProgress() {
        // The popup and controlBarPm are created first if needed, so the counts below have a
        // target.
        showControlBar(actionBar);
        if (controlBarPm != null) {
            // a is the total queued and b the pending count, passed as IntPair(pending, total).
            // For example, 10 queued with 3 pending gives (3, 10).
            int a = this.queue.getQueuedCount();
            int b = queue.countQueuedPending();
            controlBarPm.setProgressInfo(new IntPair(b, a));
            presenter.setProgressInfo(new IntPair(b, a));
        }
    }

    /**
     * This uses the same binder factory as onRefresh, bound to this activity.
     */
    public InternalViewBinder createViewBinder() {
        return ((UILApplication) getApplicationContext()).getBinderFactory().createInternalViewBinder(this);
    }

}
