/*
 * Rebuilds every response so that its body is a ProgressResponseBody. The listener fires only as
 * the caller reads the body, not when intercept returns.
 */
package cn.lannoren.net.interceptor;

import java.io.IOException;

import cn.lannoren.net.progress.body.ProgressResponseBody;
import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands each response body to the listener as it is read.
 */
public class ProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // newBuilder keeps the code and headers and only the body is swapped. One listener
        // instance receives the progress of every response through this interceptor.
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
