/*
 * Adapts an Emojicon array to rows built from emojicon_item, each showing the emoji's string in a
 * TextView.
 */
package com.melnenix.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garretor.melnenix.R;

class EmojiconAdapter extends ArrayAdapter<Emojicon> {

	public EmojiconAdapter(Context context, Emojicon[] data) {
		super(context, R.layout.emojicon_item, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle, and its TextView is cached
		// in a ViewHolder tag so reused rows skip findViewById.
		if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
            ViewHolder holder = new ViewHolder();
			holder.emojiconText = (TextView) convertView.findViewById(R.id.emojicon_icon);
            convertView.setTag(holder);
		}

        Emojicon emojicon = getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.emojiconText.setText(emojicon.getValue());

		return convertView;
	}

	class ViewHolder {
		TextView emojiconText;
	}
}
