package com.melnenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnenix.entity.WithdrawInfo;
import com.garretor.melnenix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of the user's withdrawal orders: amount, time and state.
 */
public class WithdrawOrderAdapter extends BaseAdapter {

	private Context context;
	private List<WithdrawInfo> orders;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public WithdrawOrderAdapter(Context context, List<WithdrawInfo> orders) {
		this.context = context;
		this.orders = orders;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_order_item, parent, false);
			holder = new ViewHolder();
			holder.amount = (TextView) convertView.findViewById(R.id.withdraw_order_amount);
			holder.time = (TextView) convertView.findViewById(R.id.withdraw_order_time);
			holder.state = (TextView) convertView.findViewById(R.id.withdraw_order_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WithdrawInfo order = orders.get(position);
		holder.amount.setText(String.format("%.2f", order.getFund()));
		holder.time.setText(timeFormat.format(new Date(order.getOperate_time())));
		holder.state.setText(order.getDescription());
		return convertView;
	}

	static class ViewHolder {
		TextView amount;
		TextView time;
		TextView state;
	}
}
