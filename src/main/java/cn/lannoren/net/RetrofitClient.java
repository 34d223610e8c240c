/*
 * Wraps a Retrofit instance and supplies a Builder that gathers OkHttp timeouts, interceptors,
 * call adapters, a base URL and a converter factory. Builder keeps one OkHttpClient.Builder and
 * one Retrofit.Builder for its whole life, so settings pile up across calls. Each build turns the
 * current state into a new client and Retrofit. RequestManager and RequestSession drive it through
 * build and then call create.
 */
package cn.lannoren.net;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.constants.ApiUrls;
import cn.lannoren.net.factory.DefaultConverterFactory;
import cn.lannoren.net.interceptor.ProgressInterceptor;
import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds one Retrofit, built by Builder. create makes service instances from it.
 */
public class RetrofitClient {
    /**
     * 60000 ms, or 60 seconds, set for connect, read and write in the Builder constructor.
     */
    private static final int DEFAULT_TIMEOUT_MS = 60000;
    private Retrofit retrofit;
    private String baseUrl;
    private final Gson gson;

    public RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Delegates to Retrofit.create, which returns a proxy implementing the annotated service
     * interface.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public <T> T create(final Class<T> service) {

        return retrofit.create(service);
    }

    public static class Builder {
        private OkHttpClient okHttpClient;
        private OkHttpClient.Builder okHttpBuilder;
        private Retrofit.Builder retrofitBuilder;
        private Retrofit retrofit;
        private String baseUrl;
        private Converter.Factory converterFactory;

        /**
         * Defaults are set first so that the timeout setters, which write to the same
         * OkHttpClient.Builder, override them; the last value set wins.
         */
        public Builder() {
            this.okHttpBuilder = new OkHttpClient.Builder();
            this.retrofitBuilder = new Retrofit.Builder();
            okHttpBuilder.readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        public Builder setTag(Object object) {
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            return this;
        }

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.readTimeout(timeout, unit);
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.writeTimeout(timeout, unit);
            return this;
        }

        /**
         * Only stored here; Retrofit checks it during build and rejects a URL whose path does not
         * end in a slash.
         */
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            // Adapters go straight onto the reused Retrofit.Builder and are not cleared by build,
            // so each one stays for every later build.
            retrofitBuilder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public Builder addProgressListener(ProgressListener listener) {
            // Each call adds one more ProgressInterceptor; listeners are never removed.
            this.okHttpBuilder.addInterceptor(new ProgressInterceptor(listener));
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.okHttpBuilder.addInterceptor(interceptor);
            return this;
        }

        /**
         * A new OkHttpClient is built from okHttpBuilder on every call. An empty or null baseUrl
         * falls back to ApiUrls.BASE_URL, and a null converterFactory falls back to
         * DefaultConverterFactory.create().
         */
        public RetrofitClient build() {
            // Changes made to okHttpBuilder after this line reach only later builds, not this
            // client.
            this.okHttpClient = this.okHttpBuilder.build();
            // retrofitBuilder is reused by every build(), so the factory an earlier build() added
            // is dropped before this one's is added.
            this.retrofitBuilder.converterFactories().clear();
            this.retrofit = this.retrofitBuilder
                    .baseUrl(TextUtils.isEmpty(this.baseUrl) ? ApiUrls.BASE_URL : this.baseUrl)
                    .addConverterFactory(this.converterFactory == null ? DefaultConverterFactory.create() : this.converterFactory)
                    .client(this.okHttpClient)
                    .build();
            // Each build hands back a new wrapper; the builder's retrofit field points at the
            // latest Retrofit.
            return new RetrofitClient(retrofit);
        }
    }

}
