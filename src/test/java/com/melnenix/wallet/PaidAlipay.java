package com.melnenix.wallet;

import com.alipay.sdk.app.PayTask;
import com.melnenix.stub.StubStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test side only: an Alipay that pays. A test that names this shadow in its @Config has the app's
 * Alipay stand-in (which never pays) answer paid (resultStatus 9000) instead, after giving the
 * backend Alipay's notice for the order (out_trade_no of the pay info). No app code, setting or
 * stub server path reaches it.
 */
@Implements(PayTask.class)
public class PaidAlipay {
    /** the stub server's store that hears Alipay's notices */
    static StubStore backend;

    @Implementation
    protected String pay(String orderInfo) {
        Matcher trade = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo);
        if (!trade.find()) {
            return "resultStatus={4001};memo={Bad order info};result={}";
        }
        backend.alipayPaid(trade.group(1));
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
