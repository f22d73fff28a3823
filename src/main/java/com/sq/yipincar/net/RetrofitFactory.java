package com.sq.yipincar.net;

import com.sq.yipincar.MyApplication;
import com.sq.yipincar.common.ConstantYipinCar;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services on ConstantYipinCar.BASE_URL. They share one OkHttp client whose
 * HTTP cache lives in the app's cache dir, because some ApiService calls send Cache-Control.
 */
public class RetrofitFactory {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            Cache cache = new Cache(new File(MyApplication.getContext().getCacheDir(), "http"), CACHE_SIZE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ConstantYipinCar.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
