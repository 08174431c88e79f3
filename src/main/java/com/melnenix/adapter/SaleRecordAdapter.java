/*
 * Lists sale records, one row per order, showing the buyer's name, the order's update time
 * formatted by AppUtils, and a head picture. The three lists passed in are parallel and are read
 * at the same position. Only orders sets the count, so imageIds and buyNames must be at least as
 * long as orders. Rows are recycled through the SaleRecordHolder kept in each view's tag.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.OrderInfo;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;

import java.util.List;

public class SaleRecordAdapter extends BaseAdapter {
	private List<OrderInfo> orders;
	private Context context;
	private SaleRecordHolder holder;
	private List<Long> imageIds;
	private List<String> buyNames;
	private DisplayImageOptions displayOptions;

	public SaleRecordAdapter(Context context, List<OrderInfo> orders, List<Long> imageIds, List<String> buyNames) {
		this.context = context;
		this.orders = orders;
		this.imageIds = imageIds;
		this.buyNames = buyNames;

		// The stub shows while loading and after a failure. Bitmaps are cached in memory and on
		// disk and decoded as RGB_565, at two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView =
					LayoutInflater.from(context).inflate(R.layout.item_sale_record, null);
			holder = new SaleRecordHolder();
			holder.buyName =
					(TextView) convertView.findViewById(R.id.buy_name);
			holder.payTime = (TextView) convertView.findViewById(R.id.pay_Time);
			holder.headPic = (ImageView) convertView.findViewById(R.id.buy_head_pic);
			convertView.setTag(holder);
		} else {
			holder = (SaleRecordHolder) convertView.getTag();
		}

		OrderInfo order = orders.get(position);
		long imageId = imageIds.get(position);
		String buyName = buyNames.get(position);
		holder.buyName.setText(buyName);
		holder.payTime.setText(AppUtils.formatDateTimeMinutes(order.getUpdateTime()));

		// An id of 0 or below loads nothing and shows the stub.
		if (imageId > 0) {
			// For example, imageId 42 loads baseUrl followed by image/download/42.
			ImageLoader.getInstance().displayImage(AppConfig.ServerAddress.baseUrl+"image/download/"+imageId, holder.headPic, displayOptions, null);
		} else {
			// Cancelling first stops a load started for this recycled view's earlier row from
			// replacing the stub.
			ImageLoader.getInstance().cancelDisplayTask(holder.headPic);
			holder.headPic.setImageResource(R.drawable.ic_stub);
		}
		return convertView;
	}

	private class SaleRecordHolder {
		public TextView  buyName,payTime;
		public ImageView headPic;
	}
}
