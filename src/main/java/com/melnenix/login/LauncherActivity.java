/*
 * Decides at start-up whether to show the guide pages. Once the first-run value in AppPrefs is
 * set, it goes straight to StartApp, unless it was opened with FROM set to SettingAboutTs.
 * Otherwise it shows a ViewPager of guide pages, and onPageSelected moves the indicator dots
 * along. A drag that ends idle on the last page sets the first-run value and continues to StartApp
 * as a guest.
 */
package com.melnenix.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melnenix.adapter.GuidePagerAdapter;
import com.melnenix.common.AppPrefs;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

public class LauncherActivity extends BaseActivity {
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private ImageView[] pageIndicators;
    private int currentPage = 0;
    /**
     * Set when the launching Intent has FROM=SettingAboutTs; it forces the guide to show even
     * after the first run, and it is also handed to the adapter.
     */
    boolean fromSettingAbout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent n = getIntent();
        if ("SettingAboutTs".equals(n.getStringExtra("FROM"))) {
            fromSettingAbout = true;
        }
        // A value above zero means the guide was already left once, because setAppFirst(1) runs on
        // exit from the last page.
        if (AppPrefs.getAppFirst() > 0 && !fromSettingAbout) {
            Intent intent = new Intent();
            intent.setClass(this, StartApp.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.launcher_activity);
            initViews();
            setUpPager();
        }
    }

    private void initViews() {
        // onPageSelected reads the indicator slots 0 to 5.
        pageIndicators = new ImageView[7];
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        pagerAdapter = new GuidePagerAdapter(this, fromSettingAbout);
        pageIndicators[0] = (ImageView) findViewById(R.id.page_indicator0);
        pageIndicators[1] = (ImageView) findViewById(R.id.page_indicator1);
        pageIndicators[2] = (ImageView) findViewById(R.id.page_indicator2);
        pageIndicators[3] = (ImageView) findViewById(R.id.page_indicator3);
        pageIndicators[4] = (ImageView) findViewById(R.id.page_indicator4);
        pageIndicators[5] = (ImageView) findViewById(R.id.page_indicator5);
    }

    private void setUpPager() {
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between them does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * @description 滑动触发事件的监听器
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts false; DRAGGING clears it and SETTLING sets it. Reaching the last page by a swipe
         * that settles (drag, settle, idle) therefore does not exit, while an idle that directly
         * follows a drag on the last page launches StartApp.
         */
        boolean pageIdle;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !pageIdle) {
                        AppPrefs.setAppFirst(1);
                        Intent intent = new Intent();
                        intent.putExtra("GuestLogin", true);
                        intent.setClass(LauncherActivity.this,StartApp.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                    pageIdle = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    pageIdle = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    pageIdle = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Lights the dot for the new page and dims only its direct neighbours, so each step of
            // one page keeps exactly one dot lit; positions above 5 change no dot.
            switch (position) {
                case 0:
                    pageIndicators[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[1].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                case 1:
                    pageIndicators[1].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    pageIndicators[2].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                case 2:
                    pageIndicators[2].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[1].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    pageIndicators[3].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                case 3:
                    pageIndicators[3].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[4].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    pageIndicators[2].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                case 4:
                    pageIndicators[4].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[3].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    pageIndicators[5].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                case 5:
                    pageIndicators[5].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
                    pageIndicators[4].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
                    break;
                default:
                    break;
            }
            currentPage = position;
        }
    }
}
