package com.melnenix.wallet;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.PayPasswordActivity;
import com.melnenix.ui.RechargeActivity;
import com.melnenix.ui.SetBankAccount;
import com.melnenix.ui.SetPaymentActivity;
import com.melnenix.ui.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's balance, pay password, withdrawals and recharges. */
public class WalletTest extends WalletBase {

    /** Taps the wallet screen's row that shows this caption. */
    static void row(Activity screen, int caption) {
        ((View) withText(screen.getWindow().getDecorView(), screen.getString(caption)).getParent()).performClick();
    }

    /** Taps the withdraw screen's button (its title says Withdraw too). */
    static void withdraw(Activity screen) {
        AppRun.find(screen.getWindow().getDecorView(), Button.class).performClick();
    }

    @Test
    public void balanceAndPayPassword() throws Exception {
        store.wallet(ann.id).balance = 12.5;
        Activity wallet = wallet();
        assertTrue(run.idleUntil(() -> "12.5".equals(text(wallet, R.id.balance_tv)), 5000));
        assertEquals(wallet.getString(R.string.no_setting), text(wallet, R.id.pay_pwd_state));

        row(wallet, R.string.pay_password);
        SetPaymentActivity set = (SetPaymentActivity) run.follow();
        ((EditText) set.findViewById(R.id.account_login_pwd)).setText("wrong");
        type(set.findViewById(R.id.payment_pwd_tv), "246800");
        type(set.findViewById(R.id.payment_pwd_confirm_tv), "246801");
        View ok = withText(set.getWindow().getDecorView(), set.getString(R.string.ok));
        ok.performClick();
        assertEquals(set.getString(R.string.two_password_donot_match), toast());
        row(wallet, R.string.pay_password);
        SetPaymentActivity again = (SetPaymentActivity) run.follow();
        ((EditText) again.findViewById(R.id.account_login_pwd)).setText("wrong");
        type(again.findViewById(R.id.payment_pwd_tv), "246800");
        type(again.findViewById(R.id.payment_pwd_confirm_tv), "246800");
        withText(again.getWindow().getDecorView(), again.getString(R.string.ok)).performClick();
        assertTrue(toasted(again.getString(R.string.password_err)));
        assertNull(store.wallet(ann.id).payPwd);
        ((EditText) again.findViewById(R.id.account_login_pwd)).setText(ann.pwd);
        withText(again.getWindow().getDecorView(), again.getString(R.string.ok)).performClick();
        assertTrue(run.idleUntil(again::isFinishing, 5000));
        assertEquals("246800", store.wallet(ann.id).payPwd);
        Activity back = run.start(new Intent(run.app, com.melnenix.ui.WalletActivity.class));
        assertTrue(run.idleUntil(() -> back.getString(R.string.modify).equals(text(back, R.id.pay_pwd_state)), 5000));
    }

