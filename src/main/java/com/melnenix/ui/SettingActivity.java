/*
 * Settings screen that builds its dependency component and injects its two presenters, then builds
 * its view from layouts bound to those presenters. onCreate must call initComponent before
 * inflating, because presenter and actionBarPresenter are null until injection.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SettingActivityComponent;
import com.melnenix.injection.SettingComponentBuilder;
import com.melnenix.ui.pm.SettingActivityActionBarPM;
import com.melnenix.ui.pm.SettingActivityPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;

public class SettingActivity extends AbstractActivity
{
    ViewGroup container;
    @Inject
    SettingActivityPM presenter;
    @Inject
    SettingActivityActionBarPM actionBarPresenter;
    SettingActivityComponent component;

    public void initComponent()
    {
        // Combines the application component with modules bound to this activity, then fills the
        // @Inject fields.
        component = SettingComponentBuilder
                .builder()
                .appComponent(UILApplication.from(this).getAppComponent())
                .presentationModule(new PresentationModule(this))
                .navigatorModule(new NavigatorModule(this))
                .activityModule(new ActivityModule(this))
                .contextModule(new ContextModule(this))
                .build();
        component.inject(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initComponent();
        // The outer container is bound to the main presenter; the action bar and the settings body
        // are then inflated into it in that order, so the action bar sits above the body.
        container = (ViewGroup) inflateView(R.layout.linear_layout_container,
                presenter);
        inflateViewInto(R.layout.actionbar_universal, actionBarPresenter,
                container);
        inflateViewInto(R.layout.setting_index_new_ex, presenter, container);
    }

    @Override
    public void onDestroy()
    {
        // Drops the component so it does not outlive this activity.
        component = null;
        super.onDestroy();
    }
}
