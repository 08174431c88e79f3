/*
 * Drives a menu screen of six clickable rows, each of which starts another activity. Its layout is
 * inflated through the application's binder factory and bound to a presentation model. Three rows
 * open one message screen with different MessageType extras; one row opens the control screen for
 * registered users and shows a guest prompt instead for guests. Between onStart and onStop the
 * fragment listens to DataProvider. A new message posts code 1 to a Handler, which rescans all
 * messages and shows the unread badge if any is not marked as history. The hasUnread flag links
 * onStart, which clears it, to the rescan, which can only set it.
 */
package com.melnenix.fregment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.awesomecollage.activity.CollageListAndEntryActivity;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.MessageInfo;
import com.melnenix.fregment.pm.RightClickListener;
import com.melnenix.fregment.pm.WhatFragmentPresentationModel;
import com.melnenix.ui.ControlSelectActivity;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.ui.MainActivity;
import com.melnenix.ui.MessagesActivity;
import com.melnenix.ui.MessagesActivity2;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class WhatFragment extends Fragment implements View.OnClickListener, DataProvider.MessageListener, RightClickListener {
    private LinearLayout circleLayout;
    private LinearLayout pintuLayout;
    private LinearLayout controlLayout;
    private TextView unreadCountView;
    WhatFragmentPresentationModel presentationModel;
    /**
     * Cleared only in onStart and only ever set to true by refreshUnreadBadge, so between start
     * and stop it can go from false to true but not back.
     */
    boolean hasUnread = false;
    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * constructs the fragment. Overriding dispatchMessage means code 1 is the only message that
     * does anything.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshUnreadBadge();
                    break;
            }
        }
    };

    /**
     * Wires all six rows to onClick. The layout must contain every id used here, since
     * findViewById returns null for a missing id and the following setOnClickListener would throw
     * NullPointerException.
     */
    private void bindViews(View v) {
        circleLayout = (LinearLayout) v.findViewById(R.id.what_circle);
        pintuLayout = (LinearLayout) v.findViewById(R.id.what_pintu);
        controlLayout = (LinearLayout) v.findViewById(R.id.what_control);
        circleLayout.setOnClickListener(this);
        pintuLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);

        View starMsgLayout = v.findViewById(R.id.what_messages);
        starMsgLayout.setOnClickListener(this);
        View commentLayout = v.findViewById(R.id.what_comment_messages);
        commentLayout.setOnClickListener(this);
        View billLayout = v.findViewById(R.id.what_bill_messages);
        billLayout.setOnClickListener(this);
        unreadCountView = (TextView) v.findViewById(R.id.tv_unread_message_count);
    }

    /**
     * One screen, MessagesActivity2, serves all three message kinds; onClick tells them apart by
     * passing StarMessage, CommentMessage or BillMessage as the MessageType extra.
     */
    private void openMessageType(String messageType) {
        Intent i = new Intent(getActivity(), MessagesActivity2.class);
        i.putExtra("MessageType", messageType);
        startActivity(i);
    }

    /**
     * Example: flags isHistory true, false, true. The second entry sets hasUnread and stops the
     * scan, so the badge becomes VISIBLE. An empty list always hides the badge, whatever hasUnread
     * holds. A non-empty list in which every entry is history hides it only if hasUnread was still
     * false.
     */
    private void refreshUnreadBadge() {
        List<MessageInfo> mMessageList = new ArrayList<>();
        mMessageList = DataProvider.getInstance().getAllMessages();
        Logger.errorWithTag("abc", "MessagesActivity()---mMessageList.size():" + mMessageList.size());
        if (mMessageList.size() > 0) {
            // Logs every entry's history flag before the decision loop below; this loop does not
            // affect the result.
            for (int i = 0; i < mMessageList.size(); i++) {
                Logger.errorWithTag("abc", "mMessageList[" + i + "]---isHistory:" + mMessageList.get(i).getIsHostory());
            }
            for (int i = 0; i < mMessageList.size(); i++) {
                if (!mMessageList.get(i).getIsHostory()) {
                    hasUnread = true;
                    break;
                }
            }
            if (hasUnread) {
                unreadCountView.setVisibility(View.VISIBLE);
            } else {
                unreadCountView.setVisibility(View.GONE);
            }
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    private void openCollage() {
        startActivity(new Intent(getActivity(), CollageListAndEntryActivity.class));
    }

    private void openControl() {
        // When isGuestUser() is true, the guest prompt is shown instead of the control screen.
        // This cast needs the host to be MainActivity, or it throws ClassCastException.
        if (AppPrefs.isGuestUser()) {
            ((MainActivity) getActivity()).showGuestPrompt(getString(R.string.guest_prompt_what_control_content));
        } else {
            Intent intent = new Intent(getActivity(), ControlSelectActivity.class);
            startActivity(intent);
        }
    }

    private void openGroups() {
        Intent intent = new Intent(getActivity(), GroupsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(getActivity(), MessagesActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view whose id is not listed are ignored.
        switch (v.getId()) {
            case R.id.what_circle:
                openGroups();
                break;
            case R.id.what_pintu:
                openCollage();
                break;
            case R.id.what_control:
                openControl();
                break;
            case R.id.what_messages:
                openMessageType("StarMessage");
                break;
            case R.id.what_comment_messages:
                openMessageType("CommentMessage");
                break;
            case R.id.what_bill_messages:
                openMessageType("BillMessage");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, because onCreateView binds the inflated layout to this
        // model.
        presentationModel = new WhatFragmentPresentationModel(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context must be a UILApplication or this cast throws ClassCastException.
        // inflateAndBind connects the layout's bindings to presentationModel, and bindViews then
        // runs on the returned view.
        View view = ((UILApplication) getActivity().getApplicationContext()).getBinderFactory()
                .createInternalViewBinder(getActivity())
                .inflateAndBind(R.layout.what_fragment, presentationModel);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before the scan, so a message added right after the scan
        // still triggers an update. onStop removes the listener, so callbacks only arrive while
        // the fragment is started.
        DataProvider.getInstance().addMessageListener(this);
        // Reset before the scan so the badge reflects the current messages instead of a flag
        // latched during an earlier start.
        hasUnread = false;
        refreshUnreadBadge();
    }

    @Override
    public void onStop() {
        super.onStop();
        DataProvider.getInstance().removeMessageListener(this);
    }

    @Override
    public void onMessageAdded(MessageInfo info) {
        Logger.errorWithTag("abc", "addMessage---MessageInfo info");
        // Defers the badge update to the handler's thread rather than touching the view from
        // whichever thread delivered the callback.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onMessageDeleted(MessageInfo info) {
        // Deletion only logs; the badge is not recomputed until the next added message or the next
        // onStart.
        Logger.info("removeMessage---MessageInfo info");
    }

}
