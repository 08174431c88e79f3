/*
 * Withdraw screen. onResume loads the cash-out account data and the past orders, and
 * clickWithdrawBtn checks the typed amount before asking for a password. loadCashAccount fills
 * balance, minCashAmount, canCashAmount and accounts from its response and updates views on the
 * main thread through MainThreadExecutor; loadCashOrders fills the order list the same way. Once
 * PasswordDialog reports a password, onPasswordConfirmed sends the stored withdrawAmount with the
 * last account's relAccountNo to alipay/buildCashOrder. clickWithdrawBtn reads what earlier
 * responses wrote, so before they arrive it checks against zero limits and a null account list.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnenix.adapter.WithdrawOrderAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.PayAccountEntity;
import com.melnenix.entity.WithdrawInfo;
import com.melnenix.ui.setting.SettingChangeListener;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.MenuListDialog;
import com.melnenix.widget.PasswordDialog;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends Activity implements SettingChangeListener,PasswordDialog.PasswordListener{
    /**
     * Filled from the cashAccount array by loadCashAccount; the last entry is both the one
     * displayed and the one a withdrawal goes to. Null until that response arrives.
     */
    ArrayList<PayAccountEntity> accounts;
    EditText amountEdit;
    TextView minAmountTv,statusTv,accountDesTv,accountsTv;
    ImageView withdrawIcon;
    ListView orderListView;
    WithdrawOrderAdapter orderAdapter;
    List<WithdrawInfo> withdrawOrders;
    /**
     * Each value is rounded to two decimals on load; they are written in a network callback and
     * read on the main thread.
     */
    double balance=0,minCashAmount=0,canCashAmount=0;
    private int maxCashAmount = 200;
    /**
     * Set by clickWithdrawBtn just before the password dialog opens; read by onPasswordConfirmed.
     */
    float withdrawAmount;
    MenuListDialog loadingDialog;
    PasswordDialog passwordDialog;
    /**
     * Rounds to two places through the %.2f format, e.g. 3.14159 gives the text 3.14.
     */
    private String formatAmount(double amount){
        return String.format("%.2f",amount);
    }
    private void loadCashAccount(){
        // The account views stay hidden until a response with at least one account shows them.
        accountDesTv.setVisibility(View.GONE);
        withdrawIcon.setVisibility(View.GONE);
        ApiRequest request=new ApiRequest("alipay/getCashOutAccount", null, new JsonResponseListener(String.class) {
            @Override
            public void onSuccess(Object result, Object param) {
                handleResponse((String) result, param);
            }

            @Override
            public void onResponse(String string, Object param) {
                super.onResponse(string, param);
            }

            // Failures are dropped: the fields keep their previous values and no view is updated.
            @Override
            public void onError2(ApiError error, Object reqParam) {
            }

            public void handleResponse(String string, Object param) {
                // A null body does nothing, and a body that does not parse as a JSON object ends
                // handling with nothing changed.
                if(string!=null){
                    Logger.error(string);
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(string);
                    }catch (JSONException e){
                        return;
                    }
                    // Each amount is read in its own try, so a missing or bad key leaves only that
                    // field at its old value; formatAmount then Double.valueOf rounds it, e.g.
                    // 3.14159 becomes 3.14.
                    try {
                        balance = jsonObj.getDouble("balance");
                        String numberStr = formatAmount(balance);
                        balance = Double.valueOf(numberStr);
                    }catch (Exception e){}
                    try {
                        minCashAmount = jsonObj.getDouble("minCashAmount");
                        String numberStr = formatAmount(minCashAmount);
                        minCashAmount = Double.valueOf(numberStr);
                    }catch (Exception e){}
                    try {
                        canCashAmount = jsonObj.getDouble("canCashAmount");
                        String numberStr = formatAmount(canCashAmount);
                        canCashAmount = Double.valueOf(numberStr);
                    }catch (Exception e){}
                    // On the main thread, shows the minimum, and the hint warns when minCashAmount
                    // exceeds canCashAmount; otherwise it gives canCashAmount as the most that can
                    // be withdrawn.
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            minAmountTv.setText("最低可转出的余额:"+minCashAmount+"元");
                            if(minCashAmount>canCashAmount){
                                amountEdit.setHint("你的余额太少不足以提现！");
                            }else{
                                amountEdit.setHint("本次最多可转出"+canCashAmount);
                            }
                        }
                    });
                    try {
                        JSONArray accountsArr = jsonObj.getJSONArray("cashAccount");
                        // getJSONArray throws JSONException for a missing or non-array key, which
                        // the catch below prints.
                        if(accountsArr!=null&&accountsArr.toString()!=null){
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<PayAccountEntity>>(){}.getType();
                            // The TypeToken carries the generic list type, which is erased at
                            // runtime, so Gson can build PayAccountEntity objects.
                            accounts = gson.fromJson(accountsArr.toString(), type);
                            MainThreadExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the last account's detail and number, switches the
                                    // status label to its edit text and reveals the hidden views;
                                    // an empty array changes nothing.
                                    if(accounts.size()>0){
                                        PayAccountEntity account = accounts.get(accounts.size()-1);
                                        accountsTv.setText(account.getAccountDetail());
                                        statusTv.setText("修改");
                                        accountDesTv.setVisibility(View.VISIBLE);
                                        withdrawIcon.setVisibility(View.VISIBLE);
                                        accountDesTv.setText(account.getAccountNo());
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);
    }

    private void loadCashOrders(){
        // The TypeToken keeps the element type so the listener can parse the body into
        // List<WithdrawInfo>.
        Type type = new TypeToken<List<WithdrawInfo>>(){}.getType();
        ApiRequest request=new ApiRequest("alipay/getCashOutOrders", null, new JsonResponseListener<List<WithdrawInfo>>(type) {
            @Override
            public void onResponse(String string, Object param) {
                super.onResponse(string, param);
            }

            @Override
            public void onSuccess(List<WithdrawInfo> list,Object param){
                // A null list leaves the current adapter in place; otherwise the list is copied
                // and a new adapter is set on the main thread.
                if(list!=null){
                    withdrawOrders = new ArrayList<WithdrawInfo>();
                    withdrawOrders.addAll(list);
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            orderAdapter = new WithdrawOrderAdapter(WithdrawActivity.this,withdrawOrders);
                            orderListView.setAdapter(orderAdapter);
                        }
                    });
                }
            }
            @Override
            public void onError2(ApiError error, Object reqParam) {
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);
    }

    public void goBack() {
        finish();
    }

    /**
     * Sends account, amount and password as strings; the amount is the float's text form, e.g.
     * 12.5f goes out as 12.5.
     */
    public void submitCashOrder(float amount,String pwd,String relAccountNo){
        Map<String,String> params = new HashMap<String,String>();
        params.put("accountNo",relAccountNo);
        params.put("amount",""+amount);
        params.put("password",pwd);
        ApiRequest request=new ApiRequest("alipay/buildCashOrder", params, new JsonResponseListener(String.class) {
            @Override
            public void onSuccess(Object result, Object param) {
                handleResponse((String) result, param);
            }

            @Override
            public void onResponse(String string, Object param) {
                super.onResponse(string, param);
            }

            @Override
            public void onError2(final ApiError error, Object reqParam) {
                // Error code 222006 shows the server's message text in a toast; any other code
                // shows the generic withdraw error string.
                if(error.getNetWorkCode()==222006) {
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WithdrawActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WithdrawActivity.this,R.string.withdraw_error,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            // Any non-null body counts as success and shows the completion toast; nothing is
            // reloaded here.
            public void handleResponse(String jsonObject, Object param) {
                if(jsonObject!=null) {
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WithdrawActivity.this,R.string.withdraw_compelet,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);
    }

    @Override
    public void onSettingChanged(int settingType, int settingValue) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        startActivity(new Intent(WithdrawActivity.this,SetBankAccount.class));
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // Uses the last account, the same one shown in accountsTv; clickWithdrawBtn opens the
        // dialog only when accounts is non-empty.
        PayAccountEntity account = accounts.get(accounts.size()-1);
        submitCashOrder(withdrawAmount, password, account.getRelAccountNo());
    }

    @Override
    public void onDialogDismiss() {

    }

    /**
     * Checks in order: empty text, unparsable number, below minCashAmount, above canCashAmount,
     * then no bound account. Only when all pass is the amount stored and the password dialog
     * shown. E.g. with min 10 and can 50: 5 gives error_01, 60 gives error_02, and 20 opens the
     * dialog if an account exists.
     */
    public void clickWithdrawBtn(View view){
        String numberStr = amountEdit.getText().toString();
        if(numberStr==null||numberStr.isEmpty()){
            Toast.makeText(WithdrawActivity.this,R.string.please_withdraw_num,Toast.LENGTH_SHORT).show();
            return;
        }
        float amountNumber = 0;
        try{
            amountNumber = Float.valueOf(numberStr);
        }catch (NumberFormatException e){
            Toast.makeText(WithdrawActivity.this,R.string.please_withdraw_num,Toast.LENGTH_SHORT).show();
            return;
        }
        // The double limits are cast to float, so both comparisons run at float precision.
        if(amountNumber<(float)minCashAmount){
            Toast.makeText(WithdrawActivity.this,getString(R.string.withdraw_error_01),Toast.LENGTH_SHORT).show();
        }else if(amountNumber>(float)canCashAmount){
            Toast.makeText(WithdrawActivity.this,R.string.withdraw_error_02,Toast.LENGTH_SHORT).show();
        }else{
            if(accounts==null||accounts.isEmpty()){
                Toast.makeText(WithdrawActivity.this,R.string.withdraw_nubind_account,Toast.LENGTH_SHORT).show();
                return;
            }
            withdrawAmount = amountNumber;
            passwordDialog = new PasswordDialog(WithdrawActivity.this,WithdrawActivity.this);
            passwordDialog.show();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void onAddAccounts(View view){
        startActivity(new Intent(this,SetBankAccount.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_layout);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        amountEdit = (EditText)findViewById(R.id.withdraw_edittext);
        minAmountTv=(TextView)findViewById(R.id.min_cashamount);
        statusTv = (TextView)findViewById(R.id.account_status);
        accountsTv = (TextView)findViewById(R.id.accounts_tv);
        withdrawIcon = (ImageView)findViewById(R.id.withdraw_ico);
        accountDesTv = (TextView)findViewById(R.id.account_des);
        orderListView = (ListView)findViewById(R.id.withdeaw_listview);
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // After each edit, with more than two digits after the dot, one character at posDot+3
            // is removed, e.g. 1.234 becomes 1.23. A leading dot with at most two decimals is
            // deleted, e.g. .5 becomes 5. Editing the Editable here calls afterTextChanged again,
            // which repeats the check on the shorter text.
            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 最多保留两位小数，且不能以小数点开头
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }else if(posDot == 0){
                        editable.delete(posDot, posDot + 1);
                    }
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up an account added in SetBankAccount; the two requests
        // are queued back to back and their callbacks do not depend on each other.
        loadCashAccount();
        loadCashOrders();
    }
}
