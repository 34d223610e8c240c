// Stand-in for the com.norvino.permission library: asks for runtime permissions from an Activity
// and calls the target's method annotated @PermissionGranted or @PermissionDenied with the same
// request code (the target is the Activity unless another object is given).
package com.norvino.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /** Targets of requests still waiting for their result, by request code. */
    private static final SparseArray<WeakReference<Object>> PENDING = new SparseArray<>();

    private final Activity activity;
    private String[] permissions = new String[0];
    private int requestCode;
    private Object target;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
        this.target = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper target(Object target) {
        this.target = target;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invokeAnnotated(target, PermissionGranted.class, requestCode);
            return;
        }
        PENDING.put(requestCode, new WeakReference<>(target));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** To be called from the Activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        WeakReference<Object> ref = PENDING.get(requestCode);
        PENDING.remove(requestCode);
        Object target = ref != null && ref.get() != null ? ref.get() : activity;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invokeAnnotated(target, granted ? PermissionGranted.class : PermissionDenied.class, requestCode);
    }

    private static void invokeAnnotated(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                int code = annotation instanceof PermissionGranted ? ((PermissionGranted) annotation).requestCode()
                        : annotation instanceof PermissionDenied ? ((PermissionDenied) annotation).requestCode() : -1;
                if (annotation != null && code == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (Exception e) {
                        throw new RuntimeException("cannot call " + method, e);
                    }
                    return;
                }
            }
        }
    }
}
