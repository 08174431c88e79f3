/*
 * Shows two MyBusinessFragment pages in a ViewPager and keeps the page in step with the
 * presenter's left/right selection both ways. A value from the presenter's leftSelectedSubject
 * moves the pager, and a settling swipe reports the current page back through setLeftSelected.
 * onCreate inflates the layout, initialises the presenter and then subscribes in setupPager;
 * onDestroy unsubscribes and deinitialises the presenter.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.fregment.MyBusinessFragment;
import com.melnenix.ui.pm.MyBusinessActivityPM;
import com.melnenix.ui.pm.TapListener;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessActivity extends AbstractFragmentActivity implements TapListener {
    MyBusinessActivityPM presenter;

    Subscription subscription;
    private Context context;

    private ViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment list is filled before the adapter is attached, because the adapter reads that
     * list for its count and pages.
     */
    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.my_business_viewpager);

        fragments.add(new MyBusinessFragment(false));
        fragments.add(new MyBusinessFragment(true));
        pager.setCurrentItem(0);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // A true value shows page 0 and false shows page 1.
        subscription = presenter.leftSelectedSubject.subscribe(new Action1<Boolean>() {
            public void onLeftSelected(Boolean isSelected) {
                pager.setCurrentItem(isSelected ? 0 : 1);
            }

            @Override
            public void call(Boolean isSelected) {
                onLeftSelected(isSelected);
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

                switch (i) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // Page 0 reports the left side as selected; any other page reports the
                        // right side.
                        if (pager.getCurrentItem() == 0) {
                            presenter.setLeftSelected(true);
                        } else {
                            presenter.setLeftSelected(false);
                        }

                        break;


                }
            }
        });

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = new MyBusinessActivityPM(context, this);
        inflateView(R.layout.my_business, presenter);
        presenter.init();

        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription opened in setupPager so the presenter's subject stops calling into
        // this finished activity.
        subscription.unsubscribe();
        presenter.deinit();
    }

    /**
     * Serves the activity's fragments list directly, so there are always two pages.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }
}
