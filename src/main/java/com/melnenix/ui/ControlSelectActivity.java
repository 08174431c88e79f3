/*
 * Lets the user choose a remote-control target: one of their groups from a list, or their friends
 * through a separate row. Each choice first checks that the matching image list is non-empty. If
 * so, it opens MultiSelectionActivity with a "forWhat" extra naming the mode; otherwise it shows a
 * no-image toast. A tapped group's id is also left in the static ControlService.pendingId.
 * onCreate locks portrait orientation, inflates the layout with a presentation model whose done
 * callback finishes the screen, then loads groups before wiring the views.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.melnenix.Control.ControlService;
import com.melnenix.adapter.GroupAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.pm.ControlSelectActivityPresentationModel;
import com.melnenix.ui.pm.DoneCallback;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.List;

/**
 * @describe 遥控选择界面
 */
public class ControlSelectActivity extends AbstractActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DoneCallback {

    /**
     * 遥控选择展现模型
     */
    ControlSelectActivityPresentationModel presentationModel;

    /**
     * Built from groups in initData, so list positions match indexes into groups.
     */
    private GroupAdapter adapter;

    /**
     * 群信息
     */
    private List<GroupInfo> groups;

    /**
     * 朋友布局
     */
    private LinearLayout friendLayout;

    /**
     * 选择列表
     */
    private ListView selectList;

    private boolean loading = false;

    // 触发群组条目事件
    private void onGroupSelected(int position) {

        // The position indexes groups directly, which relies on the adapter being built from this
        // same list in initData.
        GroupInfo userDate = groups.get(position);
        // Set before the image check, so pendingId holds the tapped group even when only the toast
        // is shown.
        ControlService.pendingId = userDate.getId();
        List<ImageInfoExt> list = DataProvider.getInstance().getImageInfoList(ControlService.pendingId);

        // A null or empty image list for the group leads to the toast instead of the selection
        // screen.
        if (list != null && list.size() != 0) {// 有修图就跳转
            Intent selectPhotoIntent = new Intent(this, MultiSelectionActivity.class);// 跳转到修图页面的选择页
            selectPhotoIntent.putExtra("forWhat", "groups_control");
            // The group id is passed both as an extra and through ControlService.pendingId.
            selectPhotoIntent.putExtra("group_id", ControlService.pendingId);
            startActivity(selectPhotoIntent);
        } else {// 没有就提示Toast
            Toast.makeText(ControlSelectActivity.this, R.string.no_image_for_xiutu, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Must run before initViews, which attaches this adapter to the list.
     */
    private void initData() {
        groups = DataProvider.getInstance().getAllGroups();
        adapter = new GroupAdapter(this,groups);
    }
    private void initViews(){
        friendLayout = (LinearLayout) findViewById(R.id.control_friend_layout);
        friendLayout.setOnClickListener(this);
        //利用好友列表是否为空来设计好友布局是否隐藏
        List<FriendInfo> friendList = DataProvider.getInstance().getActiveFriends(UILApplication.getCurrentUserId());
        // The friend row is hidden when the current user has no active friends, whether the list
        // is null or empty.
        if (friendList == null || friendList.size() == 0) {
            friendLayout.setVisibility(View.GONE);
        }
        selectList = (ListView) findViewById(R.id.control_select_list);
        selectList.setAdapter(adapter);
        selectList.setOnItemClickListener(this);
    }

    @Override
    public void onDone() {

        finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.control_friend_layout:
                // Friends mode checks the current user's own images, not a group's.
                List<ImageInfoExt> list =  DataProvider.getInstance().getCurrentUserImages();
                if(list != null && list.size()!=0){
                    Intent selectPhotoIntent = new Intent(ControlSelectActivity.this, MultiSelectionActivity.class);
                    // Friends mode sends only "forWhat" and no group id extra.
                    selectPhotoIntent.putExtra("forWhat", "friends_control");
                    startActivity(selectPhotoIntent);
                }else{
                    Toast.makeText(ControlSelectActivity.this, R.string.no_image_for_xiutu, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This activity is passed twice, the second time as the DoneCallback whose onDone finishes
        // the screen.
        presentationModel = new ControlSelectActivityPresentationModel(this,5,this);
        inflateView(R.layout.control_select,presentationModel);
        initData();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        onGroupSelected(position);
    }
}
