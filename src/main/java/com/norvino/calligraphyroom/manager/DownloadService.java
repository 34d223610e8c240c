/*
 * Fetches an APK with the system DownloadManager into the app's external files directory and
 * follows it to the end. onBind starts a download in displayed mode and onStartCommand one in
 * implicit mode; both go through startDownload, which enqueues the request, registers the
 * completion receiver and polls the row once a second on a single-thread scheduler. Each poll
 * sends a message that ProgressHandler turns into onProgress, while a paused or failed row posts
 * onCancel instead. On completion, implicit mode installs the file and stops the service, and a
 * matching id passes the file path to the listener.
 */
package com.norvino.calligraphyroom.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.image.UriUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {

    public static final String MODE_IMPLICIT = "IMPLICIT";
    public static final String MODE_DISPLAYED = "DISPLAYED";
    public static final String EXTRA_DOWNLOAD_URL = "download_url";
    public static final int WHAT_PROGRESS = 1;
    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Id from enqueue for the current download; status queries, completion matching and the file
     * lookup all use it, and each startDownload overwrites it.
     */
    private long downloadId;
    private String downloadUrl;
    private DownloadManager downloadManager; //下载管理
    private DownloadObserver downloadObserver;
    private BroadcastReceiver completeReceiver;//下载完成和点击Notification的时间
    private DownloadService.LocalBinder binder;
    /**
     * Written by onBind or onStartCommand before startDownload registers the receiver, so
     * CompleteReceiver always sees it set.
     */
    private String mode;//下载模式
    private Activity activity;//上下文
    /**
     * Runs pollTask on one background thread; since a shut-down executor cannot be restarted,
     * startDownload creates a new one each time.
     */
    private ScheduledExecutorService executor;
    /**
     * Strong reference used for onCancel and onComplete; ProgressHandler holds only a weak copy
     * for progress.
     */
    private DownloadService.DownloadListener listener;
    /**
     * Created during service construction, so it takes that thread's Looper; listener is null at
     * this point, so progress goes nowhere until setListener runs.
     */
    ProgressHandler progressHandler = new ProgressHandler(listener);
    /**
     * Runs on the executor thread and only sends a message, leaving the listener call to the
     * handler's thread.
     */
    private Runnable pollTask = () -> pollProgress();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding selects displayed mode; Android calls onBind once per distinct intent and gives
        // later clients the cached binder without a new download.
        downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        mode = MODE_DISPLAYED;
        startDownload(downloadUrl);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadService.LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver, the observer and the scheduler so nothing calls back into a
        // destroyed service.
        unregisterCompleteReceiver();
        unregisterDownloadObserver();
        stopPolling();
        Log.i(TAG, "下载任务服务销毁");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command begins a fresh download in implicit mode, which installs the APK
        // itself; with START_NOT_STICKY the system does not recreate the service after killing it,
        // so intent is not null here on a restart.
        downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        mode = MODE_IMPLICIT;
        startDownload(downloadUrl);
        return START_NOT_STICKY;
    }

    /**
     * 轮询进度查询
     */
    private void pollProgress() {
        // Example: 204800 of 819200 bytes yields arg1 204800, arg2 819200 and the status boxed as
        // obj; a paused, failed or missing row yields -1 and -1, which the handler ignores.
        int[] bytesAndStatus = queryProgress(downloadId);
        progressHandler.sendMessage(progressHandler.obtainMessage(WHAT_PROGRESS, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    private void stopPolling() {
        // shutdown also cancels the repeating poll, since the scheduler discards periodic tasks on
        // shutdown by default.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        if (progressHandler != null) {
            // A null token drops every queued progress message and posted callback, so no stale
            // progress follows a stop.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 判断下载状态
     */
    private boolean isDownloadFinished() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_FAILED:
                    stopPolling();
                    if (null != listener) {
                        // Posted after stopPolling, which empties the handler's queue; the method
                        // reference captures the listener current at this moment.
                        progressHandler.post(listener::onCancel);
                    }
                    return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 注册下载完成和点击通知的广播监听器
     */
    private void registerCompleteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Completion drives installation and the listener; notification clicks are delivered as
        // well but no case in CompleteReceiver handles them.
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completeReceiver = new CompleteReceiver();
        registerReceiver(completeReceiver, intentFilter);
    }

    /**
     * 注册数据库修改的监听器
     */
    private void registerDownloadObserver() {
        if (downloadObserver != null) {
            // Observes just the top-level downloads URI, not its descendants; onChange is
            // dispatched through progressHandler, passed to the observer's superclass.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    /**
     * 反注册完成广播接收器
     */
    private void unregisterCompleteReceiver() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
            // Cleared after unregistering so onDestroy skips it later, since unregistering the
            // same receiver twice throws.
            completeReceiver = null;
        }
    }

    /**
     * 反注册数据库内容监听器
     */
    private void unregisterDownloadObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    private void startDownload(String downloadUrl) {
        // Stopping the previous poll and receiver first means a repeated start replaces the old
        // tracking rather than adding a second receiver and scheduler.
        stopPolling();
        unregisterCompleteReceiver();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadObserver = new DownloadService.DownloadObserver();
        // Created after the observer, whose constructor also assigns executor, so this is the
        // instance that polls and that stopPolling shuts down.
        executor = Executors.newSingleThreadScheduledExecutor();
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //下载时定义网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //通知栏隐藏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        if (MODE_IMPLICIT.equals(mode)) {
            // Overrides the hidden visibility set just above, so only implicit downloads get a
            // running notification.
            request.setShowRunningNotification(true);//静默下载
        }
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //设置下载apk存放路径和文件名
        request.setVisibleInDownloadsUi(true);
        // Saves to teacher/teacher.apk inside the app's external files directory; the receiver
        // finds it again with getUriForDownloadedFile.
        request.setDestinationInExternalFilesDir(getApplicationContext(), "teacher", "teacher.apk");
        downloadId = downloadManager.enqueue(request);
        // Registered after enqueue so downloadId already holds the new id when a completion
        // broadcast is matched.
        registerCompleteReceiver();
        // The first poll is immediate, then one per second until stopPolling.
        executor.scheduleAtFixedRate(pollTask, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 查询下载进度
     */
    private int[] queryProgress(long downloadId) {
        // Returned unchanged for a paused, failed or missing row; the negative entries make
        // ProgressHandler skip the message.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        // isDownloadFinished queries with the downloadId field, which equals the parameter because
        // pollProgress passes that field.
        if (!isDownloadFinished()) {//下载未完成的情况下才做查询
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Total size is -1 while the download size is unknown, and the handler filters
                    // that out.
                    bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bytesAndStatus;
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setListener(DownloadService.DownloadListener listener) {
        this.listener = listener;
        // Updates both references; the handler's is weak, so the caller has to keep the listener
        // reachable or progress stops once it is collected.
        progressHandler.setListener(listener);
    }

    public interface DownloadListener {
        void onCancel();

        /**
         * Gets raw bytes so far and total bytes; the fraction complete is rate / max.
         */
        void onProgress(float rate, float max);

        void onComplete(String downloadPath);
    }

    public class LocalBinder extends Binder {
        /**
         * Hands a bound client in the same process the service instance so it can register a
         * listener.
         */
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is returned when the extra is absent; the matching branch below then exits early.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // Implicit mode resolves the stored downloadId, not the broadcast's id,
                    // installs and stops the service; the listener branch still runs afterwards in
                    // this call.
                    if (mode.equals(MODE_IMPLICIT)) {
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        // The installer overload depends on API level: 24 and above and exactly 23
                        // pass the package name plus .fileprovider, older levels pass only the
                        // path once it is known to be non-empty.
                        if (Build.VERSION.SDK_INT >= 24) {
                            ApkInstaller.install(UriUtils.getPath(context, uri), "com.norvino.calligraphyroom" + ".fileprovider");
                        } else if (Build.VERSION.SDK_INT == 23) {
                            ApkInstaller.install(context, UriUtils.getPath(context, uri), "com.norvino.calligraphyroom" + ".fileprovider");
                        } else {
                            String path = UriUtils.getPath(context, uri);
                            if (TextUtils.isEmpty(path)) {
                                Toast.makeText(context, "更新失败,建议从应用商店下载最新版本安装", Toast.LENGTH_SHORT).show();
                            } else {
                                ApkInstaller.install(context, path);
                            }
                        }
                        // Ends the started service, though a bound client keeps it alive until it
                        // unbinds.
                        stopSelf();//关闭本服务
                    }
                    // Only the download this service enqueued is reported to the listener.
                    if (downloadId == completeDownloadId) {
                        if (completeDownloadId == -1) {
                            return;
                        }
                        if (downloadManager == null) {
                            return;
                        }
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        String path;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            path = UriUtils.getPath(context, uri);
                        } else {
                            path = UriUtils.getPath(context, uri);
                        }
                        // Stops polling before the null checks so a failed lookup still ends the
                        // queries; the lookup gives null when the download did not succeed.
                        stopPolling();
                        if (null == uri) {
                            return;
                        }
                        if (null == listener) {
                            return;
                        }
                        // With no usable path, a toast advises installing from an app store and
                        // onComplete is not called.
                        if (TextUtils.isEmpty(path)) {
                            Toast.makeText(context, "更新失败,建议从应用商店下载最新版本安装", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onComplete(path);
                        }
                    }
                    break;
            }

        }
    }

    public static class ProgressHandler extends Handler {
        /**
         * Weak so the listener is not kept alive by queued messages; once it is collected,
         * progress simply stops.
         */
        private WeakReference<DownloadService.DownloadListener> listenerRef;

        ProgressHandler(DownloadService.DownloadListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        public void setListener(DownloadService.DownloadListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadService.DownloadListener listener = this.listenerRef.get();
            if (listener != null) {
                if (WHAT_PROGRESS == msg.what) {
                    int rate = msg.arg1;
                    // arg1 holds bytes so far and arg2 the total; negatives and a zero total are
                    // dropped, so arg1 100 with arg2 400 calls onProgress(100f, 400f).
                    if (rate >= 0) {
                        int count = msg.arg2;
                        if (count > 0) {
                            listener.onProgress(rate, count);
                        }
                    }
                }
            }
            super.handleMessage(msg);
        }
    }

    private class DownloadObserver extends ContentObserver {

        DownloadObserver() {
            // Handing progressHandler to the superclass makes onChange run on its thread; the
            // constructor also assigns the outer executor, which startDownload then replaces.
            super(progressHandler);
            executor = Executors.newSingleThreadScheduledExecutor();

        }

        @Override
        public void onChange(boolean selfChange) {
            Log.i("wwsshh", "改变了");
            // Each change adds one more repeating poll every two seconds on the current executor,
            // alongside any poll already scheduled.
            executor.scheduleAtFixedRate(pollTask, 0, 2, TimeUnit.SECONDS);
        }
    }
}
