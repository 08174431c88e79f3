/*
 * Holds one image entry of the square, with its ids, counts, price and flags, and exposes it to
 * views through the ImageItem and SquareImageDetail interfaces. The public constructor zeroes
 * every field; updateFromSquareImageInfo later copies publisher name, counts and isBuy from a
 * detail record and sets updatedFromImageInfo. Instances cross Android components as a Parcelable,
 * where writeToParcel and the private Parcel constructor must handle fields in the same order.
 * compareTo orders entries by id, highest first, and toImageInfo converts an entry into an
 * ImageInfoExt.
 */
package com.melnenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnenix.data2.ImageItem;
import com.melnenix.data2.SquareImageDetail;
import com.melnenix.fregment.AppConfig;

public class SquareImage implements Parcelable, ImageItem, SquareImageDetail, Comparable<SquareImage>{

	public long id;
	public long owner;
	public String description;
	public long groupid;
	public long imageId;
	public long audioid;
	public int isOnsale;
	public int rating;
	public long supplier;
	public String publisherName;
	public long creatTime;
	public long updateTime;
	public long coverId;
	/**
	 * Boxed; writeToParcel unboxes it through writeFloat, so it must be non-null whenever the
	 * entry is parcelled.
	 */
	public Float price;
	public boolean isPraise;
	public int showPicNum;
	public int praiseNum;
	public int commentNum;
	public int requestPicNum;
	public int saleNum;
	public int type;
	/**
	 * 额外添加属性，存储位置
	 */
	public int position;
	public boolean isSelect;
	
	/**
	 * Set to true only by updateFromSquareImageInfo, and carried through the parcel as its last
	 * byte.
	 */
	public boolean updatedFromImageInfo = false;
	public int isBuy;

	
	/**
	 * Strings start as "" rather than null, so the description and publisher name getters return
	 * "" until updated.
	 */
	public SquareImage(){
		publisherName = "";
		id = 0;
	    owner = 0;
	    description = "";
	    groupid = 0;
	    imageId = 0;
	    audioid = 0;
	    isOnsale = 0;
	    rating = 0;
	    supplier = 0;
	    creatTime = 0;
	    updateTime = 0;
	    price = 0f;
	    isPraise = false;
	    showPicNum = 0;
	    praiseNum = 0;
	    commentNum = 0;
	    requestPicNum = 0;
	    saleNum = 0;
	    type = 0;
	    coverId = 0;
	    
	    updatedFromImageInfo = false;

	}
	

	/**
	 * Returns 0 because the parcel holds only primitives and strings, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(id);
		dest.writeLong(owner);
		dest.writeString(description);
		dest.writeLong(groupid);
		dest.writeLong(imageId);
		dest.writeLong(audioid);
		dest.writeInt(isOnsale);
		dest.writeInt(rating);
		dest.writeLong(supplier);
		dest.writeLong(creatTime);
		dest.writeLong(updateTime);
		dest.writeFloat(price);
		dest.writeByte((byte) (isPraise ? 1 : 0));
		dest.writeInt(showPicNum);
		dest.writeInt(praiseNum);
		dest.writeInt(commentNum);
		dest.writeInt(requestPicNum);
		dest.writeInt(saleNum);
		dest.writeInt(type);
		dest.writeLong(coverId);
		
		dest.writeByte((byte) (updatedFromImageInfo ? 1 : 0));
		
	}

	/**
	 * Android calls createFromParcel to rebuild an entry from the bytes written above, and
	 * newArray for typed arrays.
	 */
	public static final Parcelable.Creator<SquareImage> CREATOR = new Parcelable.Creator<SquareImage>() {
		public SquareImage createFromParcel(Parcel in) {
			return new SquareImage(in);
		}

		public SquareImage[] newArray(int size) {
			return new SquareImage[size];
		}
	};

	private SquareImage(Parcel in) {
		// publisherName, position, isSelect and isBuy are not in the parcel, so they come back as
		// null, 0, false and 0.
		updatedFromImageInfo = false;
		
		this.id = in.readLong();
		this.owner = in.readLong();
		this.description = in.readString();
		this.groupid = in.readLong();
		this.imageId = in.readLong();
		this.audioid = in.readLong();
		this.isOnsale = in.readInt();
		this.rating = in.readInt();
		this.supplier = in.readLong();
		this.creatTime = in.readLong();
		this.updateTime = in.readLong();
		this.price = in.readFloat();
		// Any nonzero byte reads as true, matching the 1 or 0 written for the flag.
		this.isPraise = in.readByte() != 0;
		this.showPicNum = in.readInt();
		this.praiseNum = in.readInt();
		this.commentNum = in.readInt();
		this.requestPicNum = in.readInt();
		this.saleNum = in.readInt();
		this.type = in.readInt();
		this.coverId = in.readLong();
		this.updatedFromImageInfo = in.readByte() != 0;

	}
	
