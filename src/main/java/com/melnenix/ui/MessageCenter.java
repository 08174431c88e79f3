/*
 * Shows badge counts for visible chat messages, comments and likes, refreshed on every resume, and
 * opens the lists behind them. The star and comment lists are started for a result. When one
 * returns RESULT_OK, the like or comment count is cleared in MessageNotifier, and the next resume
 * redraws the badges with the new values.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnenix.data.DataProvider;
import com.melnenix.util.MessageNotifier;
import com.garretor.melnenix.R;

public class MessageCenter  extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   setContentView(R.layout.message_center_layout);
	   findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			finish();
		}
	});
  
	   messageCountView = (TextView)findViewById(R.id.message_count_tv);
	   praiseCountView = (TextView)findViewById(R.id.praise_count_tv);
	   commentCountView = (TextView)findViewById(R.id.comment_count_tv);
	}
	
	/**
	 * Assigned in onCreate, which always runs before onResume reads them.
	 */
	TextView messageCountView;
	TextView commentCountView;
	TextView praiseCountView;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each of the three counts follows the same rule: zero or less hides the badge, 1 to 99
		// shows the number, and 100 or more shows 99+. For example, 150 becomes 99+ and 7 shows as
		// 7.
		final  int messageCount = DataProvider.getInstance().getVisibleMessages().size();
		if(messageCount <= 0)
		{

			messageCountView.setVisibility(View.GONE);
		}else
		{

			messageCountView.setVisibility(View.VISIBLE);
			
			if(messageCount <100)
			{

				messageCountView.setText(messageCount+"");
			}else {

				messageCountView.setText( "99+");
			}
		}
		
		int commentCount = MessageNotifier.getInstance().getCommentCount();
		
		if(commentCount <= 0)
		{

			commentCountView.setVisibility(View.GONE);
		}else
		{

			commentCountView.setVisibility(View.VISIBLE);
			
			if(commentCount <100)
			{

				commentCountView.setText(commentCount+"");
			}else {

				commentCountView.setText( "99+");
			}
		}
		
		int praiseCount = MessageNotifier.getInstance().getLikeCount();
		
		if(praiseCount <= 0)
		{

			praiseCountView.setVisibility(View.GONE);
		}else
		{

			praiseCountView.setVisibility(View.VISIBLE);
			
			if(praiseCount <100)
			{

				praiseCountView.setText(praiseCount+"");
			}else {

				praiseCountView.setText( "99+");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Code 1001 is the request code used for the star list, so a successful return clears
			// the like count; 1002 belongs to the comment list and clears comments.
			case 1001:
			{
				MessageNotifier.getInstance().clearLikeCount();
				break; 
			}
			case 1002:
			{
				MessageNotifier.getInstance().clearCommentCount();
				break; 	
			}

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onCircleClick(View x)
	{
		Intent intent = new Intent(this,MessagesActivity.class);
		startActivity(intent);
		
	}

	public void onCommentClick(View x)
	{
		openMessageList("CommentMessage");
		
	}
	
	public void onStarClick(View x)
	{
		openMessageList("StarMessage");
		
	}
	
    private void openMessageList(String type)
    { 	

		Intent intent = new Intent(this,MessagesActivity2.class);
		intent.putExtra("MessageType", type);
		
		// Only these two types are started for a result, so only they can clear a count on return;
		// any other type starts without one.
		if(type.equals("StarMessage"))
		{
			startActivityForResult(intent, 1001);
	        
		}else if(type.endsWith("CommentMessage"))
		{
        startActivityForResult(intent, 1002);    
			
		}else {
			startActivity(intent);	
		}
	}
	
}
