/*
 * Optional result, failure and progress hooks, each empty unless overridden.
 */
package cn.lannoren.net.callback;

public abstract class ProgressCallback<T> {

    void onSuccess(T response) {}

    void onError(Throwable t) {}

    void onProgress(long progress, long total, float speed) {}
}
