/*
 * Friend entry that can be built from a protobuf friend record, a JSON object, explicit values or
 * just an id. It travels between Android components as a Parcelable and sorts by a cached key
 * derived from the nickname. writeToParcel and CREATOR must handle the same nine values in the
 * same order, because a Parcel is read back by position. extraMsg, openImgs and mSortKey are not
 * parcelled, so a copy has them null and recomputes the sort key when first asked.
 */
package com.melnenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnenix.common.AppUtils;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.UILApplication;
import com.garretor.friend.pojo.probuffer.FriendAssoProBuffer;
import com.garretor.vnetlib.codec.Localizer;

import java.util.List;

import org.json.JSONObject;

public class FriendInfo implements Parcelable {

	private long friend = -1;					// 好友ID
	private long userId;						// 当前用户ID
	private long updateTime;				// 服务器好友构成最近一次更新的时间。
	private int status = 0;						// 和好友之间关系状态。
	private int msgCount;						// 未读好友消息
	private long headPic = -1;					// 头像ID
	private boolean isOnline = false;			// 好友是否在线
	private String nickName;					// 好友昵称
	private String extra;						// 携带信息
	private String extraMsg;					// 好友账号

	private String openImgs;					// 图片ID列表

	private String mSortKey;

	/**
	 * Reads in exactly the order writeToParcel writes. The online state comes back true only for
	 * byte 1.
	 */
	public static final Parcelable.Creator<FriendInfo> CREATOR = new Parcelable.Creator<FriendInfo>() {
		public FriendInfo createFromParcel(Parcel in) {
			FriendInfo info = new FriendInfo();
			info.status = in.readInt();
			info.nickName = in.readString();
			info.userId = in.readLong();
			info.updateTime = in.readLong();
			info.friend = in.readLong();
			info.headPic = in.readLong();
			info.isOnline = in.readByte() == (byte) 1;
			info.msgCount = in.readInt();
			info.extra = in.readString();
			return info;
		}

		public FriendInfo[] newArray(int size) {
			return new FriendInfo[size];
		}
	};

	public FriendInfo() {
	}

	/**
	 * isOnline is a Boolean unboxed into a primitive field, so passing null throws
	 * NullPointerException.
	 */
	public FriendInfo(long friend, long userId, long updateTime, int status,
					  int msgCount, long headPic, Boolean isOnline,
					  String nickName, String mSortKey, String extra, String extraMsg,
					  String openImgs) {
		super();
		this.friend = friend;
		this.userId = userId;
		this.updateTime = updateTime;
		this.status = status;
		this.msgCount = msgCount;
		this.headPic = headPic;
		this.isOnline = isOnline;
		this.nickName = nickName;
		this.mSortKey = mSortKey;
		this.extra = extra;
		this.extraMsg = extraMsg;
		this.openImgs = openImgs;
	}

	/**
	 * userId comes from UILApplication rather than from the record. updateTime, isOnline, extra
	 * and openImgs keep their defaults, and a null or empty nickname becomes a single space.
	 */
	public FriendInfo(FriendAssoProBuffer.FriendAssoStruture.FriendInfor friendInfor) {
		this.friend = friendInfor.getFriendId();
		this.userId = UILApplication.getCurrentUserId();
		this.nickName = friendInfor.getNickName();
		this.extraMsg = friendInfor.getLoginName();
		this.msgCount = friendInfor.getMsgCount();
		this.status = friendInfor.getStatus();
		this.headPic = friendInfor.getAvatar();

		if (nickName == null || nickName.isEmpty()) {
			nickName = " ";
		}
	}
	
	public FriendInfo(Long friendId) {
		friend = friendId;
	}

