package com.melnenix.wallet;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.entity.OrderInfo;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;
import com.melnenix.ui.EditSecretLevelAcvitity;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.MyBusinessActivity;
import com.melnenix.ui.MyBusinessViewPagerActivity;
import com.melnenix.ui.OrderDetail;
import com.melnenix.ui.OrderState;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The bought and sold pictures of the "what" tab's buy/sell row, their menus, orders and sales. */
public class BusinessTest extends WalletBase {

    /** The buyer's order of the picture, paid (Alipay's notice) or not. */
    void order(StubStore.User buyer, StubStore.SquareImage post, boolean paid) {
        StubStore.Order o = store.addOrder(buyer, post);
        if (paid) {
            store.alipayPaid(o.orderId);
        }
    }

    /** The grid of the page (0 bought, 1 sold) the pager of MyBusinessActivity shows, once it shows this many pictures. */
    GridView page(Activity business, int index, int count) throws Exception {
        // the pager shows the pages the fragment manager holds (after a rotation, the restored ones)
        GridView[] grid = new GridView[1];
        assertTrue(run.idleUntil(() -> {
            Fragment page = ((FragmentActivity) business).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.my_business_viewpager + ":" + index);
            return page != null && page.getView() != null
                    && (grid[0] = page.getView().findViewById(R.id.my_business_grid_view)).getChildCount() == count;
        }, 5000));
        return grid[0];
    }

    /** Taps the grid's picture: the screen the app opens for it. */
    Activity open(GridView grid, int cell) throws Exception {
        grid.performItemClick(grid.getChildAt(cell), cell, 0);
        return run.follow();
    }

    /** Taps the entry of the order menu of the picture pager: what the app starts. */
    Intent menu(Activity pictures, int entry) throws Exception {
        withText(pictures.getWindow().getDecorView(), pictures.getString(R.string.viewer_more)).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return run.nextActivity(10000);
    }

    @Test
    public void boughtPictures() throws Exception {
        order(ann, onSale(bob, "lake", 5), true);
        order(ann, onSale(bob, "hill", 3), false);
        GridView bought = page(whatRow(ann, 2), 0, 2);
        OrderState unpaid = (OrderState) open(bought, 0);
        assertEquals(unpaid.getString(R.string.no_pay), text(unpaid, R.id.set_order_state));
        unpaid.findViewById(R.id.btn_pay).performClick();
        assertEquals(BuyImageProcessActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());

        List<?> listeners = ReflectionHelpers.getField(LockManagerImpl.getInstance(), "listeners");
        int before = listeners.size();
        bought.performItemClick(bought.getChildAt(1), 1, 0);
        ActivityController<MyBusinessViewPagerActivity> viewer = Robolectric.buildActivity(MyBusinessViewPagerActivity.class, run.nextActivity(10000)).setup();
        Activity pictures = viewer.get();
        assertEquals(MultiSelectionActivity.class.getName(), menu(pictures, R.id.linelayout_control).getComponent().getClassName());
        assertEquals(EditSecretLevelAcvitity.class.getName(), menu(pictures, R.id.linelayout_share).getComponent().getClassName());
        OrderState paid = (OrderState) run.start(menu(pictures, R.id.linelayout_order_state));
        assertEquals(paid.getString(R.string.complete_pay), text(paid, R.id.set_order_state));
        OrderDetail detail = (OrderDetail) run.start(menu(pictures, R.id.linelayout_order_detail));
        assertEquals("Bob", text(detail, R.id.tv_owner_name));
        assertEquals(detail.getString(R.string.come_from_square), text(detail, R.id.tv_from));
        assertTrue(run.idleUntil(() -> "0x0".equals(text(detail, R.id.set_image_size)), 5000)); // image/getImageInfo.do of the 4-byte picture
        // the closed picture pager is no longer held by the lock manager
        viewer.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void soldPictureListsItsBuyers() throws Exception {
        StubStore.SquareImage lake = onSale(bob, "lake", 5);
        order(ann, lake, true);
        order(run.user("Cat"), lake, false);
        Activity business = whatRow(bob, 2);
        withText(business.getWindow().getDecorView(), business.getString(R.string.my_sell)).performClick();
        assertEquals(1, ((ViewPager) business.findViewById(R.id.my_business_viewpager)).getCurrentItem());
        GridView sold = page(business, 1, 1);
        Activity record = run.start(menu(open(sold, 0), R.id.linelayout_sell_recode));
        ListView buyers = record.findViewById(R.id.sale_record_list);
        assertTrue(run.idleUntil(() -> buyers.getChildCount() == 1, 5000));
        assertEquals("Ann", ((TextView) buyers.getChildAt(0).findViewById(R.id.buy_name)).getText().toString());
    }

    @Test
    public void rotatedPagesKeepTheirOrdersAndClosingReleasesTheLock() throws Exception {
        order(ann, onSale(bob, "lake", 5), true);
        order(bob, onSale(ann, "hill", 3), true);
        ListView what = run.whatTab(run.startSaved(ann));
        List<?> listeners = ReflectionHelpers.getField(LockManagerImpl.getInstance(), "listeners");
        int before = listeners.size(), observers = AppRun.lockObservers();
        what.getChildAt(2).performClick();
        ActivityController<MyBusinessActivity> business = Robolectric.buildActivity(MyBusinessActivity.class, run.nextActivity(10000)).setup();
        page(business.get(), 1, 1);
        business.recreate();
        // each restored page lists its own orders: Ann bought the lake, sold the hill
        assertEquals("lake", ((OrderInfo) page(business.get(), 0, 1).getItemAtPosition(0)).getDescription());
        assertEquals("hill", ((OrderInfo) page(business.get(), 1, 1).getItemAtPosition(0)).getDescription());
        business.pause().stop().destroy();
        // neither screen (before and after the rotation) is still held by the lock manager or its stream
        assertEquals(before, listeners.size());
        assertEquals(observers, AppRun.lockObservers());
    }
}
