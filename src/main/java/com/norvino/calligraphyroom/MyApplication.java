/*
 * Stores the running Application in a static field during onCreate, so code without a Context can
 * still reach one.
 */
package com.norvino.calligraphyroom;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps itself for the static helpers that take no context.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Valid only after onCreate has run; before that, instance is null and this throws
     * NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
