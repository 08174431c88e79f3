/*
 * Drives the incoming chat list and voice playback for one control session. init subscribes to
 * text input and puts each message for this session into a newest-first list. It also subscribes
 * to voice input and plays each clip from other users with a short toast. Every added message is
 * pushed on chatContentStream, whose first-message check reveals the list. show, hide and
 * toggleVisibility change the bound list visibility, and deinit releases the three subscriptions.
 */
package com.melnenix.Control.pm;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import rx.functions.Func1;
import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.LinkedList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlTextVoiceReceivePM extends AbstractPresentationModel {
    final private ControlSession control;
    private final ControlStreams controlStream;
    private final AudioPlayHelper playerService;
    private final Context context;

    int chatListVisibility;
    Subscription chatTextSubscription;
    Subscription chatVoiceSubscription;
    Subscription firstMsgSubscription;

    /**
     * Keeps messages newest first. Binding reads this list directly, so every change to it must be
     * followed by a chatContent change event.
     */
    LinkedList<String> chatContent = new LinkedList<String>();

    /**
     * Emits the same live list object each time, so consumers also see later changes to it.
     */
    public rx.subjects.BehaviorSubject<List<String>> chatContentStream = rx.subjects.BehaviorSubject.create();

    public ControlTextVoiceReceivePM(ControlSession control,
                                     ControlStreams controlStream, AudioPlayHelper playerService, Context context) {
        this.control = control;
        this.controlStream = controlStream;
        this.playerService = playerService;
        this.chatListVisibility = View.GONE;
        this.context = context;
    }

    public void addChatMsg(String content) {
        // addFirst places the latest message at index 0.
        chatContent.addFirst(content);
        presentationModelChangeSupport.firePropertyChange("chatContent");
        // Feeds firstMsgSubscription, which shows the list when this is the only message held.
        chatContentStream.onNext(chatContent);
    }

    public void deinit() {
        ControlProtocol.closeQuietly(chatTextSubscription);
        ControlProtocol.closeQuietly(chatVoiceSubscription);
        ControlProtocol.closeQuietly(firstMsgSubscription);
    }

    @ItemPresentationModel(ControlChatIPM.class)
    public List<String> getChatContent() {
        return chatContent;
    }

    public int getChatListVisibility() {
        return chatListVisibility;
    }

    public void hide() {
        setChatListVisibility(View.GONE);
    }

    public void init() {

        chatTextSubscription = controlStream.getTextInput()
                .filter(new Func1<Messages.Carrier, Boolean>() {
                    @Override
                    public Boolean call(Messages.Carrier carrier) {
                        // Keeps only text carriers that belong to this session.
                        return carrier.controlId == control.id;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Messages.Carrier>() {
                    @Override
                    public void call(Messages.Carrier obj) {
                        addChatMsg(obj.payload.content);
                    }
                });

        chatVoiceSubscription = controlStream.getVoiceInput()
                .filter(new Func1<Messages.Inbound, Boolean>() {
                    @Override
                    public Boolean call(Messages.Inbound obj) {
                        // Skips clips sent by the current user so they are not played back to that
                        // user.
                        return obj.controlId == control.id
                                && obj.fromId != UILApplication.getCurrentUserId();
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Messages.Inbound>() {
                    @Override
                    public void call(Messages.Inbound inbound) {
                        // The toast appears only when a context was given; playback happens either
                        // way.
                        if (context != null) {
                            Toast toast = Toast.makeText(context, context.getString(R.string.control_voice_information), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        playerService.play(inbound.payload.content);
                    }
                });

        firstMsgSubscription = chatContentStream
                .map(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> list) {
                        // Checks the field's size and is true only when exactly one message is
                        // held. Example: once reset clears the list, the next message brings the
                        // size to 1 and shows the list again.
                        return chatContent.size() == 1;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            show();
                        }
                    }
                });


    }

    public void reset() {
        // Clears the list without emitting on chatContentStream.
        chatContent.clear();
        presentationModelChangeSupport.firePropertyChange("chatContent");
    }

    public void setChatListVisibility(int v) {
        this.chatListVisibility = v;
        presentationModelChangeSupport.firePropertyChange("chatListVisibility");
    }

    public void show() {
        setChatListVisibility(View.VISIBLE);
    }

    public void toggleVisibility() {
        // Any value other than VISIBLE, including the initial GONE, leads to show.
        if (chatListVisibility == View.VISIBLE)
            hide();
        else
            show();
    }
}
