/*
 * An OkHttp interceptor that writes one debug line before the request goes down the chain and one
 * after the response comes back.
 */
package cn.lannoren.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and its response code with the time it took.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime measures elapsed time independently of the wall clock, so clock changes do not
        // skew the figure.
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Converts nanoseconds to whole milliseconds, truncating: 2,499,999 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
