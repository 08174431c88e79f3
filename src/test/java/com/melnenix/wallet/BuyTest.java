package com.melnenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.garretor.melnenix.R;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.OrderInfo;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.PayPasswordActivity;
import com.melnenix.ui.SetPaymentActivity;

import org.junit.Test;

/** Ann buys Bob's square (or group) picture by Alipay (which does not pay in this build) or from her wallet. */
public class BuyTest extends WalletBase {

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        onSale(bob, "lake", 5);
        BuyImageProcessActivity buy = checkout();
        StubStore.Order order = store.orders().get(0);
        assertEquals(ann.id, order.buyer);
        pay(buy, 0);
        assertTrue(toasted(buy.getString(R.string.pay_fail)));
        assertEquals(0, order.status);
        assertFalse(buy.isFinishing());
    }

    @Test
    public void walletPaysWithThePayPassword() throws Exception {
        onSale(bob, "lake", 5);
        store.wallet(ann.id).balance = 8;
        store.wallet(ann.id).payPwd = "135790";
        BuyImageProcessActivity buy = checkout();
        pay(buy, 1);
        PayPasswordActivity password = (PayPasswordActivity) run.follow();
        type(password.findViewById(R.id.gpv_customUi), "135791");
        assertTrue(toasted("Wrong pay password"));
        assertEquals(0, store.orders().get(0).status);

        pay(buy, 1);
        password = (PayPasswordActivity) run.follow();
        type(password.findViewById(R.id.gpv_customUi), "135790");
        PayPasswordActivity paid = password;
        assertTrue(run.idleUntil(paid::isFinishing, 5000));
        result(buy, paid);
        assertTrue(buy.isFinishing());
        assertEquals(1, store.orders().get(0).status);
        assertEquals(3, store.wallet(ann.id).balance, 0.001);
        assertEquals(5, store.wallet(bob.id).balance, 0.001);
    }

    @Test
    public void groupPictureSellsByItsSquarePost() throws Exception {
        StubStore.Group g = run.group("Hikers", bob, 1, ann);
        StubStore.SquareImage post = store.shareToSquare(bob.id, g.images.get(0), "lake");
        post.isOnsale = 1;
        post.price = 5;
        run.login(ann);
        GridView grid = run.start(new Intent(run.current, GroupActivity.class).putExtra("GROUP_ID", g.id)).findViewById(R.id.group_fragment_main);
        // as a user waits for the album to load: it shows the server's list (with the sale), not only the login's rows
        assertTrue(run.idleUntil(() -> DataProvider.getInstance().getTimestamp(g.id) > 0 && grid.getChildCount() == 1, 5000));
        grid.getChildAt(0).performClick();
        OrderInfo shown = buy(run.follow()).getIntent().getParcelableExtra("ORDERINFO");
        StubStore.Order order = store.orders().get(0);
        assertEquals(post.id, shown.getSquareId());
        assertEquals(5, shown.getPrice(), 0.001);
        assertEquals(ann.id, order.buyer);
        assertEquals(post.id, order.squareId);
        assertEquals(0, order.status);
    }

    @Test
    public void walletAsksForBalanceAndPayPassword() throws Exception {
        onSale(bob, "lake", 5);
        store.wallet(ann.id).balance = 2;
        BuyImageProcessActivity buy = checkout();
        pay(buy, 1);
        assertTrue(toasted(buy.getString(R.string.balance_low_prompt)));

        store.wallet(ann.id).balance = 10;
        pay(buy, 1);
        assertTrue(run.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000));
        answer(0);
        assertEquals(SetPaymentActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        assertEquals(0, store.orders().get(0).status);
    }
}
