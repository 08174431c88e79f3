/*
 * Shares a fixed app promotion (title, summary, logo and link) to QQ, Qzone, and WeChat chat or
 * timeline through the Tencent and WeChat SDKs. The two SDK handles are created lazily on first
 * use and kept for the helper's lifetime, so reusing one helper avoids creating them again. The QQ
 * and Qzone methods pass the caller's listener to the SDK for the result, while the WeChat methods
 * return nothing and stop with a toast when WeChat is missing.
 */
package com.melnenix.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.garretor.melnenix.R;

import java.util.ArrayList;

public class ShareHelper {
	private Context context;
    /**
     * Null until the first QQ or Qzone share, so getTencent returns null before then.
     */
    private Tencent tencent;
    private IWXAPI wxApi;
    
    // 构造器
    public ShareHelper(Context context) {
        this.context = context;
    }
    
    // 初始化
    private void initTencent() {
        if (tencent == null) {
            // Gets the application context rather than the context the helper was built with.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        }
    }
    
    // 确保微信分享环境准备好啦
    private boolean ensureWeChatReady() {

    	if (wxApi == null) {
    		// Creation and registration happen together, once, so every later send uses a
    		// registered API.
    		wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
    		wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        
        // Checked on every call, so a WeChat install made after the first attempt is noticed
        // without recreating the API.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, R.string.share_error_no_wechat_msg, Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        return true;
    }
    
    public Tencent getTencent() {
        return tencent;
    }
    
	public void shareToQQ(final Activity activity, final IUiListener listener) {
        initTencent();
        final Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", activity.getResources().getString(R.string.share_app_title));
        params.putString("summary", activity.getResources().getString(R.string.share_app_summary));
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://www.sharehost.example/images/logo.png");
        params.putStringArrayList("imageUrl", imageUrls);
        // The QQ share is started on a new thread, while shareToQzone calls its SDK on the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, listener);
            }
        }).start();
	}
	
	public void shareToWeChatSession() {

        if (!ensureWeChatReady()) {
            return;
        }
        String url = "https://www.apphome.example/";
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = context.getResources().getString(R.string.share_app_title);
        msg.description = context.getResources().getString(R.string.share_app_summary);
        
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        // Passing true recycles the decoded logo once its PNG bytes are taken, so bmp must not be
        // used after this line.
        msg.thumbData = BitmapUtil.bitmapToPngBytes(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction id distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 发送到微信会话
        req.scene = 0;
        wxApi.sendReq(req);

    }
	
	public void shareToQzone(final Activity activity, final IUiListener listener) {
	    initTencent();
	    final Bundle params = new Bundle();
	    params.putString("imageUrl", "http://www.sharehost.example/images/logo.png");
	    params.putInt("req_type", 6);
	    params.putInt("cflag", 2);
	    params.putString("appName", activity.getResources().getString(R.string.app_name));
	    params.putString("title", activity.getResources().getString(R.string.share_app_title));
	    params.putString("summary", activity.getResources().getString(R.string.share_app_summary));
	    params.putString("imageUrl", "http://www.sharehost.example/images/logo.png");
	    // Runs on the calling thread, unlike shareToQQ.
	    tencent.shareToQzone(activity, params, listener);
	}
	
	
    /**
     * Builds the same message as shareToWeChatSession; only the scene differs, 1 here against 0
     * there.
     */
    public void shareToWeChatTimeline() {

        if (!ensureWeChatReady()) {
            return;
        }

        String url = "https://www.apphome.example/";
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = context.getResources().getString(R.string.share_app_title);
        msg.description = context.getResources().getString(R.string.share_app_summary);
        
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        msg.thumbData = BitmapUtil.bitmapToPngBytes(bmp, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =  "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 发送到朋友圈
        req.scene = 1;
        wxApi.sendReq(req);
    }
	
	

}
