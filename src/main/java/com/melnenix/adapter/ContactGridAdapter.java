/*
 * Binds a list of GroupInfo entries to grid cells, each showing the group name, a description
 * string followed by the creator's name, and a portrait. getView reuses recycled cells through a
 * ViewHolder stored as the cell's tag. It then either asks the shared ImageLoader to fetch the
 * head picture with the options built in the constructor, or shows the bundled group icon. When a
 * load completes and the target view's tag equals the string "0", the bitmap is replaced with a
 * grayscale copy.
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.GroupInfo;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import java.util.List;

public class ContactGridAdapter extends BaseAdapter {
    /**
     * Points at the holder of whichever cell getView bound last; every call overwrites it, so it
     * is only meaningful within that call.
     */
    ViewHolder holder;
    LayoutInflater inflater;
    private Context context;
    private List<GroupInfo> groups;
    private DisplayImageOptions displayOptions;

    /**
     * Keeps the caller's list by reference, so later changes to it appear after
     * notifyDataSetChanged. The same group icon is used while loading, for an empty URI and on
     * failure, and RGB_565 decoding uses two bytes per pixel instead of four.
     */
    public ContactGridAdapter(Context context, List<GroupInfo> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.context = context;
        //设置一些图片显示属性
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.group_icon_72)
                .showImageForEmptyUri(R.drawable.group_icon_72)
                .showImageOnFail(R.drawable.group_icon_72)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Child views are looked up only when a new cell is inflated; a recycled cell already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_contact,
                    null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_contact_name);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.tv_contact_status);
            holder.portrait = (ImageView) convertView
                    .findViewById(R.id.iv_contact_portait);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (groups == null && groups.size() <= position) {
            return null;
        }
        GroupInfo group = groups.get(position);
        holder.nameView.setText(group.getName());
        holder.statusView.setText(context.getString(R.string.group_fragment_contact_desc) + group.getCreaterName());
        // Portrait size is taken from BitmapUtil.getLayoutParams on each bind, so recycled cells
        // also get it.
        holder.portrait.setLayoutParams(BitmapUtil.getLayoutParams(context, holder.portrait));
        // A head picture value above zero means a remote image is fetched. Zero or less sets the
        // bundled icon explicitly, which also replaces any picture a recycled cell still shows
        // from an earlier group.
        if(group.getHeadPic() > 0) {
            ImageLoader.getInstance().displayImage(group.getHeadPicURL(), holder.portrait, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Only a target view tagged with the string "0" gets the grayscale version
                    // from AppUtils; any other tag, or none, keeps the colour bitmap the loader
                    // already displayed.
                    if ("0".equals(view.getTag())) {
                        ((ImageView) view).setImageBitmap(AppUtils.toGrayscale(loadedImage));
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }
            });
        }else{
            holder.portrait.setImageResource(R.drawable.group_icon_72);
        }
        return convertView;
    }

    /**
     * Caches the three child views of one cell so findViewById runs once per inflated cell.
     */
    private class ViewHolder {
        public TextView nameView; //组名称
        public TextView statusView;//联系人描述
        public ImageView portrait;//头像

    }
}
