package cn.lannoren.net;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.factory.DefaultCallFactory;
import cn.lannoren.net.interceptor.ProgressInterceptor;
import cn.lannoren.net.progress.listener.ProgressListener;
import l.b0;
import l.w;

import o.h_2;
import o.u;

/**
 * Has the same shape as RetrofitClient, but its builder has no default base URL. Service instances
 * come from create3.
 */
public class ServiceRetrofitClient {
    private static final int DEFAULT_TIMEOUT_MS = 60 * 1000;
    private u retrofit;
    private String baseUrl;
    private final Gson gson;
    public ServiceRetrofitClient(u retrofit) {
        this.retrofit = retrofit;
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
    }

    public u getRetrofit() {
        return retrofit;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public <T> T create3(final Class<T> service) {

        return retrofit.a(service);
    }
    /**
     * The timeouts start at 60 * 1000 = 60000 ms. Interceptors, listeners and call adapter
     * factories are added to the underlying builders at once, in call order.
     */
    public static class ServiceClientBuilder {
        private b0 okHttpClient;
        private b0.a okHttpBuilder;
        private u.b retrofitBuilder;
        private u retrofit;
        private String baseUrl;
        private h_2.a callFactory;

        public ServiceClientBuilder() {
            this.okHttpBuilder = new b0.a();
            this.retrofitBuilder = new u.b();
            okHttpBuilder.d(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.e(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.b(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        public ServiceClientBuilder setTag(Object object) {
            return this;
        }

        public ServiceClientBuilder setHeaders(Map<String, String> headers) {
            return this;
        }

        public ServiceClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.b(timeout, unit);
            return this;
        }

        public ServiceClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.d(timeout, unit);
            return this;
        }

        public ServiceClientBuilder setWriteTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.e(timeout, unit);
            return this;
        }

        public ServiceClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Each call adds one more factory to retrofitBuilder. None is replaced.
         */
        public ServiceClientBuilder addCallAdapterFactory(o.e.a factory) {
            retrofitBuilder.a(factory);
            return this;
        }

        public ServiceClientBuilder setCallFactory(h_2.a callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        /**
         * Each call stacks another ProgressInterceptor on okHttpBuilder.
         */
        public ServiceClientBuilder addProgressListener(ProgressListener listener) {
            this.okHttpBuilder.a(new ProgressInterceptor(listener));
            return this;
        }

        public ServiceClientBuilder addInterceptor(w interceptor) {
            this.okHttpBuilder.a(interceptor);
            return this;
        }

        /**
         * baseUrl is passed on exactly as stored, with no ApiUrls fallback, so the base URL comes
         * only from setBaseUrl. A null callFactory still becomes DefaultCallFactory.create().
         */
        public ServiceRetrofitClient build() {
            this.okHttpClient = this.okHttpBuilder.a();
            this.retrofit = this.retrofitBuilder
                    .a(this.baseUrl)
                    .a(this.callFactory == null ? DefaultCallFactory.create() : this.callFactory)
                    .a(this.okHttpClient)
                    .a();
            return new ServiceRetrofitClient(retrofit);
        }
    }

}
