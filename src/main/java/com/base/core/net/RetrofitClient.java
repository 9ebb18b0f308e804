package com.base.core.net;

import com.base.core.EmptyUtils;
import com.base.core.config.DefaultSp;
import com.base.core.ui.BaseCore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces on {@link BaseCore#getBaseUrl()}. Every request carries the stored
 * token in a "token" header. The Retrofit instance is built on first use and built again when
 * the base URL has changed.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String builtUrl;

    public static <T> T createApi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = BaseCore.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(builtUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = DefaultSp.getToken();
                        if (EmptyUtils.isNotEmpty(token))
                            request.header("token", token);
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            builtUrl = baseUrl;
        }
        return retrofit;
    }
}
