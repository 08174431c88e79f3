/*
 * Binds one order row: updateData stores the order and its index, and getItemPic withholds the
 * image URL while the parent's lockState is set.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.entity.OrderInfo;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MyBusinessInfoItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<OrderInfo> {
	MyBusinessFragmentPm pm;
	OrderInfo mOrderInfo;
	int pos;

	public MyBusinessInfoItemPresentationModel(MyBusinessFragmentPm pm) {
		this.pm = pm;
	}

	public int getItemTextVisibility() {
		// Status 0 makes the row's text visible and any other status hides it;
		// getItemFrameVisibility follows the same rule.
		return (mOrderInfo.getStatus() == 0) ? View.VISIBLE
				: View.GONE;
	}

	public int getItemFrameVisibility() {
		return (mOrderInfo.getStatus() == 0) ? View.VISIBLE
				: View.GONE;
	}

	@Override
	public void updateData(int index, OrderInfo itemData) {
		mOrderInfo = itemData;
		pos = index;
	}

	public String getItemPic() {
		if(pm.lockState)
			return null;
		else
			return mOrderInfo.getSmallImageURL();
	}
}
