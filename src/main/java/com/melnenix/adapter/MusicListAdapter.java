/*
 * Lists the device's .mp3 files from the MediaStore external audio table, sorted by key, with a
 * letter header above the first song of each group. loadSongs runs in the constructor and on
 * reload, and each run replaces both lists; sortedSongs holds the same elements in the same order
 * as songs, which is the list the view shows. Each Song derives its sort key lazily from its title
 * through Localizer. getView and getPositionForSection compare the first characters of those keys.
 */
package com.melnenix.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melnenix.common.SortKeyComparator;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Localizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicListAdapter extends BaseAdapter implements SectionIndexer{
	public List<Song> songs;
	public List<Song> sortedSongs;
	public Song currentSong;
	public ContentResolver resolver;
	public Cursor cursor;
	public Context context;
	private SongViewHolder holder=null;
	public MusicListAdapter(Context context){
		this.context=context;
		resolver=context.getContentResolver();
		loadSongs();
	}
	private void loadSongs() {
		songs = new ArrayList<Song>();
		sortedSongs = new ArrayList<Song>();
		String[] columns = {  
		            MediaStore.Audio.Media.DISPLAY_NAME,  
		            MediaStore.Audio.Media._ID,
		            MediaStore.Audio.Media.DATA
		            };  
		// Null selection, arguments and sort order return every row, so filtering and ordering are
		// done in Java below.
		cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,columns,  
		            null, null, null);
        if(cursor!=null){
	        cursor.moveToFirst();  	        
	        for(int i=0;i<cursor.getCount();i++) {
	           	// Only display names ending in ".mp3" are kept, and the check is case-sensitive,
	           	// so "a.MP3" is skipped.
	           	if(cursor.getString(0).endsWith(".mp3")){
		           	currentSong=new Song();
		           	currentSong.setTitle(cursor.getString(0));
		           	currentSong.setMediaId(cursor.getInt(1));
		           	currentSong.setPath(cursor.getString(2));
		           	songs.add(currentSong);
	           	}
	           	cursor.moveToNext();  
	        }  
	        // If query returned null, songs stays empty and the sort and copy below still run on
	        // the empty list.
	        cursor.close();
        }
    	// Both lists are fresh on every load, so the copy into sortedSongs never duplicates
    	// earlier entries.
    	Collections.sort(songs, new SortKeyComparator());
    	sortedSongs.addAll(songs);
	}
	public List<Song> getSongs() {
		return songs;
	}
	public List<Song> getSortedSongs() {
		return sortedSongs;
	}
	public void reload() {
		loadSongs();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return songs.size();
	}
	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}
	public class Song{
		private int mediaId;
		private String title;
		private String path;
		private String sortKey;
		public String getTitle() {
			return title;
		}
		public void setMediaId(int mediaId) {
			this.mediaId = mediaId;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPath() {
			return path;
		}
		public void setPath(String path) {
			this.path = path;
		}
		/**
		 * Computes the key only when it is null or empty and caches it. A key whose first
		 * character falls below 'A', above 'z', or between 'Z' and 'a' (the characters [ \ ] ^ _
		 * and backquote) is replaced as a whole by "#". For example, a key starting with "5"
		 * becomes "#", and one starting with "b" is kept unchanged.
		 */
		public String getSortKey(){
			if (sortKey == null || sortKey.isEmpty())
			{
				sortKey = Localizer.getInstance().translate(title, 3);
				// keys not starting with a letter are grouped under "#"
				if (sortKey.substring(0,1).compareTo("A")<0
						||sortKey.substring(0,1).compareTo("z")>0
						||(sortKey.substring(0,1).compareTo("Z")>0
								&&sortKey.substring(0,1).compareTo("a")<0))
				{
					sortKey = "#";
				}

			}
			return sortKey;
		}
		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}
		
	}
	@Override
	public int getPositionForSection(int section) {
		for (int i=0;i<songs.size();i++)
        {
           // The section is compared as a character code against the upper-cased first key
           // character, so section 66 ('B') returns the first song whose key starts with b or B.
           // The list is sorted, so the first match starts its group. Without a match the method
           // returns -1.
           if (songs.get(i).getSortKey().substring(0,1).toUpperCase().charAt(0)==section)
           {
              return i;
           }
        }
		return -1;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only for a freshly inflated row; recycled rows reuse the holder stored
		// in their tag.
		if(convertView==null){
			holder=new SongViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.set_backgroud_music_item, null);
			holder.category = (TextView) convertView.findViewById(R.id.music_catalog);
			holder.title = (TextView) convertView.findViewById(R.id.tv_music_item_title);
			
			convertView.setTag(holder);
		}else{
			holder=(SongViewHolder) convertView.getTag();
		}
		Song song = songs.get(position);
		if(song!=null){
			if (song.getSortKey()==null) song.setSortKey("#");
			String catalog = song.getSortKey().substring(0,1).toUpperCase();
			// A header shows on row 0 and wherever the first letter differs from the previous
			// row's, ignoring case. For example, "apple", "Avocado", "banana" show A, no header,
			// then B. Visibility is set on every bind because rows are recycled.
			if (position==0)
			{
				holder.category.setVisibility(View.VISIBLE);
				holder.category.setText(catalog);
			}
			else
			{
				String lastCatalog = songs.get(position-1).getSortKey().substring(0,1);
				if (catalog.equalsIgnoreCase(lastCatalog))
				{
					holder.category.setVisibility(View.GONE);
				}
				else
				{
					holder.category.setVisibility(View.VISIBLE);
					holder.category.setText(catalog);
				}
			}
			holder.title.setText(song.getTitle());
		}
		return convertView;
	}
	private class SongViewHolder{
		public TextView title;
		public TextView category;
	}
}
