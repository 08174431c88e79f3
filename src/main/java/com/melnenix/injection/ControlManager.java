package com.melnenix.injection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.activity.ChatControlActivity;
import com.melnenix.Control.activity.QuickControlActivity;
import com.melnenix.common.Logger;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.service.CoreService;
import com.melnenix.ui.FriendsPrepareControlActivity;
import com.melnenix.ui.GroupPrepareControlActivity;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

/**
 * Shows incoming control and appreciation prompts and routes sessions to screens. Every screen
 * starts with FLAG_ACTIVITY_NEW_TASK, because context need not be an activity.
 */
public class ControlManager {
    Context context;
    WatchManager sessionManager;
    ControlStreams messenger;
    DataStoreHolder imageRepository;
    ConfirmDialog appreciateDialog;
    /**
     * Token of the latest appreciation request, -1 before any. Each showAppreciateDialog call
     * overwrites it, even while a dialog is open.
     */
    long pendingImageToken = -1;


    ConfirmDialog controlDialog = null;
    /**
     * 20 * 1000 = 20 000 ms. Both dialogs use this auto-dismiss delay.
     */
    private static long DIALOG_TIMEOUT_MS = 20 * 1000;


    public ControlManager(Context context, WatchManager sessionManager, ControlStreams messenger, DataStoreHolder imageRepository) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.messenger = messenger;
        this.imageRepository = imageRepository;
    }


    /**
     * A Handler built without a Looper binds to the constructing thread's looper. That thread must
     * have one.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the one timeout for both dialogs. Whichever dialogs are open close
                // together.
                case 1:

                    // The timeout only dismisses. It creates no session and sends no release from
                    // here.
                    if (controlDialog != null) {
                        controlDialog.dismiss();
                        controlDialog = null;
                    }

                    if (appreciateDialog != null) {
                        appreciateDialog.dismiss();
                        appreciateDialog = null;
                    }

                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Skipped while CoreService reports control already active, so a second request does not open
     * another control screen.
     */
    public void openControlScreen(long token) {
        Context context = this.context;
        if (!CoreService.isControlActive()) {
            Intent intent = new Intent("garretor.vnet.control.start.action");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("token", token);
            context.startActivity(intent);
        }
    }


    /**
     * Does nothing while a control dialog is showing. A null or empty content uses the text with
     * nickname only.
     */
    public void showControlRequestDialog(final long token, ImageOrder currentOrder, ControlAttribute attribute, long imageId, String content, String nickName, long targetId, int cover) {

        Logger.error("对话框" + controlDialog);
        String description;
        if (controlDialog == null || !controlDialog.isShowing()) {
            if (content != null && !content.equals("")) {
                description = String.format(this.context.getResources().getString(R.string.control_order), content, nickName);
            } else {
                description = String.format(this.context.getResources().getString(R.string.friend_control_order), nickName);
            }


            controlDialog = new ConfirmDialog(context, this.context.getString(R.string.control_string), description);
            controlDialog.setResultListener(new ConfirmDialog.OnResultListener() {
                @Override
                public void onResult(int button) {
                    // Any button removes every pending message 1. This also cancels the
                    // appreciation dialog's timeout.
                    timeoutHandler.removeMessages(1);
                    if (button == 0) {
                        // The incoming token becomes controlId. The session's own id is the new
                        // invitation token.
                        long invitationToken = sessionManager.createInvitation();
                        ControlSession session = ControlManager.this.sessionManager.getEntryById(invitationToken);
                        session.setMode(12);
                        session.setControlId(token);  //set controlId

                        session.targetId = targetId;
                        session.activatePeer(new Participant(targetId, nickName, null));
                        session.setCurrentOrder(currentOrder);
                        session.snapshot.attribute = attribute;
                        session.setCover(cover);

                        // Registered and subscribed only after all fields are set.
                        sessionManager.addEntry(session);
                        session.subscribe();

                        // Covers 11, 22 and 29 open the screen now and mark the session loaded.
                        // For other covers, handleSessionState opens it later.
                        if (cover == 11 || cover == 22 || cover == 29) {
                            ControlManager.this.startSessionRequest(session);
                        }
                        controlDialog.dismiss();
                        controlDialog = null;
                    } else if (button == 1) {
                        // Decline sends a release for the original token to targetId, then stops
                        // control.
                        ControlManager.this.sessionManager.sendRelease(targetId, token);
                        ControlMessages.stopControl();
                        controlDialog.dismiss();
                        controlDialog = null;
                    }


                }
            });

            // Shown above other windows and not closed by outside touches. Only a button or the
            // timeout closes it.
            controlDialog.setWindowOnTop();
            controlDialog.show();
            controlDialog.setCanceledOnTouchOutside(false);

            //启动定时关闭消息,20秒后执行
            timeoutHandler.sendEmptyMessageDelayed(1, DIALOG_TIMEOUT_MS);

        }
    }


    public void showAppreciateDialog(final long imageToken, ImageOrder currentOrder, ControlAttribute attribute, long imageId, String content, String nickName, long targetId, int cover, final String headUrl) {
        final String title = this.context.getString(R.string.control_image_appreciate);
        final String description = String.format(this.context.getString(R.string.control_appreciate), nickName);
        // Set before the showing check, so a repeat request updates the token an open dialog will
        // use.
        pendingImageToken = imageToken;

        if (appreciateDialog == null || !appreciateDialog.isShowing()) {
            appreciateDialog = new ConfirmDialog(this.context, title, description);
            appreciateDialog.setResultListener(new ConfirmDialog.OnResultListener() {
                @Override
                public void onResult(int button) {
                    timeoutHandler.removeMessages(1);
                    if (button == 0) {
                        appreciateDialog.dismiss();

                        long token = sessionManager.createInvitation();
                        ControlSession session = ControlManager.this.sessionManager.getEntryById(token);
                        session.setMode(12);
                        // pendingImageToken is read at click time, so it holds the latest
                        // request's token.
                        session.setControlId(pendingImageToken);

                        session.targetId = targetId;
                        session.activatePeer(new Participant(targetId, nickName, headUrl));
                        session.setCurrentOrder(currentOrder);
                        session.snapshot.attribute = attribute;
                        session.setCover(cover);


                        // The image is built from snapshot.imageOrder, and the current user is set
                        // as its owner.
                        ImageInfoExt image = ControlProtocol.toImageInfo(session.snapshot.imageOrder);
                        image.owner = UILApplication.getCurrentUserId();
                        session.setCurrentImage(image);

                        sessionManager.addEntry(session);
                        session.subscribe();

                        // Only covers 28 and 30 start quick control here. These are the same
                        // covers handleSessionState sends to openQuickControlByMe.
                        if (cover == 28 || cover == 30) {
                            ControlManager.this.startSessionRequestByMe(session);
                        }

                    } else if (button == 1) {

                        // Decline creates no session. A Nop carrying current user, target and
                        // token is sent through the message output.
                        Messages.Nop nop = new Messages().new Nop();
                        nop.fromId = UILApplication.getCurrentUserId();
                        nop.toId = targetId;
                        nop.controlId = pendingImageToken;
                        ControlManager.this.messenger.getMessageOutput().onNext(nop);

                        appreciateDialog.dismiss();
                    }
                    // Cleared after either button, so the next request builds a new dialog.
                    ControlManager.this.appreciateDialog = null;
                }
            });

            appreciateDialog.setWindowOnTop();
            appreciateDialog.show();
            appreciateDialog.setCanceledOnTouchOutside(false);

            //启动定时关闭消息,20秒后执行
            timeoutHandler.sendEmptyMessageDelayed(1, DIALOG_TIMEOUT_MS);
        }

    }


    /**
     * Runs once per session, because loaded is set before routing. Unmatched modes or covers open
     * nothing but still count as loaded.
     */
    public void handleSessionState(ControlSession session) {
        if (!session.isLoaded()) {
            session.setLoaded(true);
            switch (session.getMode()) {
                case 12:
                    // controlType 0 opens the full control screen. Any other value opens quick
                    // control.
                    if (session.snapshot.controlType == 0) {
                        openControlScreen(session.token);
                    } else {
                        openQuickControl(session.token);
                    }
                    break;
                case 21:
                    int cover = session.imageQueue.cover;
                    if (cover == 11 || cover == 22 || cover == 29) {
                        openControllerControlling(session.token);
                    } else if (cover == 28 || cover == 30) {
                        openQuickControlByMe(session.token);
                    } else if (cover == 1) {
                        openFriendsPrepareControl(session.token);
                    } else if (cover == 2) {
                        openGroupPrepareControl(session.token);
                    }

                    break;
            }

        }

    }


    /**
     * Marks the session loaded first, so handleSessionState later skips it. synchronized only
     * serializes calls to this method.
     */
    public synchronized void startSessionRequest(ControlSession session) {

        {
            session.setLoaded(true);
            openControlScreen(session.token);
        }
    }


    /**
     * Same as startSessionRequest, but opens quick control and is not synchronized.
     */
    public void startSessionRequestByMe(ControlSession session) {
        {
            session.setLoaded(true);
            openQuickControl(session.token);
        }
    }


    public void openQuickControl(long token) {
        Intent intent = new Intent(context,
                QuickControlActivity.class);
        intent.putExtra("token", token);
        // false marks the request as coming from the peer. openQuickControlByMe sends true.
        intent.putExtra("request_by_me", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    public void openFriendsPrepareControl(long token) {
        Intent controlledIntent = new Intent(context,
                FriendsPrepareControlActivity.class);
        controlledIntent.putExtra("token", token);
        controlledIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(controlledIntent);
    }


    public void openGroupPrepareControl(long token) {
        Intent controlledIntent = new Intent(context,
                GroupPrepareControlActivity.class);
        controlledIntent.putExtra("token", token);
        controlledIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(controlledIntent);
    }


    /**
     * requestNote travels as "content" and friend as "chat_with". "request_by_me" is false here.
     */
    void openChatControl(long token, long friend, String requestNote) {
        Intent melneNixIntent = new Intent(context,
                ChatControlActivity.class);
        melneNixIntent.putExtra("token", token);
        melneNixIntent.putExtra("request_by_me", false);
        melneNixIntent.putExtra("chat_with", friend);
        melneNixIntent.putExtra("content", requestNote);
        melneNixIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(melneNixIntent);
    }

    /**
     * Unlike openControlScreen, there is no isControlActive check, so this always starts the
     * screen.
     */
    public void openControllerControlling(long token) {
        Context context = this.context;
        {
            Intent intent = new Intent("garretor.vnet.controllercontrolling.start.action");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("token", token);
            context.startActivity(intent);
        }
    }

    public void requestControlOfFriendImage(ImageInfoExt image, FriendInfo friend, String friendRequestNote) {
        {
            // Owner decides direction. A friend's image means we ask for control, with
            // request_by_me true. Our own image invites the friend, with request_by_me false.
            if (image.getOwner() != UILApplication.getCurrentUserId()) {
                //we request control of friend's image
                long token = sessionManager.createRequest();
                ControlSession session = sessionManager.getEntryById(token);
                session.setImage(image);
                session.setMode(36);
                session.joinPeer(new Participant(friend.getFriend(), friend.getNickName(), friend.getHeadPicURL()));

                openChatControlByMe(token, friend.getFriend(), friendRequestNote);
            } else {
                //we want friend help
                long token = sessionManager.createInvitation();
                ControlSession session = sessionManager.getEntryById(token);
                session.setCurrentImage(image);
                session.setMode(36);
                session.joinPeer(new Participant(friend.getFriend(), friend.getNickName(), friend.getHeadPicURL()));

                openChatControl(token, friend.getFriend(), friendRequestNote);
            }
        }
    }


    void openChatControlByMe(long token, long friend, String requestNote) {
        Intent melneNixIntent = new Intent(context, ChatControlActivity.class);
        melneNixIntent.putExtra("token", token);
        melneNixIntent.putExtra("request_by_me", true);
        melneNixIntent.putExtra("chat_with", friend);
        melneNixIntent.putExtra("content", requestNote);
        melneNixIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(melneNixIntent);
    }


    public void openQuickControlByMe(long token) {
        Intent intent = new Intent(context, QuickControlActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("request_by_me", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

}
