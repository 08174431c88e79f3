/*
 * Payment account that can be passed through an Android Parcel and shows its account number
 * masked. Only pay_type, accountNo, accountDetail and accountName are written and read back, so id
 * and userId come out of a parcel as 0.
 */
package com.melnenix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayAccountEntity implements Parcelable {
	long id;
	int pay_type;
	String accountNo;// 账号
	long userId;
	String accountDetail;// 详情
	String accountName;// 帐号名称
	public static final Parcelable.Creator<PayAccountEntity> CREATOR = new Creator<PayAccountEntity>() {
		@Override
		public PayAccountEntity createFromParcel(Parcel in) {
			int pay_type = in.readInt();
			String accountNo = in.readString();
			String accountDetail = in.readString();
			String accountName = in.readString();
			return new PayAccountEntity(pay_type,accountNo,accountDetail,accountName);
		}

		@Override
		public PayAccountEntity[] newArray(int size) {
			return new PayAccountEntity[size];
		}
	};
	
	public PayAccountEntity() {
		super();
	}
	public PayAccountEntity(int pay_type, String accountNo, String accountDetail, String accountName){
		this.pay_type =pay_type;
		this.accountNo =accountNo;
		this.accountDetail =accountDetail;
		this.accountName =accountName;
	}
	/**
	 * 获取打码后的帐号：保留前后若干字符，中间部分用**代替
	 */
	public String getAccountNo() {
		String regex = "";//获取正则表达式
		String replacement = "";///字符替换式
		if(accountNo.contains("@")){//电子邮箱帐号
			regex="(\\w{1})(\\w+)(\\w{1})(@\\w+)";
			replacement = "$1**$3$4";
		}else{
			// alen and blen both equal len/3 clamped to between 1 and 4; the 11-digit 13812345678
			// gives 3, the greedy middle group takes 1234, and the result is 138**5678.
			int len = accountNo.length();
			int alen = len/3>1?(len/3<4?len/3:4):1;
			int blen = len/3>1?(len/3>3?4:len/3):1;
			regex="(\\w{"+alen+"})(\\w+)(\\w{"+blen+"})(\\w+)";
			replacement = "$1**$3$4";
		}
		// If the pattern does not match, for example a three-character number that is shorter than
		// the four word characters needed, the text is returned unmasked; accountNo must be
		// non-null or contains throws NullPointerException.
		return accountNo.replaceAll(regex, replacement);
	}
	/**
	 * 获取实际的帐号
	 */
	public String getRelAccountNo(){
		return accountNo;
	}


	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getPay_type() {
		return pay_type;
	}
	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getAccountDetail() {
		return accountDetail;
	}
	public void setAccountDetail(String accountDetail) {
		this.accountDetail = accountDetail;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	@Override
	public String toString() {
		return "PayAccountEntity{" +
				"id=" + id +
				", pay_type=" + pay_type +
				", accountNo='" + accountNo + '\'' +
				", userId=" + userId +
				", accountDetail='" + accountDetail + '\'' +
				", accountName='" + accountName + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.pay_type);
		dest.writeString(this.accountNo);
		dest.writeString(this.accountDetail);
		dest.writeString(this.accountName);
	}
}