	@Override
	public int compareTo(SquareImage other) {
		int result = 0;
		
		// Orders by descending id: with this.id 9 and other.id 4 the result is -1, so 9 sorts
		// first; equal ids give 0.
		if(other.id < this.id)
			result = -1;
		else if(other.id == this.id)
			result = 0;
		else
			result = 1;
		return result;
	}
	
	
	@Override
	public long getAudioId() {
		return this.audioid;
	}
	
	public String getAudioURL(){
		// Returns a relative path with no baseUrl, unlike the image URL getters.
		return "audio/download/" + this.audioid;
	}

	@Override
	public int getBuyNum() {
		return saleNum;
	}

	@Override
	public int getComentsNum() {
		return commentNum;
	}

	public long getCreatTime() {
		return creatTime;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getImageId() {
		return imageId;
	}
	
	public String getImageURL() {
		// With imageId 42 this yields baseUrl followed by "image/download/42"; getImageUrl below
		// builds the same string.
		return AppConfig.ServerAddress.baseUrl + "image/download/" + this.imageId;
	}

	public String getImageUrl() {
		return AppConfig.ServerAddress.baseUrl + "image/download/"+ this.imageId;
	}
	
	@Override
	public String getImageUrlSmall() {
		// Appends "?type=small" to the same path, giving ".../image/download/42?type=small" for
		// imageId 42.
		return AppConfig.ServerAddress.baseUrl + "image/download/"+ this.imageId + "?type=small";
	}

	@Override
	public int getIsBuy() {
		return isBuy;
	}

	@Override
	public int getIsOnSale() {
		return this.isOnsale;
	}

	@Override
	public long getOwner() {
		return this.owner;
	}

	public long getOwnerId() {
		return this.owner;
	}
	
	@Override
	public int getPosition() {
		return this.position;
	}

	@Override
	public boolean getPraise() {
		return isPraise;
	}

	@Override
	public int getPraiseNum() {
		return this.praiseNum;
	}

	public long getPublishTime() {
		// Reports creatTime as the publish time.
		return creatTime;
	}

	public String getPublisherName() {
		return this.publisherName;
	}

	@Override
	public int getRating() {
		return rating;
	}

	@Override
	public int getRequestPicNum() {
		return this.requestPicNum;
	}

	@Override
	public int getShowPicNum() {
		return showPicNum;
	}

	@Override
	public long getSupplierId() {
		return supplier;
	}
	
	public int getType() {
		
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public boolean isPraise() {
		return this.isPraise;
	}
	
	@Override
	public boolean isSelect() {
	
		return false;
	}


	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public void setPosition(int p) {
		this.position = p;
		
	}

	public void setPraise(boolean isPraise) {
	}

	public void setPraiseNum(int num) {
	}

	public ImageInfoExt toImageInfo(){
		// Passes the image, audio, rating, supplier and timestamp fields; the three slots with no
		// counterpart here get -1, one string argument gets "", and description goes last.
		return new ImageInfoExt(
				Long.valueOf(imageId), Long.valueOf(-1), Integer.valueOf(-1),
				Long.valueOf(audioid), Integer.valueOf(rating), Integer.valueOf(-1),
				Long.valueOf(supplier), Long.valueOf(creatTime), Long.valueOf(updateTime),
				"", description);
	}

	/**
	 * 通过广场第二步image info详情，来拼凑的数据才是完整的
	 * @param info
	 */
	public void updateFromSquareImageInfo(SquareImageInfo info) {
		
		// Fills in fields the list data lacks. The show and request picture counts fall back to 0
		// when the detail gives null.
		this.publisherName = info.getSupplierName();
		
		if(info.getShowPicNum() != null)
			this.showPicNum = info.getShowPicNum();
		else
			this.showPicNum = 0;
		
		this.commentNum = info.getComentsNum();
		this.praiseNum = info.getPraiseNum();
		
		if(info.getRequestPicNum() != null)
			this.requestPicNum = info.getRequestPicNum();
		else
			this.requestPicNum = 0;
		
		this.isBuy = info.getIsBuy();
		
		// Marks the entry as completed from detail data; this flag survives parcelling.
		this.updatedFromImageInfo = true;
	}

}
