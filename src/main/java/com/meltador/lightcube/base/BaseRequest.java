package com.meltador.lightcube.base;

import android.text.TextUtils;

import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.http.ApiServise;
import com.meltador.lightcube.http.RetryIntercepter;
import com.meltador.lightcube.util.PreUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the app. The base URL is read once, when the first request is
 * made, so a domain switch takes effect after a restart.
 */
public class BaseRequest {

    private static BaseRequest instance;

    private final ApiServise apiServise;

    private BaseRequest() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryIntercepter(3))
                // The saved login token goes with every request as header "token".
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = PreUtils.get(Constant.TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        apiServise = new Retrofit.Builder()
                .baseUrl(HttpConfig.INSTANCE.getDomain())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiServise.class);
    }

    public static synchronized BaseRequest getInstance() {
        if (instance == null) {
            instance = new BaseRequest();
        }
        return instance;
    }

    public ApiServise getApiServise() {
        return apiServise;
    }
}
