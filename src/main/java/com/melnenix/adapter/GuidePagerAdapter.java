/*
 * Supplies the six pages of an introductory pager, each built from one layout with a title, text
 * and an image loaded through ImageLoader from a drawable URI. Pages 0 to 4 set their own title
 * and text. The last page sets a start text and, only when guest is false, reveals a guest entry
 * plus register and login buttons. Each of those three actions calls AppPrefs.setAppFirst(1),
 * starts its screen and finishes the hosting activity.
 */
package com.melnenix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melnenix.common.AppPrefs;
import com.melnenix.login.LoginEx;
import com.melnenix.login.Register;
import com.melnenix.login.StartApp;
import com.garretor.melnenix.R;

public class GuidePagerAdapter extends PagerAdapter {
    private Activity activity;
    private boolean guest;//true = 游客登录，false = 非游客登录
    /**
     * No memory or disk caching, full ARGB_8888 decoding, and EXACTLY_STRETCHED scaling so the
     * image is sized exactly to its view, enlarged if smaller.
     */
    DisplayImageOptions imageOptions;

    public GuidePagerAdapter(Activity activity, boolean isGuest) {
        this.activity = activity;
        this.guest = isGuest;
        //设置一些图片显示属性
        imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(false).bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    //创建布局
    private View createPage(int position, ViewGroup container) {
        // Inflated with a null parent, and the container argument is not used; instantiateItem
        // adds the page to the container afterwards.
        View pageView = LayoutInflater.from(activity).inflate(R.layout.guide_title_layout, null);
        TextView titleView = (TextView) pageView.findViewById(R.id.guide_title);
        TextView textView = (TextView) pageView.findViewById(R.id.guide_text);
        ImageView imageView = (ImageView) pageView.findViewById(R.id.guide_image);
        TextView startText = (TextView) pageView.findViewById(R.id.guide_start_text);
        // Cases 0 to 5 match the six pages from getCount; any other position returns the layout
        // with nothing filled in.
        switch (position) {
            case 0:
                textView.setText(R.string.guide_text01);
                titleView.setText(R.string.guide_title1);
                ImageLoader.getInstance().displayImage("drawable://2130838034", imageView, imageOptions);
                break;
            case 1:
                textView.setText(R.string.guide_text02);
                titleView.setText(R.string.guide_title2);
                ImageLoader.getInstance().displayImage("drawable://2130838035", imageView, imageOptions);
                break;
            case 2:
                textView.setText(R.string.guide_text03);
                titleView.setText(R.string.guide_title3);
                ImageLoader.getInstance().displayImage("drawable://2130838036", imageView, imageOptions);
                break;
            case 3:
                textView.setText(R.string.guide_text04);
                titleView.setText(R.string.guide_title4);
                ImageLoader.getInstance().displayImage("drawable://2130838037", imageView, imageOptions);
                break;
            case 4:
                textView.setText(R.string.guide_text05);
                titleView.setText(R.string.guide_title5);
                ImageLoader.getInstance().displayImage("drawable://2130838038", imageView, imageOptions);
                break;
            case 5:
                // The last page sets no title or guide text, so those views keep their layout
                // defaults.
                ImageLoader.getInstance().displayImage("drawable://2130838039", imageView, imageOptions);
                startText.setText(R.string.launcher_start_text);
                // With guest true, none of the three controls below is made visible or given a
                // listener.
                if(!guest){
                    TextView guestTextView = (TextView) pageView.findViewById(R.id.guide_text_guest);
                    guestTextView.setVisibility(View.VISIBLE);
                    guestTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startGuestLogin();
                        }
                    });

                    Button regButton = (Button) pageView.findViewById(R.id.guide_button_reg);
                    regButton.setVisibility(View.VISIBLE);
                    regButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startRegister();
                        }
                    });
                    Button loginButton = (Button) pageView.findViewById(R.id.guide_button_login);
                    loginButton.setVisibility(View.VISIBLE);
                    loginButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startLogin();
                        }
                    });
                }
                break;
            default:
                break;
        }
        return pageView;
    }



    /**
     * Passes the extra "GuestLogin" as true to StartApp. Like the register and login methods, it
     * finishes the activity after starting the next screen, so back does not return to the guide.
     */
    private void startGuestLogin(){
        AppPrefs.setAppFirst(1);
        Intent intent = new Intent();
        intent.putExtra("GuestLogin", true);
        intent.setClass(activity, StartApp.class);
        activity.startActivity(intent);
        activity.finish();

    }

    private void startRegister(){
        AppPrefs.setAppFirst(1);
        Intent intent = new Intent();
        intent.setClass(activity, Register.class);
        activity.startActivity(intent);
        activity.finish();
    }

    private void startLogin(){
        AppPrefs.setAppFirst(1);
        Intent intent = new Intent();
        intent.setClass(activity, LoginEx.class);
        activity.startActivity(intent);
        activity.finish();
    }


    //注意这个方法是从View容器中移除当前的page
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    // 返回总的页面数
    @Override
    public int getCount() {
        // Must match the cases handled in createPage.
        return 6;
    }

    //创建page
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view doubles as the key object, which isViewFromObject compares with equals.
        View page = createPage(position, container);
        container.addView(page);//注意这个是往View容器添加page
        return page;
    }

    //Determines whether a page View is associated with a specific key object as returned by instantiateItem(ViewGroup, int).
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