	/**
	 * A missing key makes the org.json getters throw. The keys newMessageCount and isActive map to
	 * msgCount and isOnline, and a friend id of -1 is rejected with an Exception.
	 */
	public FriendInfo(JSONObject obj) throws Exception {
		if (obj == null) {
			throw new NullPointerException(
					"JSONObject is null,Initialization  FriendInfo.");
		}
		friend = obj.getLong("friend");
		if (friend == -1) {
			throw new Exception("friendId is Null.");
		}
		userId = obj.getLong("userId");
		updateTime = obj.getLong("updateTime");
		status = obj.getInt("status");
		msgCount = obj.getInt("newMessageCount");
		headPic = obj.getLong("headPic");
		isOnline = obj.getBoolean("isActive");
		nickName = obj.getString("nickName");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getExtra() {
		return extra;
	}

	public String getExtraMsg() {
		return extraMsg;
	}

	public long getFriend() {
		return this.friend;
	}

	public Long getHeadPic() {
		return headPic;
	}

	/**
	 * Returns null for any id of 0 or below, including the -1 default, so callers must handle a
	 * missing picture.
	 */
	public String getHeadPicURL() {
		if (this.headPic > 0) {
			return AppConfig.ServerAddress.baseUrl + "image/download/"
					+ this.headPic;
		}
		return null;
	}

	public boolean getIsOnline() {
		return isOnline;
	}

	public Integer getMsgCount() {
		return msgCount;
	}

	/**
	 * Writes the single-space replacement for a null nickname back into the field, so the first
	 * call changes state. An empty string is returned unchanged.
	 */
	public String getNickName() {
		if (nickName == null) {
			nickName = " ";
		}
		return nickName;
	}

	public String getOpenImgs() {
		return openImgs;
	}

	public List<Long> getOpenImgsList() {

		return null;

	}

	public Integer getStatus() {
		return status;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public Long getUserId() {
		return userId;
	}

	/**
	 * Computed once and cached, so a later nickName change does not refresh it until setmSortKey
	 * resets it. A first character that is not a letter from 'A'..'Z' or 'a'..'z' files the
	 * entry under "#".
	 */
	public String getmSortKey() {
		if (mSortKey == null || mSortKey.isEmpty()) {
			mSortKey = Localizer.getInstance().translate(nickName, 3);
			// Only the first character is compared. A key starting "Bob" is kept, while "1ab"
			// (below 'A') and "_ab" (between 'Z' and 'a') both become "#".
			if (mSortKey.substring(0, 1).compareTo("A") >= 0
					&& mSortKey.substring(0, 1).compareTo("z") <= 0
					&& !(mSortKey.substring(0, 1).compareTo("Z") > 0 && mSortKey.substring(0, 1).compareTo("a") < 0))
				return mSortKey;

			mSortKey = "#";
		}
		return mSortKey;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setExtraMsg(String extraMsg) {
		this.extraMsg = extraMsg;
	}

	public void setFriend(long friend) {
		this.friend = friend;
	}

	public void setHeadPic(Long headPic) {
		this.headPic = headPic;
	}

	public void setIsOnline(Boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setMsgCount(Integer msgCount) {
		this.msgCount = msgCount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpenImgs(String openImgs) {
		this.openImgs = openImgs;
	}

	/**
	 * Stores the string form that AppUtils.toTupleString builds from the list, so both setOpenImgs
	 * overloads write the same field.
	 */
	public void setOpenImgs(List<Long> openImgList) {
		this.openImgs = AppUtils.toTupleString(openImgList);
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setmSortKey(String mSortKey) {
		this.mSortKey = mSortKey;
	}

	@Override
	public String toString() {
		// Uses the JSON key names newMessageCount and isActive for msgCount and isOnline, and
		// leaves out extraMsg, openImgs and mSortKey.
		return "FriendInfo [friend=" + friend + ", userId=" + userId
				+ ", updateTime=" + updateTime + ", status=" + status
				+ ", newMessageCount=" + msgCount + ", headPic=" + headPic
				+ ", isActive=" + isOnline + ", nickName=" + nickName
				+ ", extra=" + extra + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(nickName);
		dest.writeLong(userId);
		dest.writeLong(updateTime);
		dest.writeLong(friend);
		dest.writeLong(headPic);
		// The boolean goes out as a single byte, 1 or 0, because CREATOR decodes it with readByte.
		dest.writeByte(isOnline == true ? (byte) 1 : (byte) 0);
		dest.writeInt(msgCount);
		dest.writeString(extra);
	}

}
