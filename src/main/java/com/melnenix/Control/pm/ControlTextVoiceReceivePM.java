package com.melnenix.Control.pm;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import c.c.e;
import c.g_2;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.SubscriptionHelper;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.LinkedList;
import java.util.List;

import org.robobinding.annotation.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlTextVoiceReceivePM extends AbstractPresentationModel {
    final private ControlSession control;
    private final ControlStreams controlStream;
    private final AudioPlayHelper playerService;
    private final Context context;

    int chatListVisibility;
    g_2 chatTextSubscription;
    g_2 chatVoiceSubscription;
    g_2 firstMsgSubscription;

    LinkedList<String> chatContent = new LinkedList<String>();

    public c.h.a_2<List<String>> chatContentStream = c.h.a_2.g();

    public ControlTextVoiceReceivePM(ControlSession control,
                                     ControlStreams controlStream, AudioPlayHelper playerService, Context context) {
        this.control = control;
        this.controlStream = controlStream;
        this.playerService = playerService;
        this.chatListVisibility = View.GONE;
        this.context = context;
    }

    public void addChatMsg(String content) {
        chatContent.addFirst(content);
        firePropertyChange("chatContent");
        chatContentStream.a(chatContent);
    }

    public void deinit() {
        SubscriptionHelper.closeQuietly(chatTextSubscription);
        SubscriptionHelper.closeQuietly(chatVoiceSubscription);
        SubscriptionHelper.closeQuietly(firstMsgSubscription);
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

        chatTextSubscription = controlStream.getZoomInput()
                .a(new e<Messages.Carrier, Boolean>() {
                    @Override
                    public Boolean a(Messages.Carrier carrier) {
                        return carrier.controlId == control.controlId;
                    }
                })
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<Messages.Carrier>() {
                    @Override
                    public void call(Messages.Carrier obj) {
                        addChatMsg(obj.container.content);
                    }
                });

        chatVoiceSubscription = controlStream.getPanInput()
                .a(new e<Messages.Inbound, Boolean>() {
                    @Override
                    public Boolean a(Messages.Inbound obj) {
                        return obj.controlId == control.controlId
                                && obj.senderId != UILApplication.getCurrentUserId();
                    }
                })
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<Messages.Inbound>() {
                    @Override
                    public void call(Messages.Inbound inbound) {
                        if (context != null) {
                            Toast toast = Toast.makeText(context, context.getString(R.string.control_voice_information), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        playerService.play(inbound.payload.content);
                    }
                });

        firstMsgSubscription = chatContentStream
                .b(new e<List<String>, Boolean>() {
                    @Override
                    public Boolean a(List<String> list) {
                        return chatContent.size() == 1;
                    }
                })
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            show();
                        }
                    }
                });


    }

    public void reset() {
        chatContent.clear();
        firePropertyChange("chatContent");
    }

    public void setChatListVisibility(int v) {
        this.chatListVisibility = v;
        firePropertyChange("chatListVisibility");
    }

    public void show() {
        setChatListVisibility(View.VISIBLE);
    }

    public void toggleVisibility() {
        if (chatListVisibility == View.VISIBLE)
            hide();
        else
            show();
    }
}
