package com.melnenix.injection;

import com.a.a.client.HttpClient2;
import com.melnenix.Control.pm.WebService;
import com.melnenix.fregment.AppConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;

/**
 * Binds the Retrofit web service, which sends its requests to the configured server address.
 */
@Module
public class ConfigModule {

    @Provides
    @Singleton
    public WebService provideWebService() {
        // Its calls are bodiless POSTs (OkClient refuses those with OkHttp 2.7) and carry the
        // session cookie as the app's other uploaders do.
        return new RestAdapter.Builder().setEndpoint(AppConfig.ServerAddress.baseUrl)
                .setClient(new UrlConnectionClient())
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("Cookie", "JSESSIONID=" + HttpClient2.getSessionId());
                    }
                }).build().create(WebService.class);
    }
}
