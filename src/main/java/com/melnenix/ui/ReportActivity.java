/*
 * Collects a report text for an image and submits it to the "image/report" endpoint. onCreate
 * reads the launching intent, where the "Jump_from" extra picks a group or square source and the
 * matching ids, and only then wires the views. Tapping the save button makes submitReport build
 * its parameters from that source and queue an ApiRequest. The response listener never touches the
 * UI itself; it posts a Message to messageHandler, which shows a toast and, only on success,
 * closes the screen.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.SquareImage;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseActivity implements OnClickListener {

    private TextView titleView;
    private Button submitButton; 
    private Context context;
    /**
     * 1 means the report came from a group, 2 from the square; any other "Jump_from" value leaves
     * it 0, and submitReport then adds no parameters.
     */
    private int reportSource = 0;
    private EditText reportEdit;
    /**
     * imageId and groupId are set only for the group source and fall back to 0 when the extra is
     * missing.
     */
    private long imageId = 0;
    private long groupId =0 ;
    /**
     * Filled only for the square source; submitReport reads its image id and square id from it.
     */
    SquareImage square;
    
    /**
     * Created during field initialisation on the thread that constructs the activity, so messages
     * from the response listener are handled on that thread's looper.
     */
    private Handler messageHandler = new Handler()
	{
	    public void dispatchMessage(Message msg) 
	    {
	        String result;
	        switch(msg.what)
	        {
	            // Code 1 is success: show the message, then finish so the screen closes.
	            case 1:
	                result =  (String) msg.obj;
	                ToastUtil.show(context, result, Toast.LENGTH_SHORT);
	                finish();
	                break;
	            // Code 2 is failure: the toast is shown but the activity stays open, so the user
	            // can edit and submit again.
	            case 2:
	                result =  (String) msg.obj;
	                ToastUtil.show(context, result, Toast.LENGTH_SHORT);
	                break;
	            default:
	                break;
	        }
	        // Still passes the message on to the default dispatch after the toast handling.
	        super.dispatchMessage(msg);
	    }
	};

    private void submitReport() {
        
        // Trimmed, so text made only of spaces is sent as an empty content; nothing here rejects
        // empty text.
        String content = reportEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        
        // Example: opened from a group with imageId 5 and groupId 9 gives imageId=5, groupId=9 and
        // content; from the square it sends squareId instead of groupId.
        if (reportSource == 1) {
            params.put("imageId", String.valueOf(imageId));
            params.put("groupId", String.valueOf(groupId));
            params.put("content", content);
        }
        else if (reportSource ==2) {
            params.put("imageId", String.valueOf(square.getImageId()));
            params.put("squareId", String.valueOf(square.getId()));
            params.put("content", content);
        }

        // Each tap queues a new request; there is no guard against several submissions in flight.
        HttpClient2.getInstance().add(new ApiRequest("image/report", params,
                 new JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(Void result, Object request) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = getResources().getString(R.string.report_success);
                        messageHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(ApiError networkError, Object request) {
                        Message msg = new Message();
                        msg.what = 2;
                        // When the network code has a server message, the response body is parsed
                        // for it; otherwise a generic connection error string is shown.
                        if (AppUtils.hasErrorMessage(networkError.getNetWorkCode())) {
                            msg.obj = AppUtils.parseErrorMessage(networkError.networkResponse.data);
                        }
                        else {
                            msg.obj = getResources().getString(R.string.server_connect_error);
                        }
                        messageHandler.sendMessage(msg);
                    }
                }, null
        ));
    }

    
    /**
     * 读取跳转传递过来的值
     */
    public void readJumpExtras() {
        Intent intent = getIntent();
        String from = intent.getStringExtra("Jump_from");
        
        if ("Group".equals(from)) {
          reportSource = 1;
          imageId=getIntent().getLongExtra("imageId", 0);
          groupId=getIntent().getLongExtra("groupId", 0);
          
        }else if ("Square".equals(from)) {
            reportSource=2;
            square = (SquareImage) getIntent().getParcelableExtra("squareImage");
         } 
    }

    public void initViews(){
        
        titleView = (TextView) findViewById(R.id.tv_set_head_title);
        titleView.setText(getString(R.string.report));
        findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
        
        reportEdit =(EditText) findViewById(R.id.edit_report_msg);
        submitButton = (Button) findViewById(R.id.save);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(getString(R.string.submit));
        submitButton.setOnClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: context must be set before any toast, and readJumpExtras runs before
        // initViews so the source is known before the submit button can be tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        context = this;
        readJumpExtras();
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Back finishes without sending; save starts the request.
        switch (v.getId()) {
        
            case R.id.actionbar_menu_back:
                finish();
                break;
            case R.id.save:
                submitReport();
                break;
            default:
                break;

        }

    }
}
