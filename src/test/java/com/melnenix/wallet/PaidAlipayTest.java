package com.melnenix.wallet;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;
import com.melnenix.ui.MessagesActivity2;
import com.melnenix.ui.MyBusinessActivity;
import com.melnenix.ui.RechargeActivity;
import com.melnenix.ui.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** With an Alipay that pays (the test's PaidAlipay): buying through confirmPay, recharges and the bills. */
@Config(shadows = PaidAlipay.class)
public class PaidAlipayTest extends WalletBase {

    @Before
    public void alipayTellsTheStub() {
        PaidAlipay.backend = store;
    }

    @Test
    public void paidPurchaseIsConfirmedAndBilled() throws Exception {
        onSale(bob, "lake", 5);
        BuyImageProcessActivity buy = checkout();
        pay(buy, 0);
        assertTrue(run.idleUntil(buy::isFinishing, 10000));
        result(pager, buy);
        answer(0);
        assertEquals(MyBusinessActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        StubStore.Order order = store.orders().get(0);
        assertEquals(1, order.status);
        assertEquals(5, store.wallet(bob.id).balance, 0.001);

        // Ann's wallet lists the payment among her expenses (the right tab of the bills)
        Activity wallet = run.start(new Intent(run.app, WalletActivity.class));
        ((View) withText(wallet.getWindow().getDecorView(), wallet.getString(R.string.wallet_bills)).getParent()).performClick();
        MessagesActivity2 bills = (MessagesActivity2) run.follow();
        ((ViewPager) bills.findViewById(R.id.messages_viewpager)).setCurrentItem(1);
        assertTrue(run.idleUntil(() -> page(bills, 1) != null && page(bills, 1).getChildCount() == 1, 5000));
        assertEquals("-5.0", ((android.widget.TextView) withText(page(bills, 1), "-5.0")).getText().toString());
        assertTrue(withText(page(bills, 1), "收款人：Bob") != null);
    }

    @Test
    public void paidRechargeFillsTheWallet() throws Exception {
        run.startSaved(ann);
        Activity recharge = run.start(new Intent(run.app, RechargeActivity.class));
        ((EditText) recharge.findViewById(R.id.recharge_nu)).setText("20");
        withText(recharge.getWindow().getDecorView(), recharge.getString(R.string.wallet_pay_now)).performClick();
        assertTrue(run.idleUntil(recharge::isFinishing, 10000));
        assertEquals(20, store.wallet(ann.id).balance, 0.001);
        assertEquals(2, store.bills().get(0).pay_type);
    }

    static ListView page(MessagesActivity2 activity, int index) {
        View page = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.messages_viewpager)).getAdapter()).getItem(index).getView();
        return page == null ? null : (ListView) page.findViewById(R.id.msg_list);
    }
}
