/*
 * Holds one control session's state: startControl writes the item list, params, user id and shared
 * flag into ControlService.sync, and callers read the public fields directly. Tokens and
 * selectedIndex start at -1, and the nested ImageGroup starts with an empty title, index -1, a new
 * GroupInfo and an empty image list.
 */
package com.melnenix.Control;

import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.TaggedValue;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;

import java.util.ArrayList;
import java.util.List;

public class ControlState {

	public ImageOrder params;

	private List<TaggedValue> items;
	private boolean running = false;
	private boolean paused = false;
	private boolean stopped = false;
	private long userId = -1;
	public int currentIndex = 0;
	public int selectedIndex = -1;
	public boolean shared = false;
	public int mode = 0;

	public long token = -1;
	private long lastToken = -1;
	private ImageGroup group = new ImageGroup();

	class ImageGroup {
		public String title = "";
		public int index = -1;
		public GroupInfo info = new GroupInfo();
		public List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
	}

	List pendingItems = new ArrayList();;
	List doneItems = new ArrayList();

	public void setUserId(long x) {
		userId = x;
	}

	public int pageIndex = 0;
	public int maxItems = 6;

	public int counter = 0;

	public void setItems(List<TaggedValue> items) {
		this.items = items;
	}

	private boolean active = false;

}
