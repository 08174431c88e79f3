package com.melnenix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretor.melnenix.R;

/**
 * Row of the group message list: sender avatar and name, message text, group name, time, an action
 * button, and three detail labels whose captions the list sets per message kind.
 */
public class GroupMessageInfoItemView extends LinearLayout {

	private final View itemBody;
	private final ImageView avatarView;
	private final TextView nameView;
	private final TextView contentView;
	private final TextView groupNameView;
	private final TextView timeView;
	private final Button actionButton;
	private final TextView firstLabel;
	private final TextView secondLabel;
	private final TextView thirdLabel;

	public GroupMessageInfoItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.group_message_info_item, this);
		itemBody = findViewById(R.id.group_message_item_body);
		avatarView = (ImageView) findViewById(R.id.group_message_avatar);
		nameView = (TextView) findViewById(R.id.group_message_name);
		contentView = (TextView) findViewById(R.id.group_message_content);
		groupNameView = (TextView) findViewById(R.id.group_message_group_name);
		timeView = (TextView) findViewById(R.id.group_message_time);
		actionButton = (Button) findViewById(R.id.group_message_action);
		firstLabel = (TextView) findViewById(R.id.group_message_first_label);
		secondLabel = (TextView) findViewById(R.id.group_message_second_label);
		thirdLabel = (TextView) findViewById(R.id.group_message_third_label);
	}

	public View getItemBody() {
		return itemBody;
	}

	public ImageView getAvatarView() {
		return avatarView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getContentView() {
		return contentView;
	}

	public TextView getGroupNameView() {
		return groupNameView;
	}

	public TextView getTimeView() {
		return timeView;
	}

	public Button getActionButton() {
		return actionButton;
	}

	public void setFirstLabel(String label) {
		firstLabel.setText(label);
	}

	public void setSecondLabel(String label) {
		secondLabel.setText(label);
	}

	public void setThirdLabel(String label) {
		thirdLabel.setText(label);
	}
}
