/*
 * Shows the user's friends or a group's members in a checkable list with an alphabet side bar,
 * then either returns the ticked ids to the caller or sends them as participants in a control
 * request through the injected WatchManager. onCreate injects dependencies, builds the presenter
 * and views, and only then reads the "forWhat" extra, because every loader hands its rows to the
 * adapter created in initViews. The PeopleAdapter owns one checked flag per row; each toggle
 * recomputes the checked positions and passes them to setSelectedPositions, which rebuilds
 * selectedIds and the caption. confirmSelection then routes on pickMode and finishes the activity
 * on every path.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.AppUtils;
import com.melnenix.common.FriendInfoComparator;
import com.melnenix.common.GroupPeopleInfoSortComparator;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.ui.pm.MultiSelectionActivityPM;
import com.melnenix.ui.pm.PanelListener;
import com.melnenix.share.BitmapUtil;
import com.melnenix.view.SideBar;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Localizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MultiSelectionActivity extends AbstractActivity
        implements PanelListener {

    /**
     * Mode values are compared with the "forWhat" extra; readIntentExtras matches some of them by
     * substring, so "friends_control" and "friend_ctl_some_image" both load friends and
     * "groups_control" loads group members.
     */
    static final String PICK_MODE_FRIENDS = "friends";
    static final String PICK_MODE_GROUP = "groups";

    static final String PICK_MODE_FRIEND_CONTROL = "friends_control";
    static final String PICK_MODE_FRIEND_CONTROL_SOME_IMAGE = "friend_ctl_some_image";
    static final String PICK_MODE_GROUP_CONTROL = "groups_control";
    static final String PICK_MODE_CREATER_INVITE_FRIEND_ADD_GROUP = "createrInviteFriensAddGroup";

    static final String PICK_MODE_SQUARE_CONTROL = "square_control";

    /**
     * Created in onCreate with this activity as both context and PanelListener.
     */
    MultiSelectionActivityPM presenter;

    ApplicationComponent component;
    /**
     * Filled by initComponent; submitSelection and submitGroupControl send their requests through
     * it.
     */
    @Inject
    WatchManager collageController;
    private ListView listView;
    private TextView captionView;
    private SideBar sideBar;
    private PeopleAdapter adapter;
    private DisplayImageOptions imageOptions;
    private Context context;
    GroupInfo group;
    long groupId;
    String pickMode;
    private TextView toastView;
    private long specialId = -1;
    /**
     * Holds the "pos" extra, -1 when absent; its sign chooses the command id in
     * submitFriendControl and submitGroupControl.
     */
    int position = -1;

    /**
     * setSelectedPositions maps adapter positions through this list, which works because the
     * adapter copies it in the same order through setItems.
     */
    List<PersonItem> items;
    Handler handler = new Handler();

    /**
     * Rebuilt from scratch on every toggle, in ascending row order.
     */
    List<Long> selectedIds = new ArrayList<>();

    /**
     * Kept equal to the number of checked rows, so toggleItem can compare it with the cap of 8.
     */
    int selectedCount = 0;

    /**
     * PICK_MODE_SQUARE_CONTROL has no branch, so in that mode the caption keeps its layout text.
     */
    private void updateTitle(int count) {
        if (pickMode.equals(PICK_MODE_FRIENDS)) {
            captionView.setText(String.format(getString(R.string.multi_select_puzzle_friend), count));
        } else if (pickMode.equals(PICK_MODE_GROUP)) {
            captionView.setText(String.format(getString(R.string.multi_select_puzzle_group_pepole), count));
        } else if (pickMode.equals(PICK_MODE_FRIEND_CONTROL) || pickMode.equals(PICK_MODE_FRIEND_CONTROL_SOME_IMAGE)) {
            captionView.setText(String.format(getString(R.string.multi_select_control_friend), count));
        } else if (pickMode.equals(PICK_MODE_GROUP_CONTROL)) {
            captionView.setText(String.format(getString(R.string.multi_select_control_group_pepole), count));
        } else if (pickMode.equals(PICK_MODE_CREATER_INVITE_FRIEND_ADD_GROUP)) {
            captionView.setText(String.format(getString(R.string.invite_friends_add_title), count));
        }
    }

    /**
     * Reads members for the "group_id" extra (-1 when absent) and drops the current user's entry
     * before building rows.
     */
    private void loadGroupMembers(Intent intent) {
        groupId = intent.getLongExtra("group_id", -1);
        final List<GroupPepoleInfo> list = DataProvider.getInstance().getGroupPeopleList(groupId);
        for (GroupPepoleInfo personInfo : list) {
            // Breaking right after the removal ends the for-each before its iterator advances over
            // the changed list; only the first matching entry is removed.
            if (personInfo.getId() == UILApplication.getCurrentUser().getId()) {
                list.remove(personInfo);
                break;
            }
        }

        items = buildGroupItems(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts the caller's list in place, gives each entry a sort key derived from its nickname, and
     * wraps each entry as a FriendPersonItem.
     */
    private List<PersonItem> buildFriendItems(List<FriendInfo> list) {

        List<PersonItem> items = new ArrayList<>();

        Collections.sort(list, new FriendInfoComparator());

        for (FriendInfo entity : list) {
            // A null nickname becomes a single space so the translation below and the getView text
            // always get a non-null string.
            if (entity.getNickName() == null) {
                entity.setNickName(" ");
            }
            entity.setmSortKey(Localizer.getInstance().translate(entity.getNickName(), 3));
            if (entity.getmSortKey().isEmpty()) {
                entity.setmSortKey("#");
            } else {
                // Keys whose first character is a letter from "A".."Z" or "a".."z" are kept, and
                // digits, symbols and other characters become "#". After this every key is non-empty,
                // which getView and getPositionForSection rely on when they take its first
                // character.
                if (entity.getmSortKey().substring(0, 1).compareTo("A") >= 0 && entity.getmSortKey().substring(0, 1).compareTo("z") <= 0
                        && !(entity.getmSortKey().substring(0, 1).compareTo("Z") > 0 && entity.getmSortKey().substring(0, 1).compareTo("a") < 0)) {

                } else {
                    // Example: a key "_ann" starts with '_', which lies after 'Z' and before 'a'
                    // in character order, so the negated middle test fails and the key becomes
                    // "#".
                    entity.setmSortKey("#");
                }
            }

            items.add(new FriendPersonItem(entity));
        }
        return items;
    }

    /**
     * Builds participants from selectedIds, skipping any id with no friend record, picks an image
     * list and sends one requestControlAt with the given command id.
     */
    private void submitSelection(int acmdid) {
        List<Participant> participants = new ArrayList<>();
        for (long id : selectedIds) {
            final FriendInfo friendInfo = DataProvider.getInstance().getFriendById(id);
            if (friendInfo != null) {
                participants.add(new Participant(id, friendInfo.getNickName(), friendInfo.getHeadPicURL()));
            }
        }
        // Uses the caller's "images" extra when present, otherwise the current user's images from
        // DataProvider.
        List imagelist = getIntent().getParcelableArrayListExtra("images");
        if (imagelist == null)
            imagelist = DataProvider.getInstance().getCurrentUserImages();
        long squareId = 0;
        if (pickMode.equals(PICK_MODE_SQUARE_CONTROL)) {
            List list = new ArrayList<>();
            // In square mode the same extra is read again as SquareImage entries, and the list
            // that is sent is replaced by their toImageInfo forms.
            List<SquareImage> sqlist = getIntent().getParcelableArrayListExtra("images");
            for (int i = 0; i < sqlist.size(); i++) {
                list.add(sqlist.get(i).toImageInfo());
            }
            imagelist.clear();
            imagelist.addAll(list);

            // Stays 0 for every mode except square control.
            squareId = getIntent().getLongExtra("squareId", 0);
        }

        // Friend and square requests send an empty name and -1 as group id, while
        // submitGroupControl passes the group's own name and id.
        collageController.requestControlAt(participants, imagelist, position, "", -1L, acmdid, squareId);

    }

    /**
     * Used only for the invite mode; unlike loadFriends and loadGroupMembers it removes no entries
     * before building rows.
     */
    private void loadGroupFriends(Intent intent) {
        groupId = intent.getLongExtra("group_id", -1);
        final List<FriendInfo> list = DataProvider.getInstance().getFriendList(groupId);
        items = buildFriendItems(list);
        adapter.setItems(items);
    }

    /**
     * Must run before anything reads collageController, which is why onCreate calls it first.
     */
    private void initComponent() {
        component = UILApplication.from(this).getAppComponent();
        component.inject(this);
    }

    /**
     * Creates the adapter that readIntentExtras later fills, so this must run before
     * readIntentExtras.
     */
    private void initViews() {
        captionView = (TextView) findViewById(R.id.tv_caption);

        listView = (ListView) findViewById(R.id.picker_group_pepole_list);
        adapter = new PeopleAdapter(this);
        sideBar = (SideBar) findViewById(R.id.picker_contact_sidebar);
        toastView = (TextView) findViewById(R.id.picker_contact_toast_tv);
        sideBar.setHintView(toastView);
        sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // "↑" jumps to the first row and "↓" to the last row of the current list.
                if (letter.contains("↑")) {

                    listView.setSelection(0);
                } else if (letter.contains("↓")) {

                    listView.setSelection(items.size() - 1);
                } else {
                    // getPositionForSection upper-cases each key's first letter, so the letter "B"
                    // lands on the first row whose key starts with "b" or "B"; -1 means no such
                    // row and the list stays where it is.
                    int position = adapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        listView.setAdapter(adapter);

    }

    /**
     * A missing "forWhat" extra finishes the activity at once, and the early return skips loading
     * and the caption update.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        pickMode = intent.getStringExtra("forWhat");
        if (pickMode == null) {
            finish();
            return;
        }

        position = intent.getIntExtra("pos", -1);

        // Example: "friend_ctl_some_image" contains "friend", so it loads active friends; "groups"
        // and "groups_control" contain "groups" and load group members.
        if (pickMode.indexOf("friend") >= 0) {
            loadFriends();
        } else if (pickMode.indexOf("groups") >= 0) {
            loadGroupMembers(intent);
        } else if (pickMode.indexOf(PICK_MODE_SQUARE_CONTROL) >= 0) {

            loadFriends();

        }
        Logger.error("类型" + pickMode + "," + position);
        if (pickMode.equals(PICK_MODE_FRIEND_CONTROL_SOME_IMAGE))
            specialId = -2;


        // The invite mode value matches neither substring test above, because "Friens" and "Group"
        // differ in spelling and case, so its rows are loaded only here.
        if (pickMode.equals(PICK_MODE_CREATER_INVITE_FRIEND_ADD_GROUP)) {
            loadGroupFriends(intent);
        }
        // The caption starts at zero selected.
        updateTitle(0);
    }

    /**
     * Loads the current user's active friends, drops the first entry matching each of the two ids
     * below, then builds rows.
     */
    private void loadFriends() {
        final List<FriendInfo> list = DataProvider.getInstance().getActiveFriends(UILApplication.getCurrentUser().getId());
        //删除自己
        for (FriendInfo friendItem : list) {
            if (friendItem.getFriend() == UILApplication.getCurrentUser().getId()) {
                list.remove(friendItem);
                break;
            }
        }
        //删除 id 为 1 的账号
        for (FriendInfo friendItem : list) {
            if (friendItem.getFriend() == 1) {
                list.remove(friendItem);
                break;
            }
        }
        items = buildFriendItems(list);
        adapter.setItems(items);

    }

    /**
     * Nothing is sent when groupId is negative, as after a missing "group_id", but
     * confirmSelection still finishes the activity.
     */
    private void submitGroupControl() {
        if (groupId >= 0) {
            group = DataProvider.getInstance().getGroup(groupId);
            List<Participant> participants = new ArrayList<>();
            for (long id : selectedIds) {
                // Each selected id is resolved as a member of this group, so names and avatars
                // come from group-member records, not friend records.
                final GroupPepoleInfo groupPepoleInfo = DataProvider.getInstance().getGroupPeople(group.getId(), id);
                participants.add(new Participant(id, groupPepoleInfo.getNickName(), groupPepoleInfo.getHeadPicURL()));
            }

            // Sends command 22 when a "pos" was given and 2 otherwise, both with the group's image
            // list.
            if (position >= 0) {
                collageController.requestControl(participants, DataProvider.getInstance().getImageInfoList(groupId), position, group.getName(), groupId, 22);

            } else {
                collageController.requestControl(participants, DataProvider.getInstance().getImageInfoList(groupId), position, group.getName(), groupId, 2);
            }


        }
    }

    /**
     * Sends command 11 when a "pos" was given and 1 otherwise.
     */
    private void submitFriendControl() {
        if (position >= 0)
            submitSelection(11);
        else
            submitSelection(1);


    }

    /**
     * Square mode always sends command 29, whatever position holds.
     */
    private void submitSquareControl() {

        submitSelection(29);

    }

    /**
     * Copies the input so the caller's list is not reordered, although the entries' nicknames and
     * keys are still changed in place. The list is sorted again after the keys are set, so the
     * final order is what the comparator gives with those keys in place.
     */
    protected List<PersonItem> buildGroupItems(List<GroupPepoleInfo> people) {
        List<PersonItem> items = new ArrayList<>();
        List<GroupPepoleInfo> list = new ArrayList<>();
        list.addAll(people);
        Collections.sort(list, new GroupPeopleInfoSortComparator());

        for (GroupPepoleInfo entity : list) {
            if (entity.getNickName() == null) {
                entity.setNickName(" ");
            }
            entity.mSortKey =
                    Localizer.getInstance().translate(entity.getNickName(), 3);
            if (entity.mSortKey.isEmpty()) {
                entity.mSortKey = "#";
            } else {
                if (entity.mSortKey.substring(0, 1).compareTo("A") >= 0 && entity.mSortKey.substring(0, 1).compareTo("z") <= 0
                        && !(entity.mSortKey.substring(0, 1).compareTo("Z") > 0 && entity.mSortKey.substring(0, 1).compareTo("a") < 0)) {

                } else {
                    entity.mSortKey = "#";
                }
            }

        }
        Collections.sort(list, new GroupPeopleInfoSortComparator());
        for (GroupPepoleInfo entity : list) {
            items.add(new GroupPersonItem(entity));
        }
        return items;
    }

    /**
     * Control modes send a request and set no result; every other mode (friends, groups, invite)
     * returns the ticked ids with RESULT_OK.
     */
    protected void confirmSelection() {

        if (pickMode.equals(PICK_MODE_FRIEND_CONTROL) || pickMode.equals(PICK_MODE_FRIEND_CONTROL_SOME_IMAGE)) {
            submitFriendControl();
        } else if (pickMode.equals(PICK_MODE_GROUP_CONTROL)) {
            submitGroupControl();
        } else if (pickMode.equals(PICK_MODE_SQUARE_CONTROL)) {
            submitSquareControl();
        } else {
            Intent intent = new Intent();
            // selectedIds holds boxed Long values, so each one is unboxed into the primitive array
            // the extra carries.
            final Object[] objects = selectedIds.toArray();
            long[] ids = new long[objects.length];
            for (int i = 0; i < objects.length; i++) {
                ids[i] = (Long) objects[i];
            }
            intent.putExtra("selected_people", ids);

            setResult(RESULT_OK, intent);

        }
        finish();

    }


    /**
     * Called from toggleItem with ascending positions; it replaces both the count and the id list.
     * The title update is skipped when the caption view is not bound.
     */
    public void setSelectedPositions(int[] positions) {
        selectedCount = positions.length;
        selectedIds.clear();
        for (int pos : positions) {
            PersonItem item = items.get(pos);
            selectedIds.add(item.getUserId());
        }

        if (captionView != null) {
            updateTitle(selectedCount);
        }
    }


    /**
     * Finishes without setting a result.
     */
    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onConfirm() {
        confirmSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
        // The activity is passed both as context and as the PanelListener that receives onBack and
        // onConfirm.
        presenter = new MultiSelectionActivityPM(this, 4, this);
        inflateView(R.layout.people_picker, presenter);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;

        // The user_48 drawable shows while an avatar loads and when it fails; RGB_565 stores 2
        // bytes per pixel instead of 4.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_48)
                .showImageOnFail(R.drawable.user_48)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        initViews();
        // Runs last because its loaders need the adapter and its caption update needs captionView,
        // both set by initViews.
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        component = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean retVal;
        // The action bar's home button closes the picker without a result.
        if (itemId == android.R.id.home) {
            finish();
            retVal = true;
        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Gives the adapter one view of a row whether it wraps a group member or a friend, so binding,
     * indexing and selection code does not branch on the source.
     */
    public abstract class PersonItem {
        public abstract boolean isSelectable();

        public abstract long getHeadPicId();

        public abstract String getAvatarUrl();

        public abstract String getSortKey();

        public abstract String getNickName();

        public abstract long getUserId();
    }

    /**
     * The user id comes from the member record's getId, and the sort key is the mSortKey set by
     * buildGroupItems.
     */
    class GroupPersonItem extends PersonItem {
        GroupPepoleInfo info;

        GroupPersonItem(GroupPepoleInfo info) {
            this.info = info;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public long getHeadPicId() {
            return info.getHeadPic();
        }

        @Override
        public String getAvatarUrl() {
            return info.getHeadPicURL();
        }

        @Override
        public String getSortKey() {
            return info.mSortKey;
        }

        @Override
        public String getNickName() {
            return info.getNickName();
        }

        @Override
        public long getUserId() {
            return info.getId();
        }
    }

    /**
     * The user id is getFriend(), the same value loadFriends filters on and submitSelection passes
     * to getFriendById.
     */
    class FriendPersonItem extends PersonItem {
        FriendInfo info;

        FriendPersonItem(FriendInfo info) {
            this.info = info;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public long getHeadPicId() {
            return info.getHeadPic();
        }

        @Override
        public String getAvatarUrl() {
            return info.getHeadPicURL();
        }

        @Override
        public String getSortKey() {
            return info.getmSortKey();
        }

        @Override
        public String getNickName() {
            return info.getNickName();
        }

        @Override
        public long getUserId() {
            return info.getFriend();
        }
    }

    /**
     * Keeps its own copy of the rows plus a parallel checkedStates array; the side bar uses it
     * only through getPositionForSection.
     */
    public class PeopleAdapter extends BaseAdapter implements SectionIndexer {

        List<PersonItem> items = new ArrayList<>();
        /**
         * Has the same length as items and is reset to all false by setItems.
         */
        boolean[] checkedStates = null;

        private ImageLoader imageLoader = ImageLoader.getInstance();
        private LruCache<String, Bitmap> bitmapCache;
        private Context context;

        /**
         * The cache budget is in kilobytes: one eighth of the maximum heap. Example: a 128 MB heap
         * is 131072 KB, giving a 16384 KB cache.
         */
        public PeopleAdapter(Context context) {
            this.context = context;
            //这里是获取APP程序所有的可用内存
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                // Returns kilobytes to match the budget's unit. Example: a 96×96 RGB_565 bitmap
                // has 192-byte rows, 192 × 96 = 18432 bytes, which counts as 18. Integer division
                // counts a bitmap under 1 KB as 0.
                protected int sizeOfBitmap(String k, Bitmap v) {
                    //getRowBytes就是每一行的大小(bytes)*高(bytes) = 图片大小(bytes)
                    int bitmapByteCount = v.getRowBytes() * v.getHeight();
                    //得到的是指定单位的多少倍，这里是kb
                    return bitmapByteCount / 1024;
                }

                @Override
                protected int sizeOf(String k, Bitmap v) {
                    return sizeOfBitmap(k, v);
                }
            };
        }

        private Bitmap getCachedBitmap(String url) {
            return bitmapCache.get(url);
        }

        /**
         * Keeps the first bitmap stored under a URL and never replaces it.
         */
        private void cacheBitmap(String url, Bitmap bitmap) {
            final Bitmap oldBmp = getCachedBitmap(url);
            if (oldBmp == null) {
                bitmapCache.put(url, bitmap);
            }
        }

        /**
         * A cache hit is drawn rounded at once; a miss goes to ImageLoader, and the listener below
         * caches the result when it arrives.
         */
        private void showAvatar(String url, View view) {

            Bitmap bitmap = getCachedBitmap(url);
            if (bitmap == null) {
                imageLoader.displayImage(url, (ImageView) view, imageOptions, loadingListener);
            } else {
                if (bitmap != null)
                    ((ImageView) view).setImageBitmap(BitmapUtil.toRoundedBitmap(bitmap));

            }
        }

        ImageLoadingListener loadingListener = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            // The stored bitmap is taken after any grayscale conversion but before rounding, so
            // cache hits in showAvatar round it again.
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Object tag = view.getTag();
                if ("0".equals(tag)) {
                    bitmap = AppUtils.toGrayscale(bitmap);

                }
                ((ImageView) view).setImageBitmap(BitmapUtil.toRoundedBitmap(bitmap));
                cacheBitmap(s, bitmap);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        };


        /**
         * Negative positions are ignored. Unchecking is always allowed; in the three control modes
         * a new check is refused once 8 rows are checked, and a toast shows the limit instead.
         * Example: with 8 checked, tapping a ninth leaves its flag false.
         */
        public void toggleItem(int position) {
            if (position >= 0) {
                if (checkedStates[position]) {
                    checkedStates[position] = false;
                } else {

                    if (pickMode.equals(PICK_MODE_FRIEND_CONTROL) || pickMode.equals(PICK_MODE_FRIEND_CONTROL_SOME_IMAGE)
                            || pickMode.equals(PICK_MODE_GROUP_CONTROL)) {
                        final int max = 8;
                        if (selectedCount == max) {
                            Toast.makeText(context, String.format(getString(R.string.select_control_member_max), max), Toast.LENGTH_SHORT).show();
                        } else {
                            checkedStates[position] = true;
                        }
                    } else {
                        checkedStates[position] = true;
                    }

                }
                // Positions are recomputed from the whole array rather than adjusted one by one,
                // which keeps selectedIds and selectedCount equal to the checked flags. The redraw
                // also turns a checkbox that the click ticked but the cap refused back to
                // unchecked.
                int[] temp = getCheckedPositions();

                setSelectedPositions(temp);
                notifyDataSetChanged();


            }
        }

        /**
         * Replaces the rows and clears every check; the activity's selectedIds is not cleared
         * here.
         */
        public void setItems(List<PersonItem> items) {
            this.items.clear();
            this.items.addAll(items);
            checkedStates = new boolean[this.items.size()];
        }

        /**
         * Makes two passes, counting first and then filling, so the array has the exact size.
         * Example: flags [false, true, false, true] give [1, 3]; a null or empty array gives an
         * empty result.
         */
        public int[] getCheckedPositions() {
            if (checkedStates != null && checkedStates.length != 0) {
                int count = 0;
                int len = checkedStates.length;
                for (int i = 0; i < len; i++) {
                    if (checkedStates[i])
                        count++;
                }

                int[] positions = new int[count];
                int index = 0;
                for (int i = 0; i < len; i++) {
                    if (checkedStates[i]) {
                        positions[index++] = i;
                    }
                }
                return positions;
            }

            return new int[0];
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scans linearly and returns the first row whose key starts with the section character
         * after upper-casing, so the section '#' finds the first "#" row; -1 when no row matches.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < items.size(); i++) {
                String sortStr = items.get(i).getSortKey();
                char firstChar = sortStr.substring(0, 1).toUpperCase()
                        .charAt(0);

                if (firstChar == section) {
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

        /**
         * Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs only
         * when a row view is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_people_item, null);
                holder = new ViewHolder();
                holder.catalogView = (TextView) convertView
                        .findViewById(R.id.contactitem_catalog);
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.chat_item_avatar);
                holder.nickView = (TextView) convertView
                        .findViewById(R.id.contactitem_nick);
                holder.layoutView = (LinearLayout) convertView
                        .findViewById(R.id.contactitem_layout);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PersonItem item = items.get(position);

            // A letter header shows when the first letter differs from the previous row's,
            // ignoring case. Example: keys "amy", "Ben", "bob" show headers A and B, and no header
            // on "bob".
            String key = item.getSortKey().substring(0, 1)
                    .toUpperCase();

            if (position == 0) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(key);
            } else {
                //看上一个的sort key
                String preKey = items.get(position - 1).getSortKey().substring(0, 1);
                if (key.equalsIgnoreCase(preKey)) {
                    holder.catalogView.setVisibility(View.GONE);
                } else {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    holder.catalogView.setText(key);
                }
            }


            if (!item.isSelectable()) {
                // Tag "0" makes onLoadingComplete draw the avatar in grayscale, and "1" keeps it
                // in colour; the tag is set on every bind because the view may be recycled.
                holder.avatarView.setTag("0");
            } else {
                holder.avatarView.setTag("1");
            }
            if (item.getHeadPicId() > 0) {
                showAvatar(item.getAvatarUrl(), holder.avatarView);
            } else {
                // Setting the default image here also clears an avatar left over from the row that
                // last used this recycled view.
                holder.avatarView.setImageResource(R.drawable.user_48);
            }
            if (item.isSelectable()) {

                holder.nickView.setText(item.getNickName());
                holder.nickView.setTextColor(getResources().getColor(R.color.content_color));
            } else {
                holder.nickView.setText(item.getNickName());
                holder.nickView.setTextColor(getResources().getColor(R.color.content_color));

            }
            holder.checkBox.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind so that a recycled view toggles the position
            // it now shows.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(position);
                }
            });

            // The checkbox is set from the array on every bind so that a recycled view does not
            // keep the previous row's check.
            if (checkedStates != null) {
                if (checkedStates[position]) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }

            // Tapping anywhere on the row toggles it, the same as tapping the checkbox.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(position);
                }
            });


            return convertView;
        }

        public class ViewHolder {
            TextView catalogView;
            ImageView avatarView;
            TextView nickView;
            CheckBox checkBox;
            LinearLayout layoutView;
        }
    }


}
