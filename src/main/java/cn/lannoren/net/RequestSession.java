/*
 * Per-use counterpart of RequestManager: create returns a fresh instance each time, with its own
 * RetrofitClient.Builder and call lists, so its settings never reach the manager or other
 * sessions. Setters change that builder, and createService builds a new client from it on each
 * call. Calls are tracked either in a flat list or grouped by class name.
 */
package cn.lannoren.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Converter;

public class RequestSession {

    private static final int DEFAULT_TIMEOUT_MS = 60000;
    public List<Call> pendingCalls;
    public Map<String, List<Call>> callsByTag;
    private RetrofitClient.Builder builder;

    private RequestSession() {
        pendingCalls = new ArrayList<>();
        callsByTag = new HashMap<>();
        // Starts with no base URL or converter factory, so build fills in ApiUrls.BASE_URL and
        // DefaultConverterFactory.create() unless setters run first.
        builder = new RetrofitClient.Builder();
    }

    public static RequestSession create() {
        return new RequestSession();
    }

    public RequestSession setBaseUrl(String baseUrl) {
        builder.setBaseUrl(baseUrl);
        return this;
    }

    public RetrofitClient getClient() {
        // Builds a new OkHttpClient and Retrofit on each call; services made from an earlier call
        // keep the settings they were built with.
        return builder.build();
    }

    public RequestSession setConverterFactory(Converter.Factory converterFactory) {
        builder.setConverterFactory(converterFactory);
        return this;
    }

    public RequestSession setReadTimeout(long timeout, TimeUnit unit) {
        builder.setReadTimeout(timeout, unit);
        return this;
    }

    public RequestSession setWriteTimeout(long timeout, TimeUnit unit) {
        builder.setWriteTimeout(timeout, unit);
        return this;
    }

    public RequestSession setConnectTimeout(long timeout, TimeUnit unit) {
        builder.setConnectTimeout(timeout, unit);
        return this;
    }

    public <T> T createService(Class<T> service) {
        return getClient().create(service);
    }

    public void cancelAll() {
        // Cancels every call in the list and then empties it; calls kept only in callsByTag are
        // untouched.
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }

    /**
     * Unlike RequestManager, this cancels every call in the group without checking isCanceled(),
     * then removes the group.
     */
    public void cancelByClass(Class<?> clazz) {
        final String name = clazz.getName();
        final List<Call> cs = callsByTag.get(name);
        if (cs != null) {
            for (Call call : cs) {
                call.cancel();
            }
            callsByTag.remove(name);
        }
    }
    public void trackCall(Class<?> clazz, Call call) {
        final String name = clazz.getName();
        final List<Call> cs = callsByTag.get(name);
        // The first call for a class name creates its list; later calls append to it.
        if (cs == null) {
            List<Call> calls = new ArrayList<Call>();
            calls.add(call);
            callsByTag.put(name, calls);
        } else {
            cs.add(call);
        }
    }
    public void addCall(Call call) {
        // Rebuilds the public list if it holds null.
        if (pendingCalls == null) {
            pendingCalls = new ArrayList<>();
        }
        pendingCalls.add(call);
    }

    public RequestSession setHeaders(Map<String, String> headers) {
        builder.setHeaders(headers);
        return this;
    }

    public RequestSession addProgressListener(ProgressListener listener) {
        builder.addProgressListener(listener);
        return this;
    }

    public RequestSession setTag(Object object) {
        return this;
    }

    public RequestSession addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }
}
