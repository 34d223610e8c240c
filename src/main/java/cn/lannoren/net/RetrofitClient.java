package cn.lannoren.net;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.constants.ApiUrls;
import cn.lannoren.net.factory.DefaultCallFactory;
import cn.lannoren.net.interceptor.ProgressInterceptor;
import cn.lannoren.net.progress.listener.ProgressListener;
import l.b0;
import l.w;

import o.h_2;
import o.u;

/**
 * Holds one u, built by Builder. create2 makes service instances from it.
 */
public class RetrofitClient {
    private static final int DEFAULT_TIMEOUT_MS = 60000;
    private u retrofit;
    private String baseUrl;
    private final Gson gson;

    public RetrofitClient(u retrofit) {
        this.retrofit = retrofit;
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
    }

    public u getRetrofit() {
        return retrofit;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public <T> T create2(final Class<T> service) {

        return retrofit.a(service);
    }

    /**
     * All three timeouts start at DEFAULT_TIMEOUT_MS, which is 60000 ms (60 s). Interceptors,
     * progress listeners and call adapter factories are added to the underlying builders right
     * away, in call order.
     */
    public static class Builder {
        private b0 okHttpClient;
        private b0.a okHttpBuilder;
        private u.b retrofitBuilder;
        private u retrofit;
        private String baseUrl;
        private h_2.a callFactory;

        public Builder() {
            this.okHttpBuilder = new b0.a();
            this.retrofitBuilder = new u.b();
            okHttpBuilder.d(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.e(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.b(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        public Builder setTag(Object object) {
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            return this;
        }

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.b(timeout, unit);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.d(timeout, unit);
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.e(timeout, unit);
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * The factory goes straight into retrofitBuilder, so each call adds one more factory and
         * none replaces an earlier one.
         */
        public Builder addCallAdapterFactory(o.e.a factory) {
            retrofitBuilder.a(factory);
            return this;
        }

        public Builder setCallFactory(h_2.a callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        /**
         * Each call adds another ProgressInterceptor. Earlier ones stay.
         */
        public Builder addProgressListener(ProgressListener listener) {
            this.okHttpBuilder.a(new ProgressInterceptor(listener));
            return this;
        }

        public Builder addInterceptor(w interceptor) {
            this.okHttpBuilder.a(interceptor);
            return this;
        }

        /**
         * A new b0 is built from okHttpBuilder on every call. An empty or null baseUrl falls back
         * to ApiUrls.BASE_URL, and a null callFactory falls back to DefaultCallFactory.create().
         */
        public RetrofitClient build() {
            this.okHttpClient = this.okHttpBuilder.a();
            this.retrofit = this.retrofitBuilder
                    .a(TextUtils.isEmpty(this.baseUrl) ? ApiUrls.BASE_URL : this.baseUrl)
                    .a(this.callFactory == null ? DefaultCallFactory.create() : this.callFactory)
                    .a(this.okHttpClient)
                    .a();
            return new RetrofitClient(retrofit);
        }
    }

}
