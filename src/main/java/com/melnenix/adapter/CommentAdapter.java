/*
 * Shows square comments in reverse of the stored order: position 0 maps to the last element of the
 * adapter's own list. The constructor and setComments copy the given list into that internal
 * ArrayList. Each row's avatar is looked up per bind from DataProvider by the comment's group and
 * user id, falling back to user_48. Rows are recycled through a ViewHolder kept in each view's
 * tag.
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
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.SquareComment;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * A private copy, so later changes to the caller's list only show after setComments;
	 * setComments itself does not call notifyDataSetChanged.
	 */
	private List<SquareComment> comments = new ArrayList<SquareComment>();
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	GroupPepoleInfo groupPerson;
	private ViewHolder holder;

	public CommentAdapter(Context context , List<SquareComment> comments) {
		inflater = LayoutInflater.from(context);
		if (comments != null) {
			this.comments.clear();
			this.comments.addAll(comments);
		}
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub) // resource or drawable
				.showImageOnFail(R.drawable.ic_stub) // resource or drawable
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}
	
	/**
	 * A null argument keeps the current comments instead of emptying the list.
	 */
	public void setComments(List<SquareComment> comments) {
		if (comments != null) {
			this.comments.clear();
			this.comments.addAll(comments);
		}
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Reverses the index: with 5 comments, position 0 returns index 4 and position 4 returns
		// index 0.
		return comments.get(comments.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A newly inflated row gets its child views looked up once and stored in a ViewHolder tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder = new ViewHolder();

			holder.username = (TextView) convertView
					.findViewById(R.id.item_comment_username);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_comment_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_comment_time);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_headpic);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SquareComment dto = comments.get(comments.size() - 1 - position);
		
		holder.username.setText(dto.getUserName());
		// Concatenating with an empty string turns a null content into the text "null" rather than
		// passing null to setText.
		holder.content.setText(dto.getContent() + "");

		holder.time.setText(AppUtils.formatDateTimeMinutes(dto.getUpdateTime()));
		
		
		// The author's group profile is fetched on every bind; the avatar is only loaded when a
		// profile exists and its head picture id is positive.
		groupPerson = DataProvider.getInstance().getGroupPeople(dto.getGroupId(), dto.getUserId());
		if (groupPerson!= null && groupPerson.getHeadPic() > 0) {
			ImageLoader.getInstance().displayImage(
					groupPerson.getHeadPicURL(), holder.avatar,
					this.displayOptions, null);
		} else{
			// Setting the placeholder explicitly matters for recycled rows, which would otherwise
			// keep the previous comment's avatar.
			holder.avatar.setImageResource(R.drawable.user_48);
		}

		return convertView;
	}

	private class ViewHolder {
		public TextView username;

		public TextView content;

		public TextView time;
		public ImageView avatar;
	}

}
