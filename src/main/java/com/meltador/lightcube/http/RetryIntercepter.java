package com.meltador.lightcube.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
        public int maxRetry;//最大重试次数
        public RetryIntercepter(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Each request counts its own retries.
            int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
            Log.e("retryNum=", "" + retryNum);
            Response response = chain.proceed(request);
            // Only unsuccessful (non-2xx) responses are retried, each closed before the next try.
            // An IOException from proceed leaves this method without any retry.
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                Log.e("retryNum=", "" + retryNum);
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }
