package com.melnenix.Control.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Pages through a group's images with the ImagePagerAdapter its injector supplies (built on
 * first use). No component injects it yet.
 */
public class GroupControlActivity extends BaseActivity {

    @Inject
    Lazy<ImagePagerAdapter> adapterProvider;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controller_view_pager);
        viewPager = (ViewPager) findViewById(R.id.control_view_pager);
        ImagePagerAdapter adapter = adapterProvider.get();
        adapter.subscribe();
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapterProvider.get().unsubscribe();
    }
}
