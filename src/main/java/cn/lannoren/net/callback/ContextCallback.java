package cn.lannoren.net.callback;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一个简单的 Base Callback Implement
 * 需要实现 {@link #onInit(Context)}、{@link #onSuccess(Object)}、{@link #onError(Throwable)} 和 {@link #onFinish()}，其他的请参阅 {@link Callback}
 *
 * @param <T> the response type
 */
public abstract class ContextCallback<T> implements Callback<T> {

    public abstract void onInit(Context context);

    /**
     * A response whose isSuccessful() is false is reported as an IllegalStateException with no message.
     * onFinish runs after either branch, even if onSuccess or onError throws.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else {
                onError(new IllegalStateException());
            }
        } finally {
            onFinish();
        }
    }

    public abstract void onFinish();

    public abstract void onSuccess(T data);

    public abstract void onError(Throwable e);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onError(t);
        } finally {
            onFinish();
        }
    }
    /**
     * onInit runs inside the superclass constructor, before the subclass's own fields are
     * initialised.
     */
    public ContextCallback(Context context) {
        onInit(context);
    }
    public ContextCallback() {
    }
}
