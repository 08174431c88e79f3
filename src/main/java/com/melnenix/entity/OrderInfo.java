/*
 * Order record with sixteen fields that can be built from a JSON object, from explicit values, or
 * rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must
 * write and read the same fields in the same order, so adding or moving a field means changing
 * both together. The URL getters derive download paths from the stored image and audio ids, and
 * the image ones are prefixed with AppConfig.ServerAddress.baseUrl.
 */
package com.melnenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnenix.fregment.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Parcelable {
	public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {

		// Reads values in exactly the sequence writeToParcel writes them; reading one out of step
		// would shift every later value into the wrong field or type.
		@Override
		public OrderInfo createFromParcel(Parcel in) {
			long id = in.readLong();
			long imageId = in.readLong();
			long nImageId = in.readLong();
			double price = in.readDouble();
			long buyer = in.readLong();
			long createTime = in.readLong();
			long updateTime = in.readLong();
			int status = in.readInt();
			long owner = in.readLong();
			String ownerName = in.readString();
			String key = in.readString();
			String orderId = in.readString();
			int rating = in.readInt();
			long squareId = in.readLong();
			long audioId = in.readLong();
			String description = in.readString();
			// Passes the primitives into the boxed constructor, where autoboxing and then unboxing
			// carry every value over unchanged.
			return new OrderInfo(id,imageId,nImageId,price,buyer,createTime,updateTime,status,owner,ownerName,key,orderId,rating,squareId,audioId,description);
		}

		@Override
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};
	private long id;
	private long imageId;
	/**
	 * A second image id, used only by the getNew URL getters.
	 */
	private long nImageId;
	private double price;
	private long buyer;
	private long createTime;
	private long updateTime;
	private int status;
	private long owner;
	private String ownerName;
	private String key;
	private String orderId;
	private int rating;
	private long squareId;
	private long audioId;
	private String description;

	/**
	 * Leaves numbers at 0 and strings null; fields are then filled through setters.
	 */
	public OrderInfo() {

	}

	/**
	 * Parameters are boxed but stored in primitive fields, so any null argument throws
	 * NullPointerException while unboxing.
	 */
	public OrderInfo(Long id, Long imageId, Long nImageId, Double price,
			Long buyer, Long createTime, Long updateTime, Integer status,
			Long owner, String ownerName, String key, String orderId, Integer rating,
			Long squareId, Long audioId, String description) {
		super();
		this.id = id;
		this.imageId = imageId;
		this.nImageId = nImageId;
		this.price = price;
		this.buyer = buyer;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.status = status;
		this.owner = owner;
		this.ownerName = ownerName;
		this.key = key;
		this.orderId = orderId;
		this.rating = rating;
		this.squareId = squareId;
		this.audioId = audioId;
		this.description = description;
	}

	/**
	 * All sixteen keys are required; a missing or non-convertible one makes getLong, getDouble,
	 * getInt or getString throw JSONException, and no object is built.
	 */
	public OrderInfo(JSONObject jsonObj) throws JSONException {
		id = jsonObj.getLong("id");
		imageId = jsonObj.getLong("imageId");
		nImageId = jsonObj.getLong("nImageId");
		price = jsonObj.getDouble("price");
		buyer = jsonObj.getLong("buyer");
		createTime = jsonObj.getLong("createTime");
		updateTime = jsonObj.getLong("updateTime");
		status = jsonObj.getInt("status");
		owner = jsonObj.getLong("owner");
		ownerName = jsonObj.getString("ownerName");
		key = jsonObj.getString("key");
		orderId = jsonObj.getString("orderId");
		rating = jsonObj.getInt("rating");
		squareId = jsonObj.getLong("squareId");
		audioId = jsonObj.getLong("audioId");
		description = jsonObj.getString("description");
	}

	public long getAudioId() {
		return audioId;
	}

	/**
	 * Unlike the image URL getters this adds no base URL, so audioId 5 yields the relative path
	 * audio/download/5.
	 */
	public String getAudioURL() {
		return "audio/download/" + this.audioId;
	}

	public long getBuyer() {
		return buyer;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	public long getId() {
		return id;
	}

	public long getImageId() {
		return imageId;
	}

	/**
	 * For imageId 42 this gives baseUrl followed by image/download/42; getSmallImageURL appends
	 * ?type=small to the same path.
	 */
	public String getImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + imageId;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Same pattern as getImageURL but built from nImageId instead of imageId.
	 */
	public String getNewImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + nImageId;
	}

	public String getNewSmallImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + nImageId
				+ "?type=small";
	}

	public String getOrderId() {
		return orderId;
	}

	public long getOwner() {
		return owner;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public double getPrice() {
		return price;
	}

	public int getRating() {
		return rating;
	}

	public String getSmallImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + imageId
				+ "?type=small";
	}

	public long getSquareId() {
		return squareId;
	}

	public int getStatus() {
		return status;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getnImageId() {
		return nImageId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public void setBuyer(long buyer) {
		this.buyer = buyer;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOwner(long owner) {
		this.owner = owner;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setSquareId(long squareId) {
		this.squareId = squareId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setnImageId(long nImageId) {
		this.nImageId = nImageId;
	}

	/**
	 * Quotes the string fields and also rating, squareId and audioId, while the other numbers
	 * appear unquoted.
	 */
	@Override
	public String toString() {
		return "OrderInfo{" + "id=" + id + ", imageId=" + imageId
				+ ", nImageId=" + nImageId + ", price=" + price + ", buyer="
				+ buyer + ", createTime=" + createTime + ", updateTime="
				+ updateTime + ", status=" + status + ", owner=" + owner
				+ ", ownerName=" + "'" + ownerName + "'" + ", key=" + "'" + key
				+ "'" + ", orderId=" + "'" + orderId + "'" + ", rating="
				+ "'" + rating + "'" + ", squareId=" + "'" + squareId + "'" + ", audioId=" + "'"
				+ audioId + "'" + ", description=" + "'" + description + "'" + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(imageId);
		dest.writeLong(nImageId);
		dest.writeDouble(price);
		dest.writeLong(buyer);
		dest.writeLong(createTime);
		dest.writeLong(updateTime);
		dest.writeInt(status);
		dest.writeLong(owner);
		dest.writeString(ownerName);
		dest.writeString(key);
		dest.writeString(orderId);
		dest.writeInt(rating);
		dest.writeLong(squareId);
		dest.writeLong(audioId);
		dest.writeString(description);
	}
}
