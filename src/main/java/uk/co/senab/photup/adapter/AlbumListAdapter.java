/*
 * Backs a list of albums. Each row shows a thumbnail that Universal Image Loader loads from the
 * album's path, the name with its photo count, a count subtitle, and a checkbox icon marking the
 * one selected position. Rows reuse a ViewHolder kept in the view tag. Selection is only an index:
 * setSelectedPosition does not refresh the list, so the icon changes at the next getView.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.HotsSpots.image.scan.ScanImageView;
import com.garretor.melnenix.R;

import java.util.ArrayList;

import uk.co.senab.photup.model.Album;

public class AlbumListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    ArrayList<Album> albums;
    /**
     * Every row's SizeListener writes into this one Point, so it holds the last size measured by
     * any row.
     */
    private Point itemSize = new Point(0, 0);

    /**
     * Shows the stub drawable while loading, for an empty URI and on failure. It caches in neither
     * memory nor disk, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    private DisplayImageOptions imageOptions;

    /**
     * -1 marks no selection, because no row position is negative.
     */
    int selectedPosition = -1;

    public AlbumListAdapter(Context context, ArrayList<Album> albums) {
        this.albums = albums;
        inflater = LayoutInflater.from(context);



        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub).cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
        }

    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow an album if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Album album = albums.get(position);
        String filePath = album.getPath();

        View view = convertView;
        // A new row builds its holder and attaches the size listener once. A recycled row reuses
        // both from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_group_item, null);
            holder.image = (ScanImageView) view.findViewById(R.id.list_group_image);
            holder.title = (TextView) view.findViewById(R.id.list_group_title);
            holder.subtitle = (TextView) view.findViewById(R.id.list_group_subtitle);

            holder.cover = (ImageView) view.findViewById(R.id.cover);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);


            holder.image.setSizeListener(new ScanImageView.SizeListener() {
                @Override
                public void onMeasured(int width, int height) {
                    itemSize.set(width, height);

                }
            });

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Resets a recycled image to the placeholder so the previous album's thumbnail is not
            // shown while the new one loads.
            holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
        }

        // getPhotoCount appears twice: in brackets after the name, and as the subtitle with a
        // fixed suffix.
        holder.title.setText(album.getDisplayName() + " (" + Integer.toString(album.getPhotoCount()) + ")");
        holder.subtitle.setText(Integer.toString(album.getPhotoCount()) + "张照片");
        holder.image.setTag(filePath);

        if (position == selectedPosition) {

            holder.selectIcon.setImageResource(R.drawable.checkbox_pressed);
        } else {

            holder.selectIcon.setImageResource(R.drawable.checkbox_normal);
        }

        // The cover overlay is always hidden in this list.
        holder.cover.setVisibility(View.GONE);  //list not show

        if (filePath == null) {
            holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage("local://" + filePath, holder.image, imageOptions);
        }
        view.setBackgroundResource(R.color.white);

        return view;
    }

    public static class ViewHolder {

        public ScanImageView image;
        public TextView title;
        public TextView subtitle;
        public ImageView cover;
        public ImageView selectIcon;
    }
}
