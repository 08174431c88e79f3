/*
 * Runs one AliPay payment for an order and turns the outcome into a PayResult. pay2 calls
 * fetchPayInfo to get the pay string from the server, passes that string to PayTask, then parses
 * the returned status and maps it to a message. The status "9000" is the only one that sets
 * success. If no pay info is available, PayTask is never called and the result gets status "1".
 * Both steps block, so pay2 returns only after the network fetch and the payment task have
 * finished.
 */
package com.melnenix.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.a.a.client.HttpClient2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.Logger;
import com.melnenix.entity.OrderInfo;
import com.melnenix.entity.RequestInfo2;
import com.melnenix.fregment.AppConfig;
import com.melnenix.pay.PayProvider;
import com.melnenix.pay.PayResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays one order through AliPay. It first fetches the pay info for the order from the server, then
 * passes it to PayTask.
 */
public class AliPayProvider implements PayProvider {

    /**
     * Set once in the constructor. orderInfo supplies the order id, and activity is what PayTask
     * runs against.
     */
    OrderInfo orderInfo;
    Activity activity;

    public AliPayProvider(OrderInfo orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    @Override
    public PayResult pay2() {

        PayResult result = new PayResult();
        result.setPayType("AliPay");

        // A null here covers an I/O failure, malformed JSON and a server error state other than
        // 220000.
        Object alipayInfo = fetchPayInfo(orderInfo.getOrderId());
        Logger.errorWithTag("abc",  "PayResult pay()----res:" + alipayInfo);

        if (alipayInfo != null) {
            PayTask alipay = new PayTask(activity);

            // The pay info is a String on success, so the cast holds. The PayTask call blocks
            // until AliPay returns its raw result text.
            String res = alipay.pay((String) alipayInfo);

            AliPayResultParser aliPayResultParser = new AliPayResultParser(res);
            aliPayResultParser.parse();
            String resultStatus = aliPayResultParser.getResultStatus();
            result.setResultStatus(resultStatus);
            // The status is mapped as follows: "9000" means success, "8000" means pending
            // confirmation but still counts as not successful, "6001" means the user cancelled,
            // "6002" means a network error, and any other value gives the generic failure message.
            if (TextUtils.equals(resultStatus, "9000")) {
                result.setResult("支付成功");
                result.setSuccess(true);

            } else {
                result.setSuccess(false);
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (TextUtils.equals(resultStatus, "8000")) {
                    result.setResult("支付结果确认中");

                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    if (TextUtils.equals(resultStatus, "6001")) {
                        result.setResult("用户中途取消");

                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        result.setResult("网络连接出错");
                    } else {
                        result.setResult("支付失败！");
                    }
                }
            }
        } else {
            // Status "1" marks a local failure to get the pay info. No PayTask call was made.
            result.setResultStatus("1");
            result.setResult("获取支付宝信息失败！");
            result.setSuccess(false);

        }
        return result;


    }

    /**
     * Fetches the AliPay pay string for an order id and returns it only when the server reports
     * error state 220000. Every failure path returns null rather than throwing.
     */
    public Object fetchPayInfo(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String result = null;
        try {
            result = HttpClient2.getInstance().fetch(AppConfig.ServerAddress.baseUrl + "alipay/getAlipayInfo.do", params);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // If the fetch returns null, this empty instance stays in place and its own error state
        // decides the outcome below.
        RequestInfo2<String> resultMap = new RequestInfo2<>();

        if (result != null) {
            try {
                // Gson can yield null here, for example for blank input, and the null check below
                // covers that case.
                resultMap = new Gson().fromJson(result, new TypeToken<RequestInfo2<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        // Only 220000 counts as success. In that case the result field holds the string that pay2
        // passes to PayTask.
        if (resultMap != null && resultMap.getErrorState() == 220000) {
            return resultMap.getResult();
        } else {
            return null;
        }

    }
}
