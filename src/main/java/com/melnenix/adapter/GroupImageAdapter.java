/*
 * Lists groups, each row showing a head picture, the group name and up to three small image
 * thumbnails; tapping the row's group layout opens GroupDetailsView with the group id. Thumbnails
 * load through the shared ImageLoader with stub placeholders, unless isHidden says the image is
 * masked, in which case a fixed background drawable is shown instead. The showRatings flag starts
 * from the lock manager's locked state and can be changed through setShowRatings, which redraws
 * all rows.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SGroupInfo;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.view.GroupDetailsView;
import com.garretor.melnenix.R;

import java.util.List;

public class GroupImageAdapter extends BaseAdapter {

    private Context context;
    private List<SGroupInfo> groups;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound.
     */
    private ViewHolder holder;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions stubOptions;
    /**
     * Read once when the adapter is created; later lock changes reach the adapter only through
     * setShowRatings.
     */
    boolean showRatings = LockManagerImpl.getInstance().isLocked();

    /**
     * Builds two option sets: defaultOptions with the group icon for head pictures and stubOptions
     * with the stub image for thumbnails. Both cache in memory and on disk and decode as RGB_565.
     */
    public GroupImageAdapter(Context context, List<SGroupInfo> groups) {

        this.groups = groups;
        this.context = context;
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.group_icon_72)
                .showImageOnFail(R.drawable.group_icon_72)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        stubOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Passes no loading listener; the cast means every caller must hand in an ImageView.
     */
    private void loadImage(String uri, View image, DisplayImageOptions options){
        imageLoader.displayImage(uri, (ImageView) image, options, null);
    }

    /**
     * Redraws all rows so every thumbnail is checked again against the new flag.
     */
    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
        notifyDataSetChanged();
    }

    /**
     * An image is masked when the flag is on, whatever its rating, or when its rating is above
     * zero. For example, with the flag off a rating of 0 loads the picture and a rating of 2 shows
     * the background.
     */
    public boolean isHidden(ImageInfoExt item){
        return showRatings || item.rating > 0;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so every visibility set
        // below starts from the layout's own defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.list_item_group_image, null);
        holder = new ViewHolder();
        holder.headPic = (ImageView)convertView.findViewById(R.id.iv_group_head_pic);
        holder.groupName = (TextView)convertView.findViewById(R.id.tv_group_name);
        holder.groupLayout = (RelativeLayout)convertView.findViewById(R.id.grouplayout);
        holder.lineLayout =  (LinearLayout)convertView.findViewById(R.id.linelayoutgroupimage1);
        holder.imageRow =  (RelativeLayout)convertView.findViewById(R.id.relayoutgroupimage2);
        holder.thumb1 = (ImageView)convertView.findViewById(R.id.iv_new_group_image);
        holder.thumb2 = (ImageView)convertView.findViewById(R.id.iv_new_group_image2);
        holder.thumb3 = (ImageView)convertView.findViewById(R.id.iv_new_group_image3);

        SGroupInfo group = groups.get(position);
        // 设置名列表
        holder.groupName.setText(group.getName());
        if (group.getHeadPic() > 0) {
            loadImage(group.getHeadPicURL(), holder.headPic, defaultOptions);
        } else {
            holder.headPic.setImageResource(R.drawable.group_icon_72);
        }

        // 设置3张图片
        holder.thumb1.setVisibility(View.INVISIBLE);
        // All three thumbnails start invisible and only those with an image are shown. INVISIBLE
        // keeps their space, so a group with images 1 and 3 shows the first and third slots with
        // an empty middle slot.
        holder.thumb2.setVisibility(View.INVISIBLE);
        holder.thumb3.setVisibility(View.INVISIBLE);

        ImageInfoExt imageinfo_1 = group.getImageinfo_1();
        ImageInfoExt imageinfo_2 = group.getImageinfo_2();
        ImageInfoExt imageinfo_3 = group.getImageinfo_3();

        //图片：1
        if (imageinfo_1 == null) {
            // With no first image the alternate image row is shown. Images 2 and 3 are only
            // checked inside the else branch, so they are not shown either.
            holder.lineLayout.setVisibility(View.GONE);// 线片隐藏
            holder.imageRow.setVisibility(View.VISIBLE);
        } else {
            holder.imageRow.setVisibility(View.GONE);
            holder.thumb1.setVisibility(View.VISIBLE);
            // Masked images show the small background drawable instead of loading their URL.
            if (isHidden(imageinfo_1)) {
                holder.thumb1.setImageResource(R.drawable.small_bg);
            } else {
                loadImage(imageinfo_1.getSmallImageURL(), holder.thumb1, stubOptions);
            }
            //图片：2
            if (imageinfo_2 != null) {
                holder.thumb2.setVisibility(View.VISIBLE);
                if (isHidden(imageinfo_2)) {
                    holder.thumb2.setImageResource(R.drawable.small_bg);
                } else {
                    loadImage(imageinfo_2.getSmallImageURL(), holder.thumb2, stubOptions);
                }
            }

            //图片：3
            if (imageinfo_3 != null) {
                holder.thumb3.setVisibility(View.VISIBLE);
                if (isHidden(imageinfo_3)) {
                    holder.thumb3.setImageResource(R.drawable.small_bg);
                } else {
                    loadImage(imageinfo_3.getSmallImageURL(), holder.thumb3, stubOptions);
                }
            }
        }
        // The group id rides on the layout's tag and is read back in the click handler with a cast
        // to Long.
        holder.groupLayout.setTag(group.getId());
        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,GroupDetailsView.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the id under the key "groupId".
                bundle.putLong("groupId",(Long)view.getTag());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView headPic;//组头像
        public TextView groupName;//组名称
        public RelativeLayout groupLayout;//组详情布局
        public LinearLayout lineLayout; //只是线片
        public RelativeLayout imageRow; //图片
        public ImageView thumb1;
        public ImageView thumb2;
        public ImageView thumb3;
    }

}
