/*
 * Base request callback that tells ContextDialogManager when a request starts and finishes for its
 * Context. It turns errors into a logged message plus an optional toast.
 */
package com.norvino.calligraphyroom.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvino.calligraphyroom.MyApplication;
import com.norvino.calligraphyroom.manager.ContextDialogManager;

import java.lang.ref.WeakReference;

import cn.lannoren.net.callback.ContextCallback;
import cn.lannoren.net.exception.ExceptionHandler;

public abstract class ErrorHandlingCallback<T> extends ContextCallback<T> {
    /**
     * Held weakly so a pending callback does not keep its Context alive; if the Context has been
     * collected, onFinish skips the pause.
     */
    private WeakReference<Context> contextRef;

    public ErrorHandlingCallback(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onInit(Context context) {
        if(context != null){
            ContextDialogManager.onContextResume(context);
        }
    }

    @Override
    public void onFinish() {
        if(contextRef != null && contextRef.get() != null){
            ContextDialogManager.onContextPause(contextRef.get());
        }
    }

    /**
     * With this constructor contextRef stays null, so onFinish does nothing.
     */
    public ErrorHandlingCallback() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A ServerException wrapped as the cause is unwrapped, so its own message is reported
        // rather than the wrapper's.
        ExceptionHandler.ErrorInfo info = e.getCause() instanceof ExceptionHandler.ServerException
                ? ExceptionHandler.handleException(e.getCause()) : ExceptionHandler.handleException(e);

        Log.e("TAG--Exception",info.message);

        // 这两类错误不弹出提示
        switch (info.message){
            case "\u672a\u77e5\u9519\u8bef":
                break;
            case "\u8fd8\u672a\u521b\u5efa\u73ed\u7ea7":
                break;
            default:
                // Uses the application context, so the toast does not depend on the request's
                // Context.
                Toast.makeText(MyApplication.getContext(), info.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
