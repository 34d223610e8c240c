/*
 * Holds one process-wide OkHttpClient with fixed connect, read and write timeouts and a
 * LoggingInterceptor. getInstance creates the holder on first use. addInterceptor and enableCache
 * each replace the client with a rebuilt copy, so a client fetched earlier through getClient keeps
 * its old settings.
 */
package cn.lannoren.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.interceptor.LoggingInterceptor;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp 工具类，设置了超时时间和默认拦截器，也可以添加拦截器和响应缓存
 */
class HttpUtils {

    private final String TAG = "OkHttpUtils";
    /**
     * 连接超时
     */
    public static final long CONNECT_TIMEOUT_MS = 15 * 1000;
    /**
     * 读取超时
     */
    public static final long READ_TIMEOUT_MS = 20 * 1000;
    /**
     * 写入超时
     */
    public static final long WRITE_TIMEOUT_MS = 20 * 1000;

    /**
     * Written only inside the class lock in getInstance.
     */
    private static volatile HttpUtils instance;

    private OkHttpClient client;

    private HttpUtils() {

        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggingInterceptor())
                .build();
    }

    public static HttpUtils getInstance() {
        // The lock is taken on every call, not only the first, so at most one holder is ever
        // built.
        synchronized (HttpUtils.class) {
            if (instance == null) {
                instance = new HttpUtils();
            }
        }
        return instance;
    }

    public HttpUtils addInterceptor(Interceptor interceptor){
        // newBuilder copies the current configuration, so interceptors added by earlier calls stay
        // in place and this one runs after them.
        client = client.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size cap handed to the response cache.
     */
    private static final long CACHE_SIZE_BYTES = 10 * 1024 * 1024;

    public HttpUtils enableCache(Context context) {
        final File cacheDir = context.getApplicationContext().getCacheDir();
        // Without a cache directory the client is left as it was and no cache is set.
        if (cacheDir != null) {
            final File file = new File(cacheDir, "HttpResponseCache");
            client = client.newBuilder().cache(new Cache(file, CACHE_SIZE_BYTES)).build();
        }
        return this;
    }


}
