// Stand-in, test side: the backend's wallet, order and payment endpoints (alipay/*, the bought and sold lists); not the real server.
package com.melnenix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's wallet: the balance and pay password (alipay/myPayAccount.do,
 * alipay/setPayPWD.do), paying a picture's order from the wallet (alipay/remainPay.do) or through Alipay
 * (alipay/getAlipayInfo.do gives the order's pay info to the Alipay SDK; alipay/confirmPay answers
 * whether Alipay was paid, which only Alipay's notice StubStore.alipayPaid settles), recharges
 * (alipay/recharge.do, paid through Alipay), withdrawals to a bound account (alipay/getCashOutAccount,
 * alipay/bindCashOutAccount, alipay/buildCashOrder, alipay/getCashOutOrders), the user's bought and
 * sold pictures (square/myBuyImages, square/mySaledImages) and the sales of a picture
 * (alipay/getOrderByImageId). Orders are the StubStore's; every settled one leaves a bill.
 */
class WalletApi {
    /** the least one withdrawal takes, in yuan */
    static final double MIN_CASH_AMOUNT = 10;

    private final StubStore store;
    private final Gson gson = new Gson();

    WalletApi(StubStore store, Map<String, HttpApi.Endpoint> endpoints) {
        this.store = store;
        endpoints.put("alipay/myPayAccount.do", signedIn(this::myPayAccount));
        endpoints.put("alipay/setPayPWD.do", signedIn(this::setPayPassword));
        endpoints.put("alipay/remainPay.do", signedIn(this::remainPay));
        endpoints.put("alipay/getAlipayInfo.do", signedIn(this::getAlipayInfo));
        endpoints.put("alipay/confirmPay", signedIn(this::confirmPay));
        endpoints.put("alipay/recharge.do", signedIn(this::recharge));
        endpoints.put("alipay/getCashOutAccount", signedIn(this::getCashOutAccount));
        endpoints.put("alipay/bindCashOutAccount", signedIn(this::bindCashOutAccount));
        endpoints.put("alipay/buildCashOrder", signedIn(this::buildCashOrder));
        endpoints.put("alipay/getCashOutOrders", signedIn(this::getCashOutOrders));
        endpoints.put("alipay/getOrderByImageId", signedIn(this::getOrderByImageId));
        endpoints.put("square/myBuyImages", signedIn((call, user) -> myOrders(call, user, true)));
        endpoints.put("square/mySaledImages", signedIn((call, user) -> myOrders(call, user, false)));
    }

    /** An endpoint of the logged-in user's. */
    private interface UserEndpoint {
        void handle(HttpApi.Call call, StubStore.User user) throws IOException;
    }

    /** The endpoint for the logged-in user; a call without one gets 401. */
    private static HttpApi.Endpoint signedIn(UserEndpoint endpoint) {
        return call -> {
            StubStore.User user = call.loggedInUser();
            if (user == null) {
                call.status(401);
            } else {
                endpoint.handle(call, user);
            }
        };
    }

    /** An order as entity.OrderInfo(JSONObject) reads it: every key present. */
    private JsonObject orderJson(StubStore.Order o) {
        JsonObject json = gson.toJsonTree(o).getAsJsonObject();
        StubStore.Image image = store.image(o.imageId);
        json.addProperty("nImageId", 0);
        json.addProperty("key", "");
        json.addProperty("audioId", image != null && image.audio != null ? image.id : 0);
        json.addProperty("ownerName", o.ownerName == null ? "" : o.ownerName);
        json.addProperty("description", o.description == null ? "" : o.description);
        return json;
    }

    /** The logged-in user's order of the call's orderId, or null once the answer is sent. */
    private StubStore.Order myOrder(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Order o = call.param("orderId") == null ? null : store.order(call.param("orderId"));
        if (o == null || o.buyer != user.id) {
            call.json(221010, "No such order", null);
            return null;
        }
        return o;
    }

    /** The logged-in user's unpaid order of the call's orderId, or null once the answer is sent. */
    private StubStore.Order unpaidOrder(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Order o = myOrder(call, user);
        if (o != null && o.status != 0) {
            call.json(222006, "This order is paid already", null);
            return null;
        }
        return o;
    }

    /** result: balance and status (1: a pay password is set, 0: none). */
    private void myPayAccount(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Wallet wallet = store.wallet(user.id);
        JsonObject o = new JsonObject();
        o.addProperty("balance", wallet.balance);
        o.addProperty("status", wallet.payPwd == null ? 0 : 1);
        call.json(220000, "ok", o);
    }

    /** loginPWD (the login password), pwd: the new pay password. */
    private void setPayPassword(HttpApi.Call call, StubStore.User user) throws IOException {
        String pwd = call.param("pwd");
        if (call.param("loginPWD") == null || pwd == null) {
            call.json(222005, "Enter the login password and the pay password", null);
            return;
        }
        if (!user.pwd.equals(call.param("loginPWD"))) {
            call.json(201002, "Wrong password", null);
            return;
        }
        if (!pwd.matches("\\d{6}")) {
            call.json(222006, "The pay password is six digits", null);
            return;
        }
        store.wallet(user.id).payPwd = pwd;
        call.json(220000, "ok", null);
    }

    /** orderId, password (the pay password): the order of a picture is paid from the wallet (a recharge only through Alipay). */
    private void remainPay(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Order o = unpaidOrder(call, user);
        if (o == null) {
            return;
        }
        synchronized (store) {
            StubStore.Wallet wallet = store.wallet(user.id);
            if (o.imageId == 0) {
                call.json(222006, "A recharge is paid through Alipay only", null);
            } else if (wallet.payPwd == null) {
                call.json(222006, "Set a pay password first", null);
            } else if (!wallet.payPwd.equals(call.param("password"))) {
                call.json(201002, "Wrong pay password", null);
            } else if (wallet.balance < o.price) {
                call.json(222006, "Your balance is too low", null);
            } else {
                store.settle(o, true);
                call.json(220000, "ok", null);
            }
        }
    }

    /** orderId: result the order's pay info for the Alipay SDK (PayTask.pay). */
    private void getAlipayInfo(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Order o = unpaidOrder(call, user);
        if (o == null) {
            return;
        }
        String subject = o.imageId == 0 ? "Recharge" : o.description == null || o.description.isEmpty() ? "Picture" : o.description;
        String info = String.format("service=\"mobile.securitypay.pay\"&out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"&payment_type=\"1\"",
                o.orderId, subject.replace("\"", ""), o.price);
        call.json(220000, "ok", gson.toJsonTree(info));
    }

    /** orderId: done when Alipay was paid for the order (its notice settled it), else an error. */
    private void confirmPay(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Order o = myOrder(call, user);
        if (o == null) {
            return;
        }
        if (o.status != 1) {
            call.json(222006, "Alipay has not been paid for this order", null);
        } else {
            call.json(220000, "ok", null);
        }
    }

    /** amount: result a new recharge order (entity.OrderInfo), to be paid through Alipay. */
    private void recharge(HttpApi.Call call, StubStore.User user) throws IOException {
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NullPointerException | NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            call.json(222005, "Enter an amount", null);
            return;
        }
        call.json(220000, "ok", orderJson(store.addRecharge(user, amount)));
    }

    /** result: balance, minCashAmount, canCashAmount and the bound accounts (cashAccount, oldest first). */
    private void getCashOutAccount(HttpApi.Call call, StubStore.User user) throws IOException {
        JsonObject o = new JsonObject();
        synchronized (store) {
            StubStore.Wallet wallet = store.wallet(user.id);
            o.addProperty("balance", wallet.balance);
            o.addProperty("minCashAmount", MIN_CASH_AMOUNT);
            o.addProperty("canCashAmount", wallet.balance);
            o.add("cashAccount", gson.toJsonTree(wallet.accounts));
        }
        call.json(220000, "ok", o);
    }

    /** accountNo, accountName, accountDetail, payType: a new account to withdraw to; result the account. */
    private void bindCashOutAccount(HttpApi.Call call, StubStore.User user) throws IOException {
        if (call.param("accountNo") == null || call.param("accountName") == null) {
            call.json(222005, "Enter the name and the account", null);
            return;
        }
        StubStore.CashAccount account = new StubStore.CashAccount();
        synchronized (store) {
            List<StubStore.CashAccount> accounts = store.wallet(user.id).accounts;
            account.id = accounts.size() + 1;
            account.userId = user.id;
            account.accountNo = call.param("accountNo");
            account.accountName = call.param("accountName");
            account.accountDetail = call.param("accountDetail");
            account.pay_type = call.param("payType") == null ? 1 : Integer.parseInt(call.param("payType"));
            accounts.add(account);
        }
        call.json(220000, "ok", gson.toJsonTree(account));
    }

    /** accountNo (a bound one), amount, password (the pay password): a withdrawal out of the balance. */
    private void buildCashOrder(HttpApi.Call call, StubStore.User user) throws IOException {
        synchronized (store) {
            StubStore.Wallet wallet = store.wallet(user.id);
            StubStore.CashAccount account = null;
            for (StubStore.CashAccount a : wallet.accounts) {
                account = a.accountNo.equals(call.param("accountNo")) ? a : account;
            }
            double amount;
            try {
                amount = Double.parseDouble(call.param("amount"));
            } catch (NullPointerException | NumberFormatException e) {
                amount = 0;
            }
            if (account == null) {
                call.json(221010, "No such account", null);
            } else if (wallet.payPwd == null || !wallet.payPwd.equals(call.param("password"))) {
                call.json(222006, wallet.payPwd == null ? "Set a pay password first" : "Wrong pay password", null);
            } else if (amount < MIN_CASH_AMOUNT || amount > wallet.balance) {
                call.json(222006, "You can withdraw " + MIN_CASH_AMOUNT + " to " + wallet.balance + " yuan", null);
            } else {
                wallet.balance -= amount;
                StubStore.CashOrder order = new StubStore.CashOrder();
                order.fund = (float) amount;
                order.operate_time = System.currentTimeMillis();
                order.description = "Withdrawing to " + account.accountDetail;
                order.accountNo = account.accountNo;
                wallet.cashOrders.add(order);
                StubStore.Bill bill = store.addBill(user, user, (float) amount, 3, 0);
                bill.payee = 0;
                bill.payeeName = account.accountDetail;
                call.json(220000, "ok", gson.toJsonTree(order));
            }
        }
    }

    /** result: the user's withdrawals (entity.WithdrawInfo), newest first. */
    private void getCashOutOrders(HttpApi.Call call, StubStore.User user) throws IOException {
        List<StubStore.CashOrder> list;
        synchronized (store) {
            list = new ArrayList<>(store.wallet(user.id).cashOrders);
        }
        Collections.reverse(list);
        call.json(220000, "ok", gson.toJsonTree(list));
    }

    /** imageId (one of the user's): result its paid orders (entity.OrderInfo), oldest first. */
    private void getOrderByImageId(HttpApi.Call call, StubStore.User user) throws IOException {
        StubStore.Image image = call.param("imageId") == null ? null : store.image(Long.parseLong(call.param("imageId")));
        if (image == null || image.owner != user.id) {
            call.json(221010, "No such picture of yours", null);
            return;
        }
        JsonArray list = new JsonArray();
        for (StubStore.Order o : store.orders()) {
            if (o.imageId == image.id && o.status == 1) {
                list.add(orderJson(o));
            }
        }
        call.json(220000, "ok", list);
    }

    /** pageNo, pageSize: the pictures the user ordered (bought) or sold, newest first; result {"list": [...]}. */
    private void myOrders(HttpApi.Call call, StubStore.User user, boolean bought) throws IOException {
        List<StubStore.Order> all = new ArrayList<>();
        for (StubStore.Order o : store.orders()) {
            if (o.imageId != 0 && (bought ? o.buyer == user.id : o.owner == user.id && o.status == 1)) {
                all.add(o);
            }
        }
        Collections.reverse(all);
        int size = call.param("pageSize") == null ? all.size() : Integer.parseInt(call.param("pageSize"));
        int no = call.param("pageNo") == null ? 1 : Integer.parseInt(call.param("pageNo"));
        JsonArray list = new JsonArray();
        for (StubStore.Order o : all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))) {
            list.add(orderJson(o));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        call.json(220000, "ok", result);
    }
}
