/*
 * Reads the app's own version and starts the system installer for an apk on disk. Every install
 * overload builds its intent in installIntent. The Context overloads start it as a new task, and
 * the Activity overloads start it for a result under requestCode.
 */
package com.norvino.calligraphyroom.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.norvino.calligraphyroom.MyApplication;

import java.io.File;

/**
 * 应用版本信息与 apk 安装
 */
public class ApkInstaller {

    /**
     * Queries the app's own package through MyApplication, which must already be created. A
     * missing package yields null, which the getters below turn into 0 or an empty string.
     */
    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * 安装 intent：FileProvider 的 content uri（authority 为空时用 file uri）
     */
    private static Intent installIntent(Context context, String apkPath, String authority) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // With an authority, the apk is shared as a content uri and the read grant lets the
        // installer open it. The authority must match a FileProvider the app declares, or
        // getUriForFile throws.
        if (authority != null) {
            uri = FileProvider.getUriForFile(context, authority, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Android 7.0 及以上
     */
    public static void install(String apkPath, String authority) {
        install(MyApplication.getContext(), apkPath, authority);
    }

    public static void install(Context context, String apkPath, String authority) {
        Intent intent = installIntent(context, apkPath, authority);
        // NEW_TASK is required because the context may be the application context, which cannot
        // start an activity otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void install(Context context, String apkPath) {
        install(context, apkPath, null);
    }

    public static void install(Activity activity, String apkPath, String authority, int requestCode) {
        // No NEW_TASK flag here, so the result comes back to this activity's onActivityResult
        // under requestCode.
        activity.startActivityForResult(installIntent(activity, apkPath, authority), requestCode);
    }

    public static void install(Activity activity, String apkPath, int requestCode) {
        install(activity, apkPath, null, requestCode);
    }
}
