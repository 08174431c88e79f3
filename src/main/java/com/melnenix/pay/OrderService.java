/*
 * Creates payment orders on the server and sends the actual payment to a provider chosen by type.
 * createOrder is asynchronous and reports back only through OrderCallback, with either the parsed
 * OrderInfo or a PayError. pay is synchronous: it returns a PayResult from the provider. It
 * supports only the "AliPay" type and answers any other type at once with a failure result.
 */
package com.melnenix.pay;

import android.app.Activity;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.OrderInfo;
import com.melnenix.pay.alipay.AliPayProvider;

import java.util.HashMap;
import java.util.Map;

public class OrderService {
    public static void createOrder(long topicId, long groupId, final OrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(topicId));
        // groupId is sent only when it is positive, so 0 or a negative value orders the topic with
        // no group.
        if (groupId > 0)
            params.put("groupId", String.valueOf(groupId));
        ApiRequest request = new ApiRequest("alipay/buildOrder.do", params, new JsonResponseListener<OrderInfo>(OrderInfo.class) {
            @Override
            public void onSuccess(OrderInfo result, Object data) {
                Logger.error("############返回结果##############：" + result.getPrice());
                // The callback gets the OrderInfo parsed by the base listener into the class given
                // above.
                callback.onSuccess(result);
            }

            @Override
            public void onSuccess(String result, Object data) {
                Logger.error("############返回结果：" + result);
                super.onSuccess(result, data);

            }

            @Override
            public void onError2(ApiError jex, Object data) {
                Logger.error("############下单失败##############" + jex.getMessage() + " code:" + jex.getNetWorkCode());
                // Every API error reaches the caller as code 1001. The server message and network
                // code are only logged.
                callback.onError(new PayError(1001, "获取订单失败"));
            }


        }, null);
        HttpClient2.getInstance().execute(request);
    }

    public interface OrderCallback {
        void onSuccess(OrderInfo orderInfo);

        void onError(PayError error);
    }

    /**
     * The match on "AliPay" is case-sensitive. AliPay payments block while the pay info is fetched
     * and PayTask runs. Any other type returns status "10009" with success false and makes no
     * network call.
     */
    public PayResult pay(OrderInfo orderInfo, String payType, Activity activity) {
        PayResult result;
        if ("AliPay".equals(payType))
            result = (new AliPayProvider(orderInfo, activity)).pay2();
        else {
            result = new PayResult();
            result.setResult("不支持的交易类型");
            result.setResultStatus("10009");
            result.setPayType(payType);
            result.setSuccess(false);
        }
        return result;

    }

}
