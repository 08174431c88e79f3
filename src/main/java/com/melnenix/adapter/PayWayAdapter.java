/*
 * Lists payment methods, each with a radio button, and lets the user choose one. The choice lives
 * in the checked array, which is sized from payWays at construction and indexed by position.
 * selectItem clears the array and sets one entry, and a tap on either the row or its radio button
 * calls it. The chosen method's type reaches selectedType only when getView binds the checked row,
 * so getSelectedType answers correctly after the redraw that notifyDataSetChanged triggers, and
 * returns 0 before any choice.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnenix.entity.PayWayInfo;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.List;

public class PayWayAdapter extends BaseAdapter{
	private Context context;
	List<PayWayInfo> payWays;
	boolean[] checked = null;
	public class PayWayHolder{
		ImageView icon;
		TextView name;
		RadioButton radio;
	}

	public PayWayAdapter(Context context,List<PayWayInfo> payWays) {
		 this.context = context;
		 this.payWays = payWays;

		checked = new boolean[this.payWays.size()];
		for(int i=0; i<this.payWays.size(); i++){
			checked[i] = false;
		}
	}

	public int getSelectedType(){
		return selectedType;
	}

	int selectedType;
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

	/**
	 * Negative positions are ignored; a position at or past the array's length throws.
	 */
	public void selectItem(int position){
		if(position >= 0) {
			//只允许选中一个 ，所以把之前选中的删除
			for(int i=0; i<payWays.size(); i++){
				checked[i] = false;
			}
			checked[position] = true;

			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return payWays.size();
	}

	@Override
	public Object getItem(int position) {
		return payWays.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PayWayHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.pay_way_list_item, null);
			holder = new PayWayHolder();
			holder.icon = (ImageView) view.findViewById(R.id.iv_pay_way);
			holder.name= (TextView) view.findViewById(R.id.tv_pay_way_name);
			holder.radio= (RadioButton) view.findViewById(R.id.radio_btn);
			view.setTag(holder);
		} else {
			holder = (PayWayHolder) view.getTag();
		}
		holder.radio = (RadioButton) view.findViewById(R.id.radio_btn);
		PayWayInfo payWayInfo = payWays.get(position);
		holder.icon.setImageResource(payWayInfo.getResId());
		holder.name.setText(payWayInfo.getPayWayStr());

		holder.radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectItem(position);
			}
		});

		// For example, after a tap on row 1, the rebind of row 1 sets selectedType from
		// payWays.get(1), and every other row binds unchecked.
		if(checked[position]){
			holder.radio.setChecked(true);
			selectedType = payWays.get(position).getPayWayType();
		}
		else {
			holder.radio.setChecked(false);
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectItem(position);
			}
		});

		return view;
	}
}
