/*
 * Chat entry record. One constructor fills type, id, avatar, nick, content, time and the isLeft
 * flag, setters change them later, and a helper turns the avatar id into an image download
 * address.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

public class ChatEntity {

	private int type;
	private long Id;
	private long avatar;
	private String nick;
	private String content;
	private long time;
	private boolean isLeft;
	/**
	 * The constructor does not set audioTime or isNoSend, so they stay 0 and false until their
	 * setters run.
	 */
	private int audioTime;
	private boolean isNoSend;

	public ChatEntity(int type, long id, long avatar, String nick,
			String content, long time, boolean isLeft) {
		super();
		this.avatar = avatar;
		this.nick = nick;
		this.content = content;
		this.time = time;
		this.isLeft = isLeft;
		Id = id;
		this.type = type;
	}

	public int getAudioTime() {
		return audioTime;
	}

	public long getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Joins the configured server base address, "image/download/" and the avatar id. For example,
	 * avatar 42 gives baseUrl + "image/download/42".
	 */
	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + avatar; 
	}

	public long getId() {
		return Id;
	}

	public String getNick() {
		return nick;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public boolean isLeft() {
		return isLeft;
	}

	public boolean isNoSend() {
		return isNoSend;
	}

	public void setAudioTime(int audioTime) {
		this.audioTime = audioTime;
	}

	/**
	 * The int overload widens its argument into the long field, so both setAvatar versions store
	 * the same value.
	 */
	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}

	public void setAvatar(long avatar) {
		this.avatar = avatar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setNoSend(boolean isNoSend) {
		this.isNoSend = isNoSend;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

}
