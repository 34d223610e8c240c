/*
 * Process-wide entry point for building Retrofit services and tracking their calls. It keeps two
 * clients. One is fixed at construction and serves createApi. The other is a mutable
 * RetrofitClient.Builder that every setter changes and that createService builds anew each time,
 * so settings persist across calls until reset. Calls are kept either in a flat list for cancelAll
 * or grouped by class name for cancelByClass.
 */
package cn.lannoren.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannoren.net.constants.ApiUrls;
import cn.lannoren.net.factory.DefaultConverterFactory;
import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Converter;

public class RequestManager {


    private static final int DEFAULT_TIMEOUT_MS = 60000;
    public List<Call> pendingCalls;
    /**
     * Keys are Class.getName() values, each mapping to the calls tracked for that class in the
     * order they were added.
     */
    public Map<String, List<Call>> callsByTag;
    /**
     * Built once with the default base URL and the fallback converter factory; none of the setters
     * below touch it.
     */
    private RetrofitClient retrofit;
    /**
     * Shared by every setter, so its settings, interceptors included, accumulate until reset
     * replaces it.
     */
    private RetrofitClient.Builder builder;
    private static volatile RequestManager instance;

    private RequestManager() {
        pendingCalls = new ArrayList<>();
        callsByTag = new HashMap<>();
        retrofit = new RetrofitClient.Builder().setBaseUrl(ApiUrls.BASE_URL).build();
        builder = new RetrofitClient.Builder()
                .setConverterFactory(DefaultConverterFactory.create())
                .setBaseUrl(ApiUrls.BASE_URL);
    }

    public static RequestManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public RequestManager setBaseUrl(String baseUrl) {
        builder.setBaseUrl(baseUrl);
        return this;
    }

    public RetrofitClient getRetrofit() {
        // Each call builds a new OkHttpClient and Retrofit from the current builder state; nothing
        // is cached.
        return builder.build();
    }

    /**
     * This drops every setting made so far, including interceptors and progress listeners. build
     * still falls back to ApiUrls.BASE_URL and DefaultConverterFactory.create().
     */
    public RequestManager reset() {
        builder = new RetrofitClient.Builder();
        return this;
    }

    public RequestManager setConverterFactory(Converter.Factory converterFactory) {
        builder.setConverterFactory(converterFactory);
        return this;
    }

    public RequestManager setReadTimeout(long timeout, TimeUnit unit) {
        builder.setReadTimeout(timeout, unit);
        return this;
    }

    public RequestManager setWriteTimeout(long timeout, TimeUnit unit) {
        builder.setWriteTimeout(timeout, unit);
        return this;
    }

    public RequestManager setConnectTimeout(long timeout, TimeUnit unit) {
        builder.setConnectTimeout(timeout, unit);
        return this;
    }

    public <T> T createApi(final Class<T> service) {
        // Ignores setBaseUrl and every other setter, since it uses the client fixed in the
        // constructor.
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * A builder of its own for one service, apart from this holder's client and settings.
     */
    public RequestSession newBuilder() {
        return RequestSession.create();
    }

    public void cancelAll() {
        // Every listed call is cancelled and then the list is emptied, so a second cancelAll has
        // nothing left to do.
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }

    public void addCall(Call call) {
        // pendingCalls is a public field; if it holds null, a new list is made before adding.
        if (pendingCalls == null) {
            pendingCalls = new ArrayList<>();
        }
        pendingCalls.add(call);
    }

    /**
     * Calls are grouped by clazz.getName(). Calls already cancelled are skipped. The whole group
     * is removed afterwards, and a class with nothing tracked is a no-op.
     */
    public void cancelByClass(Class<?> clazz) {
        final String name = clazz.getName();
        final List<Call> cs = callsByTag.get(name);
        if (cs != null) {
            for (Call call : cs) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            callsByTag.remove(name);
        }
    }

    public void trackCall(Class<?> clazz, Call call) {
        final String name = clazz.getName();
        final List<Call> cs = callsByTag.get(name);
        // The first call for a class starts its group and later ones append, so tracking Foo.class
        // twice gives a list of two under Foo's getName().
        if (cs == null) {
            List<Call> calls = new ArrayList<Call>();
            calls.add(call);
            callsByTag.put(name, calls);
        } else {
            cs.add(call);
        }
    }

    public RequestManager setHeaders(Map<String, String> headers) {
        builder.setHeaders(headers);
        return this;
    }

    public RequestManager addProgressListener(ProgressListener listener) {
        // Each call adds another ProgressInterceptor to the shared builder, so two calls report
        // progress to two listeners.
        builder.addProgressListener(listener);
        return this;
    }

    public RequestManager setTag(Object object) {
        return this;
    }

    public RequestManager addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }
}