    @Test
    public void withdrawToABoundAccount() throws Exception {
        store.wallet(ann.id).balance = 50;
        store.wallet(ann.id).payPwd = "246800";
        Activity wallet = wallet();
        row(wallet, R.string.wallet_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) run.follow();
        assertTrue(run.idleUntil(() -> text(withdraw, R.id.min_cashamount).contains("10.0"), 5000));
        ((EditText) withdraw.findViewById(R.id.withdraw_edittext)).setText("20");
        withdraw(withdraw);
        assertEquals(withdraw.getString(R.string.withdraw_nubind_account), toast());

        ((View) withdraw.findViewById(R.id.account_status).getParent()).performClick();
        SetBankAccount bind = (SetBankAccount) run.follow();
        ((EditText) bind.findViewById(R.id.withdraw_et)).setText("Ann Lee");
        ((EditText) bind.findViewById(R.id.pay_account)).setText("ann@alipay.example");
        withText(bind.getWindow().getDecorView(), bind.getString(R.string.ok)).performClick();
        assertTrue(run.idleUntil(bind::isFinishing, 5000));
        assertEquals("Ann Lee", store.wallet(ann.id).accounts.get(0).accountName);

        row(wallet, R.string.wallet_withdraw);
        WithdrawActivity again = (WithdrawActivity) run.follow();
        assertTrue(run.idleUntil(() -> text(again, R.id.account_des).equals("a**n@alipay.example"), 5000));
        for (String[] refused : new String[][] {{"5", again.getString(R.string.withdraw_error_01)}, {"60", again.getString(R.string.withdraw_error_02)}}) {
            ((EditText) again.findViewById(R.id.withdraw_edittext)).setText(refused[0]);
            withdraw(again);
            assertEquals(refused[1], toast());
        }
        ((EditText) again.findViewById(R.id.withdraw_edittext)).setText("20");
        withdraw(again);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_input), "111111");
        assertTrue(toasted("Wrong pay password"));
        withdraw(again);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_input), "246800");
        assertTrue(toasted(again.getString(R.string.withdraw_compelet)));
        assertEquals(30, store.wallet(ann.id).balance, 0.001);
        assertEquals(3, store.bills().get(0).pay_type);

        row(wallet, R.string.wallet_withdraw);
        WithdrawActivity listed = (WithdrawActivity) run.follow();
        ListView orders = (ListView) listed.findViewById(R.id.withdeaw_listview);
        assertTrue(run.idleUntil(() -> orders.getChildCount() == 1, 5000));
        assertEquals("20.00", ((TextView) orders.getChildAt(0).findViewById(R.id.withdraw_order_amount)).getText().toString());
        // the account's kind the app sent, as the server keeps it
        assertEquals("Withdrawing to 支付宝", ((TextView) orders.getChildAt(0).findViewById(R.id.withdraw_order_state)).getText().toString());
    }

    @Test
    public void withdrawTheWholeBalanceWithCents() throws Exception {
        store.wallet(ann.id).balance = 10.1;
        store.wallet(ann.id).payPwd = "246800";
        StubStore.CashAccount account = new StubStore.CashAccount();
        account.id = 1;
        account.userId = ann.id;
        account.accountNo = "ann@alipay.example";
        account.accountName = "Ann Lee";
        account.pay_type = 1;
        store.wallet(ann.id).accounts.add(account);
        Activity wallet = wallet();
        row(wallet, R.string.wallet_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) run.follow();
        assertTrue(run.idleUntil(() -> text(withdraw, R.id.account_des).equals("a**n@alipay.example"), 5000));
        ((EditText) withdraw.findViewById(R.id.withdraw_edittext)).setText("10.1");
        withdraw(withdraw);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_input), "246800");
        assertTrue(toasted(withdraw.getString(R.string.withdraw_compelet)));
        assertEquals(0, store.wallet(ann.id).balance, 0.001);
    }

    @Test
    public void rechargeThroughAlipayStaysUnpaid() throws Exception {
        store.wallet(ann.id).balance = 50;
        store.wallet(ann.id).payPwd = "246800";
        run.startSaved(ann);
        Activity recharge = run.start(new Intent(run.app, RechargeActivity.class));
        View pay = withText(recharge.getWindow().getDecorView(), recharge.getString(R.string.wallet_pay_now));
        pay.performClick();
        assertEquals("请输入充值金额", toast());
        ((EditText) recharge.findViewById(R.id.recharge_nu)).setText("20");
        pay.performClick();
        assertTrue(toasted("充值失败"));
        assertFalse(recharge.isFinishing());
        StubStore.Order order = store.orders().get(0);
        assertEquals(0, order.status);

        // nor is it paid from the wallet, whose balance it would only raise
        Activity password = run.start(new Intent(run.app, PayPasswordActivity.class).putExtra("orderId", order.orderId).putExtra("price", order.price));
        type(password.findViewById(R.id.gpv_customUi), "246800");
        assertTrue(toasted("A recharge is paid through Alipay only"));
        assertEquals(0, order.status);
        assertEquals(50, store.wallet(ann.id).balance, 0.001);
    }
}
