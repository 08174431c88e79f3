package com.melnenix.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.a.d;
import com.tencent.mm.sdk.a.f;
import com.tencent.mm.sdk.a.g;
import com.tencent.tauth.c_2;
import com.garretor.melnenix.R;

import java.util.ArrayList;

/**
 * Both SDK clients are created lazily on the first share that needs them and reused afterwards.
 */
public class ShareHelper {
	private Context context;
    private c_2 tencent;
    private com.tencent.mm.sdk.a.b_2 wxApi;
    
    // 构造器
    public ShareHelper(Context context) {
        this.context = context;
    }
    
    // 初始化
    private void initTencent() {
        // Created once, with the application context so the client does not hold the caller's
        // context.
        if (tencent == null) {
            tencent = c_2.a("YOUR_QQ_APP_ID", context.getApplicationContext());
        }
    }
    
    // 确保微信分享环境准备好啦
    private boolean ensureWeChatReady() {

    	// Registration runs only when the client is first created, not on every share.
    	if (wxApi == null) {
    		wxApi = d.a(this.context, "YOUR_WECHAT_APP_ID", true);
    		wxApi.a("YOUR_WECHAT_APP_ID");
        }
        
        // When this check fails, the user gets the no-WeChat toast and nothing is sent.
        if (!wxApi.a()) {
            Toast.makeText(context, R.string.share_error_no_wechat_msg, Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        return true;
    }
    
    /**
     * Returns null until shareToQQ or shareToQzone has run initTencent.
     */
    public c_2 getTencent() {
        return tencent;
    }
    
	public void shareToQQ(final Activity activity, final com.tencent.tauth.b_2 listener) {
        initTencent();
        final Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", activity.getResources().getString(R.string.share_app_title));
        params.putString("summary", activity.getResources().getString(R.string.share_app_summary));
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://www.sharehost.example/images/logo.png");
        params.putStringArrayList("imageUrl", imageUrls);
        // The share call runs on a new thread, so this method returns before it completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencent.b(activity, params, listener);
            }
        }).start();
	}
	
	public void shareToWeChatSession() {

        if (!ensureWeChatReady()) {
            return;
        }
        String url = "https://www.apphome.example/";
        g web = new g();
        web.a = url;
        f msg = new f(web);
        msg.b = context.getResources().getString(R.string.share_app_title);
        msg.c = context.getResources().getString(R.string.share_app_summary);
        
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        // The logo is decoded fresh on every call because the bitmap is recycled after encoding.
        msg.d = BitmapUtil.bitmapToPngBytes(bmp, true);

        com.tencent.mm.sdk.a.c_2.a_2 req = new com.tencent.mm.sdk.a.c_2.a_2();
        // Per-call transaction id: "webpage" followed by the current time in milliseconds.
        req.a = "webpage" + System.currentTimeMillis();
        req.b = msg;
        // 发送到微信会话
        req.c = 0;
        wxApi.a(req);

    }
	
	public void shareToQzone(final Activity activity, final com.tencent.tauth.b_2 listener) {
	    initTencent();
	    final Bundle params = new Bundle();
	    params.putString("imageUrl", "http://www.sharehost.example/images/logo.png");
	    params.putInt("req_type", 6);
	    params.putInt("cflag", 2);
	    params.putString("appName", activity.getResources().getString(R.string.app_name));
	    params.putString("title", activity.getResources().getString(R.string.share_app_title));
	    params.putString("summary", activity.getResources().getString(R.string.share_app_summary));
	    params.putString("imageUrl", "http://www.sharehost.example/images/logo.png");
	    tencent.a(activity, params, listener);
	}
	
	
    public void shareToWeChatTimeline() {

        if (!ensureWeChatReady()) {
            return;
        }

        String url = "https://www.apphome.example/";
        g web = new g();
        web.a = url;
        f msg = new f(web);
        msg.b = context.getResources().getString(R.string.share_app_title);
        msg.c = context.getResources().getString(R.string.share_app_summary);
        
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        msg.d = BitmapUtil.bitmapToPngBytes(bmp, true);
        
        com.tencent.mm.sdk.a.c_2.a_2 req = new com.tencent.mm.sdk.a.c_2.a_2();
        req.a =  "webpage" + System.currentTimeMillis();
        req.b = msg;
        // 发送到朋友圈
        req.c = 1;
        wxApi.a(req);
    }
	
	

}
