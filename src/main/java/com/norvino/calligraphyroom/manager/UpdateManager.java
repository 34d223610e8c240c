/*
 * Runs the in-app upgrade flow. showUpdateDialog shows the installed and new versions, then either
 * installs a previously downloaded APK or binds AppUpgradeService to download one. Download
 * progress, completion and failure go to an optional UpdateCallback or, without one, to the
 * dialog's own views. A finished APK's path and version code are stored in the update_apk_info
 * preferences, so a later dialog can install it without downloading. On SDK 26 and up, every
 * install first checks whether the app may request package installs. If it may not, the user is
 * sent to the unknown-sources settings page, and the hosting Activity must forward
 * onActivityResult here so the install resumes afterwards.
 */
package com.norvino.calligraphyroom.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvino.calligraphyroom.MyApplication;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.image.DialogUtils;
import com.norvino.calligraphyroom.image.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 更新管理器
 */

public class UpdateManager {
    /**
     * Used to build the dialog, bind the service and start the settings page. startDownload, the
     * settings launchers and the completion path for SDK 23 and older cast it to Activity, so
     * those paths need an Activity.
     */
    private Context context;

    private ServiceConnection serviceConnection;

    /**
     * True only while a binding made by startDownload is still active. The completion and failure
     * handlers unbind only when it is set, and then clear it.
     */
    private boolean bound;

    /**
     * Recreated on every showUpdateDialog call. dismissDialog reads this field when no callback is
     * set, so a dialog must have been shown before a download ends.
     */
    private Dialog dialog;
    //更新按钮可见控件
    private FrameLayout updateController;
    //进度条容器
    private LinearLayout progressController;

    private TextView currentSizeView;
    private TextView totalSizeView;
    private Button updateButton;
    private ProgressBar progressBar;
    /**
     * Supplies the new version text, the version code saved with a finished download, and the code
     * hasValidApk compares against. onComplete reads it without a check, so it must be set before
     * a download finishes.
     */
    private UpdateInfo updateInfo;

    /**
     * When set, it receives progress and finish events instead of the dialog's views.
     */
    private UpdateCallback listener;

    /**
     * Marks "no version code saved". It is also the default returned when that preference is
     * missing.
     */
    public static final int DEFAULT_VALUE = 0;

