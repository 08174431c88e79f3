package com.melnenix.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.AppRun;
import com.melnenix.chat.Peer;
import com.melnenix.login.StartApp;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.stub.StubStore;
import com.melnenix.view.GroupDetailsView;
import com.melnenix.view.GroupInfoView;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.ui.CreateGroupActivity;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.ui.ImageCommentsActivity;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.ui.SearchGroupActivity;
import com.melnenix.ui.SelectGroupActivity;
import com.melnenix.ui.SelectImageInGroupActivity;
import com.melnenix.ui.SingleSelectionGroupActivity;
import com.melnenix.ui.ViewerActivityGroup;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    AppRun run;
    StubStore store;
    StubStore.User ann;
    StubStore.User bob;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000011", null, "pw1111", "Ann");
        bob = store.addUser("13800000012", null, "pw2222", "Bob");
    }

    @After
    public void close() {
        run.close();
    }

    void login(StubStore.User user) throws Exception {
        run.login(user);
    }

    StubStore.Group group(String name, StubStore.User creator, int images, StubStore.User... members) {
        return run.group(name, creator, images, members);
    }

    /** A new picture of the owner in the stub's store. */
    long image(StubStore.User owner) {
        return store.addImage(owner.id, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "p").id;
    }

    /** The shown row of the list whose tv_group_name has the text. */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_group_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void myGroupsWithPreviewsAndMenu() throws Exception {
        group("Hikers", bob, 4, ann);
        group("Empty", ann, 0);
        login(ann);
        GroupsActivity groups = (GroupsActivity) run.start(new Intent(run.app, GroupsActivity.class));
        ListView list = groups.findViewById(R.id.ls_group_images);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.VISIBLE, row(list, "Hikers").findViewById(R.id.iv_new_group_image3).getVisibility());
        assertEquals(View.GONE, row(list, "Empty").findViewById(R.id.linelayoutgroupimage1).getVisibility());

        groups.findViewById(R.id.iv_add).performClick();
        run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null, 2000);
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.search_group).performClick();
        assertEquals(SearchGroupActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
    }

    @Test
    public void guestIsPromptedNotLetIn() throws Exception {
        run.start(new Intent(run.app, StartApp.class).putExtra("GuestLogin", true));
        run.follow();
        GroupsActivity groups = (GroupsActivity) run.start(new Intent(run.app, GroupsActivity.class));
        groups.findViewById(R.id.iv_add).performClick();
        run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null, 2000);
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.create_group).performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_prompt_content);
        assertEquals(groups.getString(R.string.guest_prompt_create_group_content), prompt.getText().toString());
        groups.findViewById(R.id.no_group_lineLayout).performClick();
        assertNull(run.nextActivity(10000));
    }

    @Test
    public void createWithPictureOpensDetails() throws Exception {
        login(ann);
        Activity create = run.start(new Intent(run.app, CreateGroupActivity.class));
        ((EditText) create.findViewById(R.id.et_group_name)).setText("Cyclists");
        ((EditText) create.findViewById(R.id.et_group_summary)).setText("Sunday rides");
        create.findViewById(R.id.iv_big_group_pic).performClick();
        choosePicture(create);
        create.findViewById(R.id.btn_ok).performClick();

        Intent details = run.nextActivity(10000);
        assertEquals(GroupDetailsView.class.getName(), details.getComponent().getClassName());
        StubStore.Group g = store.group(details.getLongExtra("groupId", 0));
        assertEquals("Cyclists", g.name);
        assertEquals("Sunday rides", g.introduction);
        assertEquals(ann.id, g.creator);
        assertTrue(store.image(g.avatar).data.length > 0);
        Activity shown = run.start(details);
        assertEquals("Cyclists", ((TextView) shown.findViewById(R.id.tv_group_name)).getText().toString());
    }

    /** From my groups, the tap on the group's name that opens its details. */
    Activity openDetails(String name) throws Exception {
        GroupsActivity groups = (GroupsActivity) run.start(new Intent(run.app, GroupsActivity.class));
        ListView list = groups.findViewById(R.id.ls_group_images);
        run.idleUntil(() -> list.getChildCount() > 0, 5000);
        row(list, name).findViewById(R.id.grouplayout).performClick();
        return run.follow();
    }

    /** Answers the picture chooser the screen opened (album, then crop) with a picture. */
    void choosePicture(Activity screen) throws Exception {
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.adapt_listView);
        choices.performItemClick(null, 0, 0);
        Intent pick = run.nextActivity(10000);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = run.nextActivity(10000);
        Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /** Runs the screen the parent started for a result until it finishes, and hands its result back. */
    void returnResult(Activity parent, Intent request, Activity child) throws Exception {
        assertTrue(run.idleUntil(child::isFinishing, 5000));
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void creatorEditsInvitesAndDissolves() throws Exception {
        StubStore.User carl = store.addUser("13800000013", null, "pw3333", "Carl");
        store.setFriend(ann.id, carl.id, 1);
        store.setFriend(carl.id, ann.id, 1);
        StubStore.Group g = group("Hikers", ann, 0, bob);
        login(ann);
        Activity details = openDetails("Hikers");
        TextView creator = details.findViewById(R.id.tv_group_details_creater);
        assertTrue(run.idleUntil(() -> "Ann".contentEquals(creator.getText()), 5000));

        // the summary opens once the server's group info is in
        assertTrue(run.idleUntil(() -> details.findViewById(R.id.group_summary_layout).performClick()
                && shadowOf(run.app).peekNextStartedActivity() != null, 10000));
        Intent editing = run.nextActivity(10000);
        Activity edit = run.start(editing);
        ((EditText) edit.findViewById(R.id.et_group_summary)).setText("Alps every summer");
        edit.findViewById(R.id.iv_group_summary_ok).performClick();
        returnResult(details, editing, edit);
        assertEquals("Alps every summer", g.introduction);
        assertEquals("Alps every summer", ((TextView) details.findViewById(R.id.tv_group_summary_content)).getText().toString());

        details.findViewById(R.id.iv_group_details_headpic).performClick();
        choosePicture(details);
        assertTrue(run.idleUntil(() -> g.avatar > 0, 5000));

        details.findViewById(R.id.iv_invite_fri_add_group).performClick();
        Intent picking = run.nextActivity(10000);
        Activity pick = run.start(picking);
        ListView people = pick.findViewById(R.id.picker_group_pepole_list);
        assertEquals(1, people.getChildCount());
        people.getChildAt(0).performClick();
        pick.findViewById(R.id.picker_ok).performClick();
        returnResult(details, picking, pick);
        assertTrue(run.idleUntil(() -> !store.queued(carl.id).isEmpty(), 5000));
        assertEquals(616, store.queued(carl.id).get(0).getCmd());
        assertEquals(g.id, store.queued(carl.id).get(0).getGroupId());

        details.findViewById(R.id.iv_exit_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lineLayout_confirm_ok).performClick();
        assertTrue(run.idleUntil(details::isFinishing, 5000));
        assertNull(store.group(g.id));
        assertEquals(608, store.queued(bob.id).get(store.queued(bob.id).size() - 1).getCmd());
    }

    @Test
    public void memberCannotEditButLeaves() throws Exception {
        StubStore.Group g = group("Hikers", ann, 0, bob);
        login(bob);
        Activity details = openDetails("Hikers");
        details.findViewById(R.id.group_summary_layout).performClick();
        assertNull(run.nextActivity(500));
        details.findViewById(R.id.iv_group_details_headpic).performClick();
        assertTrue(run.idleUntil(() -> details.getString(R.string.activity_group_not).equals(ShadowToast.getTextOfLatestToast()), 10000));

        details.findViewById(R.id.iv_exit_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lineLayout_confirm_ok).performClick();
        assertTrue(run.idleUntil(details::isFinishing, 5000));
        assertFalse(g.members.containsKey(bob.id));
        assertEquals(613, store.queued(ann.id).get(0).getCmd());
    }

    /** Searches the name on the search screen; the list once the first page is in. */
    ListView search(Activity search, String name, int found) throws Exception {
        View screen = search.getWindow().getDecorView();
        AppRun.find(screen, EditText.class).setText(name);
        AppRun.find(screen, Button.class).performClick();
        ListView list = AppRun.find(screen, ListView.class);
        assertTrue(run.idleUntil(() -> list.getCount() == found, 5000));
        return list;
    }

    @Test
    public void searchPagesAndJoins() throws Exception {
        for (int i = 1; i <= 12; i++) {
            group("Club " + i, bob, 0);
        }
        login(ann);
        ListView list = search(run.start(new Intent(run.app, SearchGroupActivity.class)), "club", 10);
        list.setSelection(9);
        assertTrue(run.idleUntil(() -> list.getLastVisiblePosition() == 9, 10000));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(run.idleUntil(() -> list.getCount() == 12, 5000));

        list.performItemClick(null, 11, 11);
        Intent opening = run.nextActivity(10000);
        Activity details = run.start(opening);
        assertEquals("Club 12", ((TextView) details.findViewById(R.id.tv_group_name)).getText().toString());
        details.findViewById(R.id.tv_group_details_btn_text).performClick();
        assertTrue(run.idleUntil(details::isFinishing, 5000));
        StubStore.Group g = store.group(opening.getLongExtra("groupId", 0));
        assertEquals(ann.id, (long) g.messages.get(0).memberId);
        assertEquals(606, store.queued(bob.id).get(0).getCmd());
    }

    @Test
    public void joiningAGroupOfMineIsRefused() throws Exception {
        StubStore.Group g = group("Hikers", bob, 0, ann);
        login(ann);
        Activity screen = run.start(new Intent(run.app, SearchGroupActivity.class));
        ListView list = search(screen, "hik", 1);
        run.idleUntil(() -> list.getChildCount() == 1, 2000);
        AppRun.find(list.getChildAt(0), Button.class).performClick();
        assertTrue(run.idleUntil(() -> "You are already a member of this group".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(g.messages.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void choosingAgainSharesOnlyTheNewChoice() throws Exception {
        StubStore.Group g = group("Hikers", bob, 0, ann);
        image(ann);
        image(ann);
        login(ann);
        Intent choosing = new Intent(run.app, SelectImageInGroupActivity.class).putExtra("GROUPID", g.id);
        Activity first = run.start(choosing);
        ((GridView) first.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        first.findViewById(R.id.back_button).performClick();
        assertTrue(first.isFinishing());

        Activity again = run.start(choosing);
        GridView grid = again.findViewById(R.id.gridview);
        long picked = ((ImageInfoExt) grid.getAdapter().getItem(1)).id;
        grid.performItemClick(null, 1, 1);
        again.findViewById(R.id.ok_button).performClick();
        assertTrue(run.idleUntil(again::isFinishing, 5000));
        assertEquals(1, g.images.size());
        assertEquals(picked, (long) g.images.get(0));
    }

    @Test
    public void albumSharesMineAndOpensViewer() throws Exception {
        StubStore.Group g = group("Hikers", bob, 0, ann);
        long[] mine = {image(ann), image(ann), image(ann)};
        Peer bobsApp = new Peer(run.server, bob.mobilePhone, bob.pwd);
        login(ann);
        GroupsActivity groups = (GroupsActivity) run.start(new Intent(run.app, GroupsActivity.class));
        ListView list = groups.findViewById(R.id.ls_group_images);
        run.idleUntil(() -> list.getChildCount() == 1, 5000);
        list.performItemClick(row(list, "Hikers"), 0, 0);
        Activity album = run.follow();
        View empty = album.findViewById(R.id.no_image_lineLayout);
        assertTrue(run.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));

        empty.performClick();
        Intent choosing = run.nextActivity(10000);
        Activity choose = run.start(choosing);
        GridView mineGrid = choose.findViewById(R.id.gridview);
        assertEquals(3, mineGrid.getCount());
        mineGrid.performItemClick(null, 0, 0);
        mineGrid.performItemClick(null, 1, 1);
        choose.findViewById(R.id.ok_button).performClick();
        returnResult(album, choosing, choose);
        assertEquals(2, g.images.size());
        // the other member's app is told of the new pictures, to load them (cmd 609)
        BaseSocketProtoBuf told = bobsApp.got(run, 609);
        assertEquals(g.id, told.getGroupId());
        assertEquals(g.images, told.getImageIdsList());
        bobsApp.close();
        GridView grid = album.findViewById(R.id.group_fragment_main);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).performClick();
        Intent viewing = run.nextActivity(10000);
        assertEquals(ViewerActivityGroup.class.getName(), viewing.getComponent().getClassName());
        run.start(viewing);

        long left = mine[0] + mine[1] + mine[2] - g.images.get(0) - g.images.get(1);
        ArrayList<ImageInfoExt> third = new ArrayList<>();
        third.add(DataProvider.getInstance().getImageInfo(left));
        Activity pick = run.start(new Intent(run.app, SingleSelectionGroupActivity.class)
                .putExtra("TYPE", "IMAGES_SHARE").putParcelableArrayListExtra("NEW_IMAGE_INFO_LIST", third));
        ListView groupList = pick.findViewById(R.id.picker_group_list);
        run.idleUntil(() -> groupList.getChildCount() == 1, 2000);
        groupList.getChildAt(0).performClick();
        assertTrue(run.idleUntil(() -> ((RadioButton) groupList.getChildAt(0).findViewById(R.id.radio_btn)).isChecked(), 10000));
        pick.findViewById(R.id.picker_ok).performClick();
        assertTrue(run.idleUntil(() -> pick.isFinishing() && g.images.size() == 3, 5000));
        assertEquals(left, (long) g.images.get(2));
    }

    @Test
    public void pictureMenuCountsAndLikesItInTheGroup() throws Exception {
        StubStore.Group g = group("Hikers", bob, 1, ann);
        StubStore.Image picture = store.image(g.images.get(0));
        store.addComment(picture.id, g.id, bob, "Nice view", 0);
        store.addPraise(bob, picture, g.id);
        login(ann);
        GridView grid = run.start(new Intent(run.current, GroupActivity.class).putExtra("GROUP_ID", g.id)).findViewById(R.id.group_fragment_main);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 5000));
        grid.getChildAt(0).performClick();
        Activity viewer = run.follow();
        View[] more = new View[1];
        assertTrue(run.idleUntil(() -> (more[0] = AppRun.withText(viewer.getWindow().getDecorView(), viewer.getString(R.string.viewer_more))) != null
                && more[0].isShown(), 5000));
        more[0].performClick();
        assertTrue(run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null, 5000));
        ListView menu = AppRun.find(shadowOf(run.app).getLatestPopupWindow().getContentView(), ListView.class);

        // the picture's own praise and comments in the group; Ann's like is counted there
        assertTrue(run.idleUntil(() -> AppRun.withText(menu, viewer.getString(R.string.vote) + "(1)") != null
                && AppRun.withText(menu, viewer.getString(R.string.comments) + "(1)") != null, 5000));
        View row = AppRun.withText(menu, viewer.getString(R.string.vote) + "(1)");
        menu.performItemClick(row, menu.getPositionForView(row), 0);
        assertTrue(run.idleUntil(() -> AppRun.withText(menu, viewer.getString(R.string.praised) + "(2)") != null, 5000));
        StubStore.Praise like = store.praises().get(1);
        assertEquals(ann.id + " " + picture.id + " " + g.id + " " + 0, like.sender + " " + like.imageId + " " + like.groupId + " " + like.squareId);
    }

    @Test
    public void membersAtoZProfileAndInvite() throws Exception {
        StubStore.User zed = store.addUser("13800000014", null, "pw4444", "Zed");
        StubStore.User carl = store.addUser("13800000013", null, "pw3333", "Carl");
        store.setFriend(ann.id, carl.id, 1);
        StubStore.Group g = group("Hikers", ann, 0, zed, bob);
        login(ann);
        openDetails("Hikers").findViewById(R.id.relayout_group_members).performClick();
        Activity people = run.follow();
        ListView list = people.findViewById(R.id.group_pepole_list);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 3, 5000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.contactitem_catalog)).getText())
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.contactitem_nick)).getText()).append(' ');
        }
        assertEquals("AAnn BBob ZZed ", shown.toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent profile = run.nextActivity(10000);
        assertEquals(GroupPeopleAndFriendDetailsView.class.getName(), profile.getComponent().getClassName());
        assertEquals("GroupPeopleInfo", profile.getStringExtra("TYPE"));

        ViewGroup bar = (ViewGroup) ((ViewGroup) list.getParent().getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent picking = run.nextActivity(10000);
        Activity pick = run.start(picking);
        ListView friends = pick.findViewById(R.id.picker_group_pepole_list);
        assertEquals("Carl", ((TextView) friends.getChildAt(0).findViewById(R.id.contactitem_nick)).getText().toString());
        friends.getChildAt(0).performClick();
        pick.findViewById(R.id.picker_ok).performClick();
        returnResult(people, picking, pick);
        assertTrue(run.idleUntil(() -> !store.queued(carl.id).isEmpty(), 5000));
        assertEquals(616, store.queued(carl.id).get(0).getCmd());
        assertEquals(carl.id, (long) g.messages.get(0).memberId);
    }

    @Test
    public void commentsOnAGroupPicture() throws Exception {
        StubStore.Group g = group("Hikers", bob, 1, ann);
        StubStore.Image picture = store.image(g.images.get(0));
        store.addComment(picture.id, g.id, bob, "Nice view", 0);
        login(ann);
        Activity screen = run.start(new Intent(run.app, ImageCommentsActivity.class)
                .putExtra("groupImageInfo", DataProvider.getInstance().getImageInfoList(g.id).get(0)));
        ListView list = screen.findViewById(R.id.comment_list);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 1, 5000));
        assertEquals("Nice view", ((TextView) list.getChildAt(0).findViewById(R.id.item_comment_content)).getText().toString());

        screen.findViewById(R.id.input_img_relaLayout).performClick();
        ((EditText) screen.findViewById(R.id.et_input_comment)).setText("Lovely \ud83d\ude04");
        screen.findViewById(R.id.iv_send_comment).performClick();
        assertTrue(run.idleUntil(() -> picture.comments.size() == 2 && list.getChildCount() == 2, 5000));
        StubStore.Comment mine = picture.comments.get(1);
        assertEquals("Lovely \ud83d\ude04", mine.content);
        assertEquals(ann.id, mine.userId);
        assertEquals(g.id, mine.groupId);
        assertEquals("Lovely \ud83d\ude04", ((TextView) list.getChildAt(0).findViewById(R.id.item_comment_content)).getText().toString());

        screen.findViewById(R.id.iv_send_comment).performClick();
        assertEquals(screen.getString(R.string.control_please_comment), ShadowToast.getTextOfLatestToast());
        assertEquals(2, picture.comments.size());
    }

    @Test
    public void unstartedScreensOpenWithTheirData() throws Exception {
        StubStore.Group g = group("Hikers", ann, 0, bob);
        login(ann);
        Activity info = run.start(new Intent(run.app, GroupInfoView.class).putExtra("groupId", g.id));
        ListView members = info.findViewById(R.id.group_pepole_list);
        assertTrue(run.idleUntil(() -> members.getChildCount() == 2, 5000));
        info.findViewById(R.id.grouplayout).performClick();
        assertEquals(GroupDetailsView.class.getName(), run.nextActivity(10000).getComponent().getClassName());

        Activity select = run.start(new Intent(run.app, SelectGroupActivity.class));
        GridView grid = select.findViewById(R.id.scrollGridView);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        Intent control = run.nextActivity(10000);
        assertEquals("groups_control", control.getStringExtra("forWhat"));
        assertEquals(g.id, control.getLongExtra("group_id", 0));
    }

    @Test
    public void closedGroupScreensLeaveNoLockListener() throws Exception {
        group("Hikers", bob, 0, ann);
        login(ann);
        java.util.List<?> listeners = ReflectionHelpers.getField(LockManagerImpl.getInstance(), "listeners");
        int before = listeners.size();
        ActivityController<GroupsActivity> groups = Robolectric.buildActivity(GroupsActivity.class, new Intent(run.app, GroupsActivity.class)).setup();
        ListView list = groups.get().findViewById(R.id.ls_group_images);
        assertTrue(run.idleUntil(() -> list.getChildCount() == 1, 5000));
        list.performItemClick(row(list, "Hikers"), 0, 0);
        ActivityController<GroupActivity> album = Robolectric.buildActivity(GroupActivity.class, run.nextActivity(10000)).setup();
        album.pause().stop().destroy();
        groups.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void closedPickerLeavesNoLockObserver() throws Exception {
        StubStore.Group g = group("Hikers", bob, 0, ann);
        image(ann);
        login(ann);
        int before = AppRun.lockObservers();
        ActivityController<SelectImageInGroupActivity> choose = Robolectric.buildActivity(SelectImageInGroupActivity.class,
                new Intent(run.app, SelectImageInGroupActivity.class).putExtra("GROUPID", g.id)).setup();
        assertEquals(1, ((GridView) choose.get().findViewById(R.id.gridview)).getCount());
        choose.pause().stop().destroy();
        assertEquals(before, AppRun.lockObservers());
    }
}
