/*
 * Shows a list of strings, one per item_choice row, and reuses a recycled row through the
 * ChoiceHolder stored in its tag.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garretor.melnenix.R;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {

	public List<String> items;
	LayoutInflater inflater;
	/**
	 * Holds the row bound last; every getView call overwrites it.
	 */
	ChoiceHolder holder;

	public ChoiceAdapter(Context context, List<String> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}


	public int getCount() { return items.size(); }


	public Object getItem(int pos) { return items.get(pos); }

	
	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int pos) { return 0; }


	public View getView(int pos, View layout, ViewGroup parent) {

		if(layout == null) {
			layout = inflater.inflate(R.layout.item_choice, null);
			holder = new ChoiceHolder();
			holder.titleText = (TextView) layout.findViewById(R.id.item_title_text);
			layout.setTag(holder);
		} else {
			holder = (ChoiceHolder) layout.getTag();
		}
		// A null list, or a position past the end of items, makes getView return null instead of a
		// row.
		if(items != null && items.size() > pos) {
			String item = items.get(pos);
			holder.titleText.setText(item);
		} else {
			layout = null;
		}
		
		return layout;
		
	}

	private class ChoiceHolder {
		public TextView titleText;
	}

}