    private UpdateManager(Context context) {
        super();
        this.context = context;
        // One connection object serves every bind and unbind, so unbindService always receives the
        // same instance that was bound.
        this.serviceConnection = new ServiceConnection() {

            /**
             * 与下载服务连接成功时回调
             * @param name
             * @param service
             */
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //得到LocalBinder对象service
                AppUpgradeService.LocalBinder binder = (AppUpgradeService.LocalBinder) service;
                //获取服务
                AppUpgradeService upgradeService = binder.getService();
                //设置下载监听
                upgradeService.setListener(new AppUpgradeService.DownloadListener() {
                    @Override
                    public void onProgress(float progress, float max) {
                        ToastUtils.log("MainFirstActivity", "下载进度：" + progress);
                        //若已设置更新监听接口，则回调进度更新函数
                        if (listener != null) {
                            // The service reports (progress, max), and these values are forwarded
                            // in the (max, progress) order that the callback and updateProgress
                            // declare.
                            listener.onProgress(max, progress);
                        } else {
                            updateProgress(max, progress);
                        }
                    }

                    @Override
                    public void onComplete(String apkPath) {
                        // Saved before installing, so that hasValidApk offers the file again on a
                        // later dialog if this install is not finished.
                        saveApkInfo(apkPath, updateInfo.getVersionCode());
                        if (bound) {
                            //完成后解绑与服务连接
                            context.unbindService(serviceConnection);
                            bound = false;
                        }

                        //若已设置更新监听接口，则回调完成函数
                        if (listener != null) {
                            listener.onFinish();
                        } else {
                            dismissDialog();
                        }
                        // On SDK 26 and up, the path is kept in pendingApkPath so that
                        // installDownloadedApk can use it again when the user comes back from
                        // settings through onActivityResult.
                        if (Build.VERSION.SDK_INT >= 26) {
                            pendingApkPath = apkPath;
                            installDownloadedApk();
                        } else {
                            // Below SDK 26, the ApkInstaller overload depends on the level. SDK 24
                            // and 25 pass the path and the file provider authority. SDK 23 also
                            // passes the Activity, and older levels pass only the Activity and the
                            // path.
                            if (Build.VERSION.SDK_INT >= 24) {
                                ApkInstaller.install(apkPath, "com.norvino.calligraphyroom" + ".fileprovider");
                            } else if (Build.VERSION.SDK_INT == 23) {
                                ApkInstaller.install((Activity) context, apkPath, "com.norvino.calligraphyroom" + ".fileprovider", 0);
                            } else if (Build.VERSION.SDK_INT < 23) {
                                ApkInstaller.install((Activity) context, apkPath, 0);
                            }
                        }


                    }//下载完毕后自动安装apk

                    @Override
                    public void onCancel() {
                        Toast.makeText(MyApplication.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        // A failed download releases the binding and closes the dialog or notifies
                        // the callback, but records nothing for later installs.
                        if (bound) {
                            context.unbindService(serviceConnection);
                            bound = false;
                        }
                        if (listener != null) {
                            listener.onFinish();
                        } else {
                            dismissDialog();
                        }
                    }
                });

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    /**
     * 待安装的APK路径（用于权限被拒后重新安装）
     */
    private String pendingApkPath = "";

    /**
     * Installs pendingApkPath when this app may request package installs. Otherwise it shows a
     * confirm dialog: the first button opens the settings page with request code 10086, and the
     * second only shows a toast. onActivityResult calls it again for 10086, so every return from
     * settings repeats the permission check.
     */
    @TargetApi(26)
    private void installDownloadedApk() {
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            DialogUtils.showConfirmDialog(context, "", "安装应用需要打开未知来源权限，请去设置中开启权限", "去设置",
                    (dialogInterface, i) -> {
                        // This level check meets the API requirement declared on
                        // openUnknownSourcesSettings.
                        if (Build.VERSION.SDK_INT >= 26) {
                            openUnknownSourcesSettings();
                        }
                        dialogInterface.dismiss();
                    },
                    "取消", (dialogInterface, i) -> {
                        Toast.makeText(context, "未开启未知来源权限, 无法安装", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                    });
        } else {
            ApkInstaller.install(pendingApkPath, "com.norvino.calligraphyroom" + ".fileprovider");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // The package URI makes the settings intent target this app's own entry.
        Uri packageURI = Uri.parse("package:" + context.getPackageName()); // 定义一个URI
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, 10086); // 用Activity处理结果
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettingsForResult() {
        // Opens the same settings page as openUnknownSourcesSettings, but with request code 20086.
        // onActivityResult answers that code with installSavedApk instead of installDownloadedApk.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, 20086);
    }



    private void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * 创建UpdateManager对象的静态方法
     *
     * @param context
     * @return
     */
    public static UpdateManager create(Context context) {
        // Each call returns an independent manager with its own connection, binding flag, dialog
        // and pending path.
        return new UpdateManager(context);
    }

    /**
     * 展示更新对话框
     *
     * @param url 下载新App的路径
     */
    public void showUpdateDialog(final String url) {
        //初始化对话框
        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_update);
        // Being non-cancelable, the dialog ignores back presses and outside taps. It closes
        // through the cancel button, or at the end of a download when no callback is set.
        dialog.setCancelable(false);

        View view = dialog.getWindow().getDecorView();

        TextView oldVersionView = view.findViewById(R.id.old_version);
        TextView newVersionView = view.findViewById(R.id.new_version);
        TextView updateInfoView = view.findViewById(R.id.update_info);

        updateController = view.findViewById(R.id.update_controller);
        progressController = view.findViewById(R.id.progress_controller);

        currentSizeView = view.findViewById(R.id.currentSize);
        totalSizeView = view.findViewById(R.id.totalSize);
        //获取已安装App版本名称
        oldVersionView.setText(String.format("v_%s", ApkInstaller.getVersionName()));

        // Without update info, the new-version and notes views keep whatever the layout gives
        // them.
        if (updateInfo != null) {
            newVersionView.setText(String.format("v_%s", updateInfo.getVersionName()));
            updateInfoView.setText(updateInfo.getUpdateText());
        }

        Button cancelButton = view.findViewById(R.id.cancel);
        updateButton = view.findViewById(R.id.update);
        Button updateWithoutFluxButton = view.findViewById(R.id.update_without_flux);

        updateController.setVisibility(View.VISIBLE);

        // Only one of the two action buttons is visible. The no-download button appears when a
        // saved APK qualifies, otherwise the download button does. hasValidApk also erases saved
        // info that fails the check.
        if (hasValidApk()) {
            updateWithoutFluxButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
        } else {
            updateWithoutFluxButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
        }

        // The progress area stays hidden until startDownload swaps it in place of the button area.
        progressController.setVisibility(View.INVISIBLE);

        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //更新按钮点击
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload(url);
            }
        });
        //非流量更新点击
        updateWithoutFluxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecked on click because the saved file may have disappeared since the dialog
                // opened. A failed check falls back to a fresh download.
                if (hasValidApk()) {
                    installSavedApk();
                } else {
                    startDownload(url);
                }
            }
        });

    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置更新信息
     *
     * @param updateInfo 更新信息
     */
    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * 处理安装请求结果（在 onActivityResult 中调用）
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches for 10086 call installDownloadedApk whatever resultCode is, so the
        // permission is checked again there rather than taken from the result. A result for 20086
        // resumes the saved-APK install. All other request codes are ignored.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // 用户从设置页面返回，继续安装
            installDownloadedApk();
        } else if (requestCode == 10086) {
            // 用户从设置页面返回，重新检查权限后安装
            installDownloadedApk();
        } else if (requestCode == 20086) {
            // 用户从设置页面返回，安装已保存的APK
            installSavedApk();
        }
    }

    /**
     * 无需显示进度条，直接在后台进行下载操作
     *
     * @param url
     */
    public void startDownloadService(String url) {
        // Starts the service without binding, so this manager registers no download listener. The
        // callback sees only onStart, and the dialog views are not updated.
        if (listener != null) {
            listener.onStart();
        }
        Intent service = new Intent(context, AppUpgradeService.class);
        service.putExtra("download_url", url);
        context.startService(service);
    }


    /**
     * 更新下载进度
     *
     * @param max  总进度
     * @param progress 当前进度
     */
    private void updateProgress(float max, float progress) {
        // Converts bytes to megabytes with two decimals. For example, 1572864 bytes becomes
        // "1.50". Because the pattern has no integer digit, 524288 bytes becomes ".50".
        DecimalFormat format = new DecimalFormat(".00");
        String currentStr = format.format(progress / 1024 / 1024);
        String totalStr = format.format(max / 1024 / 1024);
        currentSizeView.setText(String.format("已下载%sM", currentStr));
        totalSizeView.setText(String.format("总大小%sM", totalStr));
    }

    /**
     * 开始下载
     *
     * @param url
     */
    private void startDownload(final String url) {
        if (listener != null) {
            listener.onStart();
        }
        //显示进度条
        updateController.setVisibility(View.INVISIBLE);
        progressController.setVisibility(View.VISIBLE);
        //绑定服务
        Intent intent = new Intent(context, AppUpgradeService.class);
        intent.putExtra("download_url", url);
        // bindService reports whether the binding was made, and the handlers unbind only in that
        // case. BIND_AUTO_CREATE creates the service for the binding, and the URL travels in the
        // download_url extra.
        bound = ((Activity) context).bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 检查是否有有效的安装包
     */
    private boolean hasValidApk() {
        SharedPreferences sp = context.getSharedPreferences("update_apk_info", Context.MODE_PRIVATE);
        String savedPath = sp.getString("apk_path", null);
        int savedVersionCode = sp.getInt("version_code", DEFAULT_VALUE);

        // Valid only when all of these hold: a path and a non-default version code are stored, the
        // file exists, update info is set, and the saved code is at least the offered one. For
        // example, a saved 12 against an offered 13 is invalid, and a saved 13 against 13 is
        // valid.
        boolean valid = savedPath != null &&
                savedVersionCode != DEFAULT_VALUE &&
                new File(savedPath).exists() &&
                (updateInfo == null || savedVersionCode >= updateInfo.getVersionCode()) &&
                updateInfo != null;

        // Every failed check removes both saved entries, so a later dialog will not offer the
        // no-download button again until a new download completes.
        if (!valid) {
            clearApkInfo();
        }
        return valid;
    }
    /**
     * 安装已保存的APK
     */
    private void installSavedApk() {
        SharedPreferences sp = context.getSharedPreferences("update_apk_info", Context.MODE_PRIVATE);
        String apkPath = sp.getString("apk_path", null);
        // With no stored path, nothing happens and no message is shown.
        if (!TextUtils.isEmpty(apkPath)) {
            if (Build.VERSION.SDK_INT >= 26) {
                // When the permission is missing, the settings page is opened with request code
                // 20086, so onActivityResult calls this method again once the user returns and the
                // check repeats.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    DialogUtils.showConfirmDialog(context, "", "安装应用需要打开未知来源权限，请去设置中开启权限", "去设置",
                            (dialogInterface, i) -> {
                                openUnknownSourcesSettingsForResult();
                                dialogInterface.dismiss();
                            },
                            "取消", (dialogInterface, i) -> {
                                Toast.makeText(context, "未开启未知来源权限, 无法安装", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            });
                } else {
                    ApkInstaller.install(apkPath, "com.norvino.calligraphyroom" + ".fileprovider");
                }
            } else {
                // Below SDK 26, SDK 24 and 25 use the file provider overload without a context.
                // SDK 23 passes the context and the authority, and older levels pass only the
                // context and the path.
                if (Build.VERSION.SDK_INT >= 24) {
                    ApkInstaller.install(apkPath, "com.norvino.calligraphyroom" + ".fileprovider");
                } else if (Build.VERSION.SDK_INT == 23) {
                    ApkInstaller.install(context, apkPath, "com.norvino.calligraphyroom" + ".fileprovider");
                } else {
                    ApkInstaller.install(context, apkPath);
                }
            }
        }
    }



    /**
     * 下载完毕后保存安装包信息用于下次安装
     *
     * @param apkPath
     * @param versionCode
     */
    private void saveApkInfo(String apkPath, int versionCode) {
        SharedPreferences sp = context.getSharedPreferences("update_apk_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("apk_path", apkPath);
        editor.putInt("version_code", versionCode);
        // apply writes to disk asynchronously, but later reads in the same process see the new
        // values at once.
        editor.apply();
    }

    /**
     * 清除已保存的安装包信息
     */
    private void clearApkInfo() {
        SharedPreferences sp = context.getSharedPreferences("update_apk_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("apk_path");
        editor.remove("version_code");
        // Both keys are removed together, so a stored path is never left without its version code.
        editor.apply();
    }
    /**
     * 更新App绑定的实体类
     */
    public static class UpdateInfo {
        private int versionCode;
        private String versionName;
        private String updateText;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateText() {
            return updateText;
        }

        public void setUpdateText(String updateText) {
            this.updateText = updateText;
        }
    }

    /**
     * 定义更新回调监听
     */
    public interface UpdateCallback {
        /**
         * 进度更新回调
         *
         * @param max        总进度
         * @param progress   当前进度
         */
        void onProgress(float max, float progress);

        /**
         * 下载开始回调
         */
        void onStart();

        /**
         * 更新完毕后回调
         */
        void onFinish();
    }
}
