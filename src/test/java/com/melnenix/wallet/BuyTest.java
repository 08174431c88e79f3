package com.melnenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;
import com.melnenix.ui.PayPasswordActivity;
import com.melnenix.ui.SetPaymentActivity;

import org.junit.Test;

/** Issue 12 job 2: Ann buys Bob's square picture by Alipay (which does not pay in this build) or from her wallet. */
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
