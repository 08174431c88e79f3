/*
 * Wallet screen that shows the account balance and whether a payment password is set. onStart
 * calls loadBalance, which requests alipay/myPayAccount.do. The callback stores balance and
 * payPwdStatus in fields and posts message 1 to handler, which writes both views. The public
 * View-taking methods open the bill messages, password setup and withdraw screens.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.garretor.melnenix.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends Activity{
    TextView balanceTv;
    TextView payPwdStateTv;
    private float balance;
    private int payPwdStatus;
    /**
     * A Handler created with no arguments binds to the looper of the thread that builds the
     * activity, normally the main thread, so handleMessage can touch the views; only what 1 is
     * handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    balanceTv.setText(String.valueOf(balance));
                    // Status 1 shows the modify label; any other value, including the default 0,
                    // shows the not-set label.
                    if(payPwdStatus == 1){
                        payPwdStateTv.setText(R.string.modify);
                    }else{
                        payPwdStateTv.setText(R.string.no_setting);
                    }
                    break;
            }
        }
    };

    private void loadBalance(){
        ApiRequest request=new ApiRequest("alipay/myPayAccount.do", null, new JsonResponseListener(String.class) {
            @Override
            public void onSuccess(Object result, Object param) {
                handleResponse((String) result, param);
            }

            @Override
            public void onError2(ApiError error, Object reqParam) {
                // Errors still post message 1, so the views show whatever the fields already hold,
                // which is 0 and not-set on a first load.
                handler.sendEmptyMessage(1);
            }

            public void handleResponse(String string, Object param) {
                if(string!=null){
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(string);
                        // This unrounded value is replaced a few lines later by the rounded one.
                        balance = (float) jsonObj.getDouble("balance");
                        // BigDecimal.valueOf(double) rounds the decimal value the server sent,
                        // not the float's binary value; floatValue is again approximate.
                        BigDecimal b = BigDecimal.valueOf(jsonObj.getDouble("balance"));
                        // HALF_UP to two places, e.g. a server balance of 12.345 becomes 12.35.
                        balance = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        // If status is missing, getInt throws after balance was already set, no
                        // message is posted and the views keep their old text.
                        payPwdStatus = jsonObj.getInt("status");
                        handler.sendEmptyMessage(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);
    }
    public void goBack(){
        finish();
    }
    public void onBill(View view){
        Intent intent = new Intent();
        intent.setClass(WalletActivity.this,MessagesActivity2.class);
        intent.putExtra("MessageType", "BillMessage");
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_layout);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        balanceTv = (TextView)findViewById(R.id.balance_tv);
        payPwdStateTv = (TextView)findViewById(R.id.pay_pwd_state);
    }
    public void onPassword(View view){
        startActivity(new Intent(WalletActivity.this, SetPaymentActivity.class));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the withdraw or password screens reloads both
        // values.
        loadBalance();
    }

    public void onWithdrawCash(View view){
        startActivity(new Intent(WalletActivity.this,WithdrawActivity.class));
    }
}
