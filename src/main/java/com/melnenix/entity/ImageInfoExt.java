/*
 * Holds one image record: its ids, owner, times, MD5 and description, its sale data (price,
 * supplier, on-sale flag) and its social counters, and exposes it through the ImageItem and
 * SquareImageDetail interfaces and Android's Parcelable. Instances are built from plain arguments,
 * two ProBuffer structures, an org.json JSONObject, a Gson JsonObject or a Parcel. Each of these
 * sources fills a different subset of fields and leaves the rest at Java defaults. Download URLs
 * are formed by appending the image id, or nImageId, to the configured server base URL.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order.
 */
package com.melnenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.melnenix.data2.ImageItem;
import com.melnenix.data2.SquareImageDetail;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.UILApplication;
import com.garretor.group.pojo.probuffer.GroupRecentImageProBuffer;
import com.garretor.user.pojo.probuffer.UserMediumProBuffer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageInfoExt implements Parcelable,ImageItem,SquareImageDetail {
	/**
	 * Values kept in type: the OwnMedium constructor sets PERSON_IMAGER with subjectId as the
	 * current user, and the RecentImage constructor sets GROUP_IMAGER with subjectId as the group
	 * being shown.
	 */
	public static final int PERSON_IMAGER = 0;
	public static final int GROUP_IMAGER = 1;

	public long id;
	public long subjectId;
	public int type;
	public long audioId;
	public int rating;
	public int status;
	public long owner;
	public long creatTime;
	public long updateTime;
	public String MD5;
	public String description;
	public long coverId;

	public int height;
	public int width;
	public long lenth;

	// 是否为被选择状态
	public boolean isSelect = false;
	// 是否为点击状态, 已达到对不同缩略图的跳转
	public boolean isTouched = false;
	/**
	 * Set through setPosition and returned by getPosition; no constructor fills it and it is not
	 * parceled, so it stays 0 until set.
	 */
	private int position; // 当数据显示的时候所在的位置
	private List<Long> praise;

	public ImageInfoExt() {
	}

	public ImageInfoExt(Long id) {
		this.id = id;
	}

	/**
	 * Returned by both getIsonsale and getIsOnSale; filled from the "isOnsale" key or constructor
	 * arguments, and 0 when absent.
	 */
	public int isOnsale;
	private double price;
	private long supplier;

	public int getIsonsale() {
		return isOnsale;
	}

	public void setIsonsale(int isonsale) {
		this.isOnsale = isonsale;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public long getSupplier() {
		return supplier;
	}

	public void setSupplier(long supplier) {
		this.supplier = supplier;
	}

	/**
	 * The boxed parameters are unboxed into primitive fields, so null for any Long or Integer
	 * argument throws NullPointerException; coverId, the sale fields, the counters and nImageId
	 * stay 0.
	 */
	public ImageInfoExt(Long id, Long subjectId, Integer type, Long audioId, Integer rating, Integer status, Long owner, Long creatTime, Long updateTime, String MD5, String description) {
		this.id = id;
		this.subjectId = subjectId;
		this.type = type;
		this.audioId = audioId;
		this.rating = rating;
		this.status = status;
		this.owner = owner;
		this.creatTime = creatTime;
		this.updateTime = updateTime;
		this.MD5 = MD5;
		this.description = description;
	}

	/**
	 * Delegates the eleven common fields to the constructor above, then adds the sale and social
	 * fields; coverId and nImageId stay 0.
	 */
	public ImageInfoExt(Long id, Long subjectId, Integer type, Long audioId, Integer rating, Integer status, Long owner, Long creatTime, Long updateTime, String MD5, String description,
						int isOnsale, double price, long supplier, int showPicNum,int praiseNum,int commentNum,int requestPicNum,int saleNum,int isBuy,boolean isPraise) {
		this(id,subjectId,type,audioId,rating,status,owner,creatTime,updateTime,MD5,description);
		this.isOnsale = isOnsale;
		this.price = price;
		this.supplier = supplier;
		this.isPraise = isPraise;
		this.showPicNum = showPicNum;
		this.praiseNum = praiseNum;
		this.commentNum = commentNum;
		this.requestPicNum = requestPicNum;
		this.saleNum = saleNum;
		this.isBuy = isBuy;
	}

	/**
	 * Same fields as the eleven-argument constructor plus coverId and sale data; the social
	 * counters, isPraise, isBuy and nImageId stay at 0 or false.
	 */
	public ImageInfoExt(Long id, Long subjectId, Integer type, Long audioId, Integer rating, Integer status, Long owner, Long creatTime, Long updateTime, String MD5, String description, long coverId, int isonsale, double price, long supplier) {
		this.id = id;
		this.subjectId = subjectId;
		this.type = type;
		this.audioId = audioId;
		this.rating = rating;
		this.status = status;
		this.owner = owner;
		this.creatTime = creatTime;
		this.updateTime = updateTime;

		this.MD5 = MD5;
		this.description = description;
		this.coverId = coverId;

		this.isOnsale = isonsale;
		this.price = price;
		this.supplier = supplier;
	}

	/**
	 * price and nImageId are unboxed as well, so a null there throws NullPointerException;
	 * coverId, isOnsale and supplier stay 0.
	 */
	public ImageInfoExt(Long id, Long subjectId, Integer type, Long audioId, Integer rating, Integer status, Long owner, Long creatTime, Long updateTime, String MD5, String description, Double price, Long nImageId) {
		this.id = id;
		this.subjectId = subjectId;
		this.type = type;
		this.audioId = audioId;
		this.rating = rating;
		this.status = status;
		this.owner = owner;
		this.creatTime = creatTime;
		this.updateTime = updateTime;

		this.MD5 = MD5;
		this.description = description;

		this.price = price;
		this.nImageId = nImageId;
	}

	/**
	 * creatTime is copied from updateTime, owner comes from the source id and subjectId is the
	 * current user's id. Only the first audio unit is kept, and with none audioId stays 0; status,
	 * sale fields and counters are left at their defaults.
	 */
	public ImageInfoExt(UserMediumProBuffer.UserMediumStruture.OwnMedium pojo) throws NullPointerException {
		if (null == pojo) {
			throw new NullPointerException();
		}
		this.updateTime = pojo.getDateTime().getCalendarTime();
		this.creatTime = this.updateTime;
		if(pojo.getAudioUnitCount() > 0) {
			this.audioId = pojo.getAudioUnitList().get(0).getAudioId();
		}
		this.id = pojo.getImageId();
		this.rating = pojo.getRating();
		this.description = pojo.getDescription();
		this.owner = pojo.getSourceId();
		this.type = PERSON_IMAGER;
		this.subjectId = UILApplication.getCurrentUserId();
		this.MD5  = pojo.getMd5Code();
	}

	/**
	 * There is no null check, so a null recentImage throws NullPointerException at the first call.
	 * owner receives the supplier id, which getSupplierId later returns; audioId, status and
	 * description stay at their defaults.
	 */
	public ImageInfoExt(GroupRecentImageProBuffer.GroupRecentImageStruture.RecentImage recentImage, long currentDisplayGroupId) {
		this.id = recentImage.getImageId();
		this.owner = recentImage.getSupplierId();
		this.updateTime = recentImage.getCreateTime().getCalendarTime();
		this.creatTime = this.updateTime;
		this.rating = recentImage.getRating();
		this.type = GROUP_IMAGER;
		this.subjectId = currentDisplayGroupId;
		this.MD5 = recentImage.getMd5Code();
	}

	/**
	 * Each field is read in its own try block so one bad key does not stop the rest. With org.json
	 * a missing key or a wrongly typed value raises JSONException, which is printed and leaves the
	 * field at its Java default; isPraise and the counters are not read here.
	 */
	public ImageInfoExt(JSONObject obj) {
		// The pk keys and id share one block: the first failing read skips the rest of the block,
		// so a missing "md5" also leaves id at 0.
		try {
			JSONObject pkObj = obj.getJSONObject("pk");
			this.subjectId = pkObj.getLong("subjectId");
			this.type = pkObj.getInt("type");
			this.MD5 = pkObj.getString("md5");
			this.id = obj.getLong("id");
		} catch (UnsupportedOperationException e) {
			throw new IllegalArgumentException("Init ImageInfoExt Error,ImageInfoExt(JsonObject object)");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.audioId = obj.getLong("audioId");
		} catch (UnsupportedOperationException e) {
			this.audioId = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.rating = obj.getInt("rating");
		} catch (UnsupportedOperationException e) {
			this.rating = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.status = obj.getInt("status");
		} catch (UnsupportedOperationException e) {
			this.status = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.owner = obj.getLong("owner");
		} catch (UnsupportedOperationException e) {
			this.owner = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.creatTime = obj.getLong("creatTime");
		} catch (UnsupportedOperationException e) {
			this.creatTime = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.updateTime = obj.getLong("updateTime");
		} catch (UnsupportedOperationException e) {
			this.updateTime = 0;
		}catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.description = obj.getString("description");
		} catch (UnsupportedOperationException e) {
			this.description = "";
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// These last three blocks catch any Exception; the field keeps 0 whatever fails.
		try {
			this.isOnsale = obj.getInt("isOnsale");
		} catch (UnsupportedOperationException e) {
			this.isOnsale = 0;
		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			this.price = obj.getDouble("price");
		}catch (UnsupportedOperationException e){
			this.price = 0;
		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			this.supplier = obj.getLong("supplier");
		}catch (UnsupportedOperationException e){
			this.supplier = 0;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Gson returns null for a missing key, so "pk", its three keys and "id" must be present;
	 * otherwise the NullPointerException leaves this constructor. A later key that is missing or an
	 * explicit JSON null (UnsupportedOperationException) falls back to 0 or "".
	 */
	public ImageInfoExt(JsonObject o) {
		// A JSON null in this block throws UnsupportedOperationException, which is rethrown as
		// IllegalArgumentException; a "pk" that is not an object fails the cast with an uncaught
		// ClassCastException.
		try {
			JsonObject pkObj = o.getAsJsonObject("pk");
			this.subjectId = pkObj.get("subjectId").getAsLong();
			this.type = pkObj.get("type").getAsInt();
			this.MD5 = pkObj.get("md5").getAsString();
			this.id = o.get("id").getAsLong();
		} catch (UnsupportedOperationException e) {
			throw new IllegalArgumentException("Init ImageInfoExt Error,ImageInfoExt(JsonObject object)");
		}

		// From here through description only a missing key or a JSON null falls back; a wrongly
		// typed value such as "rating": "abc" throws NumberFormatException out of the constructor.
		try {
			this.audioId = o.get("audioId").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.audioId = 0;
		}

		try {
			this.rating = o.get("rating").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.rating = 0;
		}

		try {
			this.status = o.get("status").getAsInt();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.status = 0;
		}

		try {
			this.owner = o.get("owner").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.owner = 0;
		}

		try {
			this.creatTime = o.get("creatTime").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.creatTime = 0;
		}

		try {
			this.updateTime = o.get("updateTime").getAsLong();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.updateTime = 0;
		}

		try {
			this.description = o.get("description").getAsString();
		} catch (UnsupportedOperationException | NullPointerException e) {
			this.description = "";
		}

		// From price on, any Exception is caught, so a wrong type also falls back, e.g. "price":
		// "abc" leaves price at 0.
		try{
			this.price = o.get("price").getAsDouble();
		}catch (Exception e) {
			this.price = 0;
		}

		try{
			this.supplier = o.get("supplier").getAsLong();
		}catch (Exception e) {
			this.supplier = 0;
		}

		try{
			this.isOnsale = o.get("isOnsale").getAsInt();
		}catch (Exception e) {
			this.isOnsale = 0;
		}

		try{
			this.isPraise = o.get("isPraise").getAsBoolean();
		}catch (Exception e) {
			this.isPraise = false;
		}

		try{
			this.showPicNum = o.get("showPicNum").getAsInt();
		}catch (Exception e) {
			this.showPicNum = 0;
		}

		try{
			this.praiseNum = o.get("praiseNum").getAsInt();
		}catch (Exception e) {
			this.praiseNum = 0;
		}

		try{
			this.commentNum = o.get("commentNum").getAsInt();
		}catch (Exception e) {
			this.commentNum = 0;
		}

		try{
			this.requestPicNum = o.get("requestPicNum").getAsInt();
		}catch (Exception e) {
			this.requestPicNum = 0;
		}

		try{
			this.saleNum = o.get("saleNum").getAsInt();
		}catch (Exception e) {
			this.saleNum = 0;
		}
	}

	@Override
	public long getId() {
		return id;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public int getType() {
		return type;
	}

	@Override
	public long getAudioId() {
		return audioId;
	}


	@Override
	public int getRating() {
		return rating;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public long getOwner() {
		return owner;
	}

	/**
	 * Same value as getOwner.
	 */
	public long getOwnerId() {
		return owner;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getMD5() {
		return MD5;
	}

	@Override
	public String getDescription() {
		return description;
	}

    /**
     * The boxed parameter means null throws NullPointerException on unboxing; setUpdateTime below
     * behaves the same.
     */
    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }




	/**
	 * 根据id查询图片的地址
	 */
	public String getImageURL() {
		// Built from id alone: for id 42 this is baseUrl + "image/download/42", and the small
		// variant appends "?type=small".
		return AppConfig.ServerAddress.baseUrl + "image/download/" + getId();
	}
	
	public String getImageUrl() {
		return getImageURL();
	}
	
	@Override
	public String getImageUrlSmall() {
		return getSmallImageURL();
	}
	/**
	 * Uses nImageId in the same pattern; it is 0 unless set by the price constructor, setnImageId
	 * or a parcel, which gives ".../image/download/0".
	 */
	public String getnImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + getnImageId();
	}
	
	public String getSmallImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + getId() + "?type=small";
	}
	
	public String getnSmallImageURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + getnImageId() + "?type=small";
	}


	/**
	 * 根据音频的id查询音频文件
	 *
	 */
	public String getAudioURL(){
		// Relative, with no baseUrl: audioId 7 gives "audio/download/7".
		// ImgPlayMediaPlayer.startPlayback prepends baseUrl to a relative path like this.
		return "audio/download/"+getAudioId();
	}
	@Override
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Returns null in every case, so callers must not dereference the result.
	 */
	public String getPublisherName() {
		return null;
	}

	/**
	 * No file descriptors are written, so the Parcelable contents bitmask is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format that ImageInfoExt(Parcel) reads back, and any added or
		// moved field needs the same change there. height, width, lenth, isSelect, isTouched,
		// position and isBuy are not written, so an unparceled copy has them at their defaults.
		dest.writeLong(id);
		dest.writeLong(subjectId);
		dest.writeInt(type);
		dest.writeLong(audioId);
		dest.writeInt(rating);
		dest.writeInt(status);
		dest.writeLong(owner);
		dest.writeLong(creatTime);
		dest.writeLong(updateTime);
		dest.writeString(MD5);
		dest.writeString(description);
		dest.writeLong(coverId);
		dest.writeDouble(price);
		dest.writeLong(supplier);
		dest.writeInt(isOnsale);
		// isPraise travels as one byte, 1 or 0, and reads back as true only for 1.
		dest.writeByte((byte) (isPraise?1:0));
		dest.writeInt(showPicNum);
		dest.writeInt(praiseNum);
		dest.writeInt(commentNum);
		dest.writeInt(requestPicNum);
		dest.writeInt(saleNum);
		dest.writeLong(nImageId);
	}

	/**
	 * Required by Parcelable; the system calls createFromParcel to rebuild instances, for example
	 * from Intent extras.
	 */
	public static final Parcelable.Creator<ImageInfoExt> CREATOR
			= new Parcelable.Creator<ImageInfoExt>() {
		public ImageInfoExt createFromParcel(Parcel in) {
			return new ImageInfoExt(in);
		}

		public ImageInfoExt[] newArray(int size) {
			return new ImageInfoExt[size];
		}
	};

	ImageInfoExt(Parcel in) {

		// Reads in exactly the order writeToParcel writes; a mismatch would shift every later
		// value.
		id = in.readLong();
		subjectId = in.readLong();
		type = in.readInt();
		audioId = in.readLong();
		rating = in.readInt();
		status = in.readInt();
		owner = in.readLong();
		creatTime = in.readLong();
		updateTime = in.readLong();
		MD5 = in.readString();
		description = in.readString();
		coverId = in.readLong();
		price = in.readDouble();
		supplier = in.readLong();
		isOnsale = in.readInt();
		isPraise = in.readByte() == 1;
		showPicNum = in.readInt();
		praiseNum = in.readInt();
		commentNum = in.readInt();
		requestPicNum = in.readInt();
		saleNum = in.readInt();
		nImageId = in.readLong();
	}

	@Override
    public String toString() {
        // Covers the identity, media and sale fields; isPraise, the social counters, isBuy and
        // nImageId are left out.
        return "ImageInfoExt{" +
                "id=" + id +
                ", subjectId=" + subjectId +
                ", type=" + type +
                ", audioId=" + audioId +
                ", rating=" + rating +
                ", status=" + status +
                ", owner=" + owner +
                ", creatTime=" + creatTime +
                ", updateTime=" + updateTime +
                ", MD5='" + MD5 + '\'' +
                ", description='" + description + '\'' +
                ", coverId=" + coverId +
                ", height=" + height +
                ", width=" + width +
                ", lenth=" + lenth +
                ", isSelect=" + isSelect +
                ", isTouched=" + isTouched +
                ", position=" + position +
				", isonsale=" + isOnsale +
				", price=" + price +
				", supplier=" + supplier +
                '}';
    }


	/**
	 * Filled by the Gson constructor, the twenty-one-argument constructor,
	 * updateImageBySquareImageInfo or a parcel; saleNum is exposed as getBuyNum.
	 */
	public boolean isPraise;
	public int showPicNum;
	public int praiseNum;
	public int commentNum;
	public int requestPicNum;
	public int saleNum;

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	/**
	 * Refreshes isBuy and the six social values from the square-image record and leaves identity,
	 * price and times untouched; a null argument throws NullPointerException.
	 */
	public void updateImageBySquareImageInfo(SquareImageInfo squareImageInfo){
		isBuy = squareImageInfo.getIsBuy();
		isPraise = squareImageInfo.isPraise();
		praiseNum = squareImageInfo.getPraiseNum();
		saleNum = squareImageInfo.getSaleNum();
		showPicNum = squareImageInfo.getShowPicNum();
		requestPicNum = squareImageInfo.getRequestPicNum();
		commentNum = squareImageInfo.getComentsNum();
	}

	@Override
	public boolean getPraise() {
		return isPraise;
	}

	@Override
	public int getShowPicNum() {
		return showPicNum;
	}

	@Override
	public int getPraiseNum() {
		return praiseNum;
	}

	@Override
	public int getComentsNum() {
		return commentNum;
	}

	@Override
	public int getRequestPicNum() {
		return requestPicNum;
	}

	@Override
	public int getBuyNum() {
		return saleNum;
	}

	@Override
	public long getImageId() {
		return id;
	}
	@Override
	public boolean isSelect() {
		return false;
	}

	@Override
	public int getIsBuy() {
		return isBuy;
	}
	@Override
	public int getIsOnSale() {
		return isOnsale;
	}

	/**
	 * Returns owner, not the supplier field; the RecentImage constructor stores the supplier id in
	 * owner.
	 */
	@Override
	public long getSupplierId() {
		return owner;
	}

	/**
	 * setIsPraise and setPraise both write isPraise.
	 */
	public void setIsPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public void setShowPicNum(int showPicNum) {
		this.showPicNum = showPicNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setRequestPicNum(int requestPicNum) {
		this.requestPicNum = requestPicNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public void setPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMD5(String MD5) {
		this.MD5 = MD5;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setOwner(long owner) {
		this.owner = owner;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * Set by the twenty-one-argument constructor, setIsBuy and updateImageBySquareImageInfo; it is
	 * not parceled, so it reads 0 after unparceling.
	 */
	int isBuy;

	/**
	 * Second image id, read only by the n-prefixed URL getters and parceled as the last field.
	 */
	long nImageId;

	public long getnImageId() {
		return nImageId;
	}

	public void setnImageId(long nImageId) {
		this.nImageId = nImageId;
	}
}
