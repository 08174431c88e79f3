/*
 * Holds one personal chat message as a serializable record and converts between the app's forms of
 * it. It can be filled from a stored ChatEntity with the FriendInfo it belongs to, from a received
 * TalkMessage protobuf, or field by field. toTalkMessage builds a TalkMessage from the fields that
 * message type carries. Apart from messageId, nickname and content, every field is primitive, so
 * unset values read as 0 or false rather than null.
 */
package com.melnenix.data.dao;

import com.melnenix.Control.model.Payload;
import com.melnenix.entity.ChatEntity;
import com.melnenix.entity.FriendInfo;
import com.garretor.protobuf.SocketMessage.TalkMessage;

import java.io.Serializable;

/**
 * 个人聊天消息类型..对应消息管理类
 */
public class ChatMessageRecord extends Payload implements Serializable {

    /**
     * Fixed at 1 so Java serialization treats stored instances as compatible. Changing it makes
     * previously serialized records fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // 消息ID
    private Long messageId;

    // 拥有者ID
    private long ownerId;

    // 发消息的ID
    private long senderId;

    private String nickname;

    private long avatar;

    // 消息类型
    private int type;
    // 接收者
    private long receiverId;

    private long sendTime;

    private String content;

    //未发送
    private boolean noSend = false;

    /**
     * Set only by the TalkMessage constructor and written out again by toTalkMessage. The other
     * constructors leave it at 0.
     */
    private long extra;


    public ChatMessageRecord() {
    }

    /**
     * Builds the record as a message from the friend to the owner. The sender comes from the
     * FriendInfo, not from the ChatEntity, and the receiver is the owner. extra is not set and
     * stays 0.
     */
    public ChatMessageRecord(ChatEntity message, FriendInfo friend, long ownerId) {
        // 信息ID
        this.messageId = message.getId();

        // 执行者ID
        this.ownerId = ownerId;

        // 目标ID
        this.senderId = friend.getFriend();
        this.nickname = message.getNick();
        this.avatar = message.getAvatar();

        // 信息类型
        this.type = message.getType();

        this.receiverId = ownerId;

        // 信息时间
        this.sendTime = message.getTime();

        // 信息内容
        this.content = message.getContent();

        this.noSend = message.isNoSend();
    }

    /**
     * Copies only what a TalkMessage carries. messageId and nickname stay null, ownerId and avatar
     * stay 0, and noSend stays false until set.
     */
    public ChatMessageRecord(TalkMessage message) {
        this.type = message.getType();
        this.senderId = message.getSenderId();
        this.receiverId = message.getReceiverId();
        this.content = message.getContent();
        this.sendTime = message.getSendTime();
        this.extra = message.getExtra();
    }

    /**
     * 个人消息记录
     *
     * @param messageId  消息ID
     * @param ownerId    拥有者ID
     * @param senderId   发送者ID
     * @param nickname   昵称
     * @param avatar     头像
     * @param type       类别
     * @param receiverId 接收者
     * @param sendTime   时间
     * @param content    文本内容
     * @param noSend     未发送
     */
    public ChatMessageRecord(Long messageId, long ownerId, long senderId, String nickname, Long avatar
            , Integer type, Long receiverId, Long sendTime, String content, boolean noSend) {
        // avatar, type, receiverId and sendTime arrive boxed but are unboxed into primitive fields
        // here, so passing null for any of them throws NullPointerException.
        this.messageId = messageId;
        this.ownerId = ownerId;
        this.senderId = senderId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.type = type;
        this.receiverId = receiverId;
        this.sendTime = sendTime;
        this.content = content;
        this.noSend = noSend;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoSend(boolean noSend) {
        this.noSend = noSend;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setAvatar(Long avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * The boxed getters wrap primitive fields, so they never return null.
     */
    public Long getAvatar() {
        return avatar;
    }

    public Integer getType() {
        return type;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isNoSend() {
        return noSend;
    }

    /**
     * Carries type, sender, receiver, content, send time and extra. messageId, ownerId, nickname,
     * avatar and noSend are dropped, and the id is always written as 0. For example, a record
     * built from a ChatEntity with id 42 yields a TalkMessage with id 0 and extra 0.
     */
    public TalkMessage toTalkMessage() {
        TalkMessage.Builder builder = TalkMessage.newBuilder();
        builder.setExtra(extra);
        builder.setContent(content);
        builder.setSenderId(senderId);
        builder.setSendTime(sendTime);
        builder.setReceiverId(receiverId);
        builder.setType(type);
        builder.setId(0);
        return builder.build();
    }
}
