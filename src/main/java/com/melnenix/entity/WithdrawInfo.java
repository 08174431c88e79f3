package com.melnenix.entity;

/**
 * One cash-out order as alipay/getCashOutOrders lists it, filled by Gson from the JSON field names:
 * the amount, when it was placed (ms) and its state text.
 */
public class WithdrawInfo {
	float fund;
	long operate_time;
	String description;

	public float getFund() {
		return fund;
	}

	public long getOperate_time() {
		return operate_time;
	}

	public String getDescription() {
		return description;
	}
}
