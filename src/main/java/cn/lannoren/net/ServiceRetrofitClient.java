/*
 * Builds and wraps a Retrofit instance like RetrofitClient, for callers that supply their own base
 * URL. ServiceClientBuilder collects timeouts, interceptors, call adapters and a converter factory
 * on one reused OkHttpClient.Builder and Retrofit.Builder. build turns their current state into a
 * new client each time. Services then come from create.
 */
package cn.lannoren.net;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.factory.DefaultConverterFactory;
import cn.lannoren.net.interceptor.ProgressInterceptor;
import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Has the same shape as RetrofitClient, but its builder has no default base URL. Service instances
 * come from create.
 */
public class ServiceRetrofitClient {
    /**
     * 60 * 1000 = 60000 ms, applied to all three timeouts in the builder constructor.
     */
    private static final int DEFAULT_TIMEOUT_MS = 60 * 1000;
    private Retrofit retrofit;
    private String baseUrl;
    private final Gson gson;
    public ServiceRetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns Retrofit's proxy for the service interface; each call makes a new one.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public <T> T create(final Class<T> service) {

        return retrofit.create(service);
    }
    public static class ServiceClientBuilder {
        private OkHttpClient okHttpClient;
        private OkHttpClient.Builder okHttpBuilder;
        private Retrofit.Builder retrofitBuilder;
        private Retrofit retrofit;
        private String baseUrl;
        private Converter.Factory converterFactory;

        /**
         * Timeout defaults come first so the setters can override them on the same
         * OkHttpClient.Builder.
         */
        public ServiceClientBuilder() {
            this.okHttpBuilder = new OkHttpClient.Builder();
            this.retrofitBuilder = new Retrofit.Builder();
            okHttpBuilder.readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        public ServiceClientBuilder setTag(Object object) {
            return this;
        }

        public ServiceClientBuilder setHeaders(Map<String, String> headers) {
            return this;
        }

        public ServiceClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public ServiceClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.readTimeout(timeout, unit);
            return this;
        }

        public ServiceClientBuilder setWriteTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.writeTimeout(timeout, unit);
            return this;
        }

        /**
         * Only stored; build passes it to Retrofit unchanged, so an empty or null value makes
         * build throw instead of falling back.
         */
        public ServiceClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ServiceClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
            // Added directly to the reused Retrofit.Builder, so it stays for every later build.
            retrofitBuilder.addCallAdapterFactory(factory);
            return this;
        }

        public ServiceClientBuilder setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public ServiceClientBuilder addProgressListener(ProgressListener listener) {
            // One ProgressInterceptor per call, so adding a listener twice reports to it twice.
            this.okHttpBuilder.addInterceptor(new ProgressInterceptor(listener));
            return this;
        }

        public ServiceClientBuilder addInterceptor(Interceptor interceptor) {
            this.okHttpBuilder.addInterceptor(interceptor);
            return this;
        }

        /**
         * baseUrl is passed on exactly as stored, with no ApiUrls fallback, so the base URL comes
         * only from setBaseUrl. A null converterFactory still becomes DefaultConverterFactory.create().
         */
        public ServiceRetrofitClient build() {
            // Builds a new OkHttpClient on every build; later builder changes affect only later
            // builds.
            this.okHttpClient = this.okHttpBuilder.build();
            // Unlike RetrofitClient.build, converter factories are not cleared first, so each
            // build on the same builder appends one more; Retrofit tries them in order and uses
            // the first that handles a type.
            this.retrofit = this.retrofitBuilder
                    .baseUrl(this.baseUrl)
                    .addConverterFactory(this.converterFactory == null ? DefaultConverterFactory.create() : this.converterFactory)
                    .client(this.okHttpClient)
                    .build();
            return new ServiceRetrofitClient(retrofit);
        }
    }

}
