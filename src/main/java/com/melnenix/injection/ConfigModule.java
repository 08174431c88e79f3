package com.melnenix.injection;

import com.melnenix.Control.pm.WebService;
import com.melnenix.fregment.AppConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * Binds the Retrofit web service, which sends its requests to the configured server address.
 */
@Module
public class ConfigModule {

    @Provides
    @Singleton
    public WebService provideWebService() {
        return new RestAdapter.Builder().setEndpoint(AppConfig.ServerAddress.baseUrl).build().create(WebService.class);
    }
}
