/*
 * Builds a two-page swipe screen whose pages come from the intent's MessageType extra, with each
 * type supplying one fragment class twice, false for the first page and true for the second.
 * onCreate creates the presenter, inflates the layout with it and reads the extra before calling
 * initViewPager, which needs both. The presenter's leftSelectedSubject picks the visible page, and
 * each page the user settles on is sent back through setLeftSelected. The subscription made in
 * initViewPager is released in onDestroy.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import rx.Subscription;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.fregment.BillMsgFrament;
import com.melnenix.fregment.CommentMessagesFrament;
import com.melnenix.fregment.MessagesFrament;
import com.melnenix.ui.pm.MessagesActivityPM;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity2 extends AbstractFragmentActivity {

    private ViewPager viewPager;

    /**
     * Filled once in initViewPager and read by FragmentsAdapter; an unmatched message type leaves
     * it empty, so the pager shows no pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    MessagesActivityPM presenter;
    Subscription subscription;

    String messageType;
    /**
     * Serves the outer activity's fragments list by position, so page 0 is the first fragment
     * added.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.messages_viewpager);
        // "StarMessage" must match exactly, but the other two branches only test the end of the
        // string, so a value such as "NewCommentMessage" also picks the comment pages.
        if(messageType.equals("StarMessage")){
            fragments.add(new MessagesFrament(false));
            fragments.add(new MessagesFrament(true));
        }else if(messageType.endsWith("CommentMessage")){
            fragments.add(new CommentMessagesFrament(false));
            fragments.add(new CommentMessagesFrament(true));
        }else if(messageType.endsWith("BillMessage")){
            fragments.add(new BillMsgFrament(false));
            fragments.add(new BillMsgFrament(true));
        }

        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager()));
        // true shows page 0 and false shows page 1; the handle is kept so that onDestroy can
        // unsubscribe.
        subscription = presenter.leftSelectedSubject.subscribe(selected -> {
            viewPager.setCurrentItem(selected ? 0 : 1);
        });

        findViewById(R.id.activity_messages_back).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the settle state reports: page 0 sends setLeftSelected(true) and any other
                // page sends false.
                if (state == 2) {// viewPager正在停靠到目标页
                    if (viewPager.getCurrentItem() == 0) {
                        presenter.setLeftSelected(true);
                    } else {
                        presenter.setLeftSelected(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MessagesActivityPM();
        inflateView(R.layout.activity_messages_frament, presenter);
        // The intent must carry a MessageType extra, because initViewPager calls equals on this
        // value.
        messageType = getIntent().getStringExtra("MessageType");
        presenter.init(messageType);

        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is only assigned in initViewPager, which onCreate always reaches.
        subscription.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the result here gives the caller RESULT_OK however the screen is left once it
        // has resumed.
        setResult(RESULT_OK);
    }
}
