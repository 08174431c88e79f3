/*
 * Shows groups as a single-choice list with a radio button per row and alphabetical section
 * headers. A boolean array parallel to the list records the chosen row; select clears it, marks
 * one position and redraws. While binding the chosen row, getView copies its group id into a
 * static field that getLastSelectedId returns. A header letter appears on the first row and
 * wherever the first character of the sort key differs from the previous row's, so the list is
 * expected in sort-key order.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.entity.GroupInfo;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.List;

public class GroupListAdapter extends BaseAdapter implements SectionIndexer {

    private List<GroupInfo> groups;
    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Entry i is true when row i is chosen; the constructor and select each leave exactly one
     * entry true.
     */
    boolean[] selected = null;

    HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
    /**
     * Static, so the value is shared by all instances and outlives this adapter; it changes only
     * when getView binds the selected row.
     */
    private static long lastSelectedId = 0;

    /**
     * The first group starts selected, so the list must hold at least one group or selected[0]
     * throws.
     */
    public GroupListAdapter(Context context, List<GroupInfo> groups) {
        this.groups = groups;
        this.context = context;
        selected = new boolean[this.groups.size()];
        for (int i = 0; i < this.groups.size(); i++) {
            selected[i] = false;
        }
        selected[0] = true;
        //设置一些图片显示属性
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.group_icon)
                .showImageForEmptyUri(R.drawable.group_icon)
                .showImageOnFail(R.drawable.group_icon).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 返回当前所选的id
     * @return 返回当前所选的id
     */
    public static long getLastSelectedId(){
        return lastSelectedId;
    }

    /**
     * Negative positions are ignored, and any other position must be below the list size.
     * lastSelectedId is updated not here but when the redraw binds the selected row.
     */
    public void select(int position) {
        if (position >= 0) {
            for (int i = 0; i < groups.size(); i++) {
                selected[i] = false;
            }
            selected[position] = true;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.group_list_item, null);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView
                    .findViewById(R.id.contactitem_catalog);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.iv_group_avatar);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_groupName);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.contactitem_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The radio button is looked up on every bind, for new and recycled rows alike, because
        // the holder setup above does not fill it.
        holder.radio = (RadioButton) convertView
                .findViewById(R.id.radio_btn);
        GroupInfo group = groups.get(position);
        // The header letter is the first character of the sort key in upper case, so "beta" gives
        // "B"; an empty sort key makes substring throw.
        String catalog = group.getmSortKey().substring(0, 1).toUpperCase();// 获取索引值
        if (position == 0) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(catalog);
        } else {
            GroupInfo prevGroup = groups.get(position - 1);
            // The previous key's letter is not upper-cased, but equalsIgnoreCase makes "b" after
            // "B" share one header.
            String lastCatalog = prevGroup.getmSortKey().substring(0, 1);
            if (catalog.equalsIgnoreCase(lastCatalog)) {
                holder.catalog.setVisibility(View.GONE);
            } else {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(catalog);
            }
        }
        if(group.getHeadPic() > 0){
            ImageLoader.getInstance().displayImage(group.getHeadPicURL(), holder.avatar, displayOptions);
        }else{
            holder.avatar.setImageResource(R.drawable.group_icon);
        }
        holder.name.setText(group.getName());

        // Both the radio button and the whole row select this position. The listeners are set
        // again on each bind, so a recycled row acts on its new position.
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        if (selected[position]) {
            holder.radio.setChecked(true);
            lastSelectedId = groups.get(position).getId();
        } else {
            holder.radio.setChecked(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView catalog;// 目录 :索引
        ImageView avatar;// 用户头像
        TextView name;// 用户名称、昵称
        RadioButton radio;
        LinearLayout container;
    }
}
