/*
 * Attaches a ProgressListener to HTTP traffic in two ways. withProgressInterceptor returns a copy
 * of a client whose added interceptor swaps every response body for a ProgressResponseBody.
 * wrapRequestBody wraps an outgoing body in a ProgressRequestBody for the caller to send.
 */
package cn.lannoren.net.progress;

import java.io.IOException;

import cn.lannoren.net.progress.body.ProgressRequestBody;
import cn.lannoren.net.progress.body.ProgressResponseBody;
import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 进度拦截器构造器
 *
 */
public class ProgressInterceptors {

    public static OkHttpClient withProgressInterceptor(OkHttpClient okHttpClient, final ProgressListener listener) {

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                final Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), listener))
                        .build();
            }
        };
        // The passed client is left as it was; only the returned copy wraps response bodies.
        return okHttpClient.newBuilder().addInterceptor(interceptor).build();
    }

    public static ProgressRequestBody wrapRequestBody(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }
}
