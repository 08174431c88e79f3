/*
 * Displays FriendInfo entries in a ListView through a view-holder adapter and shows each entry's
 * nickname in a message_item row. onCreate creates the presentation model, inflates the layout
 * with it and only then sets up the list, because getListView looks the view up in that layout.
 * The adapter reads the activity's friends list directly, so it shows whatever the list holds when
 * rows are drawn. onDelete, the other NavigationListener callback, does nothing.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.FriendInfo;
import com.melnenix.ui.pm.MessagePresentationModel;
import com.melnenix.ui.pm.NavigationListener;
import com.garretor.melnenix.R;

import java.util.ArrayList;

/**
 * Shows the friends list and closes itself when onBack fires (the back button).
 */
public class MessagesDetailActivity extends AbstractActivity implements NavigationListener {

    private FriendsAdapter adapter;
    /**
     * Shared with FriendsAdapter, which indexes it by position; after a change, the adapter needs
     * notifyDataSetChanged to redraw.
     */
    private ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();

    MessagePresentationModel presentationModel;

    private void performReLogin2() {

    }

    private void setupListView() {
        getListView().setDivider(null);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        adapter = new FriendsAdapter(this);
        getListView().setAdapter(adapter);
    }

    /**
     * Holds the four child views found once for each inflated row, so recycled rows skip the
     * findViewById lookups.
     */
    public class ViewHolder {
        Button acceptButton;
        Button cancelButton;
        ImageView avatar;
        TextView subject;
    }

    private class FriendsAdapter extends BaseAdapter {

        private Context context;

        public FriendsAdapter(Context context) {
            this.context = context;
        }

        public FriendInfo getFriend(int position) {
            return friends.get(position);
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return getFriend(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift whenever entries are inserted or removed
            // ahead of a row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder = null;

            // A null convertView means a new row, so it is inflated and its children are cached in
            // the tag; otherwise the cached holder is reused.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.message_item, parent, false);
                holder = new ViewHolder();
                holder.subject = (TextView) view.findViewById(R.id.message_content_subject);
                holder.avatar = (ImageView) view.findViewById(R.id.message_item_im);
                holder.acceptButton = (Button) view.findViewById(R.id.new_friend_accept);
                holder.cancelButton = (Button) view.findViewById(R.id.new_friend_cancel);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            FriendInfo friend = friends.get(position);
            // A null entry keeps the text the recycled row last showed; avatar and buttons are
            // never filled here.
            if (friend != null) {
                holder.subject.setText(friend.getNickName());
            }

            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must exist before inflateView, which receives it.
        presentationModel = new MessagePresentationModel(this, 5, this);
        inflateView(R.layout.activity_message, presentationModel);
        performReLogin2();
        setupListView();
    }

    public ListView getListView() {
        // Looks the view up on every call instead of caching it, so it depends on the layout
        // already being inflated.
        return (ListView) findViewById(R.id.lv_content);
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onBack() {
        // The back button closes this screen.
        finish();
    }
}
