/*
 * Checks the app's update prompt at login, home and settings, each test first setting the version
 * code the server reports and then opening the screen that runs the check. updateDialog finds the
 * prompt among all shown dialogs by its update button, and downloads are read from Robolectric's
 * DownloadManager shadow, whose request 0 is the first enqueued. The settings path goes through
 * AppUpgradeService, which the test starts itself from the intent the app asked for.
 */
package com.norvino.calligraphyroom;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.norvino.calligraphyroom.manager.AppUpgradeService;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The version check (app/getMessage) where the app runs it: login, home and settings. */
public class VersionCheckTest extends AppTest {

    /** Waits for the update dialog to show and gives it. */
    private static Dialog updateDialog() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.update) != null));
        // The filter repeats the wait's test, so the dialog returned is the one that has an update
        // button, not just the latest dialog.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update) != null).findFirst().get();
    }

    /** The download handed to Android's DownloadManager. */
    private static ShadowDownloadManager.ShadowRequest enqueued() {
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow of request 0 gives access to its address and lets a test set its download
        // status.
        return shadowOf(shadowOf(downloads).getRequest(0));
    }

    /** The address of the download handed to Android's DownloadManager. */
    private static String enqueuedUrl() {
        return enqueued().getUri().toString();
    }

    @Test
    public void loginOffersNewerVersionAndCancelCloses() {
        server.setVersionCode(2);
        LoginActivityTest.openLogin();
        Dialog dialog = updateDialog();
        // Only the dialog's first three texts are compared; with version code 2 they are v_1.0,
        // v_1.0.2 and 版本1.0.2更新.
        assertEquals(Arrays.asList("v_1.0", "v_1.0.2", "版本1.0.2更新"), texts(dialog.getWindow().getDecorView()).subList(0, 3));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeConfirmDownloadsTheApk() {
        server.setVersionCode(3);
        HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        updateDialog().findViewById(R.id.update).performClick();
        // The download is enqueued asynchronously after the update tap, so the count is polled
        // until exactly one request exists.
        waitFor(() -> shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
        assertEquals("https://api.app.example/pad/download?status=1", enqueuedUrl());

        // A paused download ends as a failure.
        Dialog dialog = updateDialog();
        // Setting the enqueued request to paused makes the app treat the download as failed: the
        // 下载失败 toast shows and the dialog closes.
        enqueued().setStatus(DownloadManager.STATUS_PAUSED);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsVersionRowDownloadsTheNewerFile() {
        server.setVersionCode(4);
        SettingActivity settings = SettingActivityTest.openSettings(HomeActivityTest.TEACHER01);
        // Row 3 of settings is the version row; the 正在更新中... toast shows, and AppUpgradeService is
        // the next service the app asked to start.
        SettingActivityTest.select(settings, 3);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("正在更新中...", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), service.getComponent().getClassName());
        // Android starts the service the app asked for.
        Robolectric.buildService(AppUpgradeService.class, service).create().startCommand(0, 1);
        // The service enqueues the apk whose file name carries the version code 4 set above.
        assertEquals("https://updates.example/fileuploads/calligraphy-4.apk", enqueuedUrl());
    }
}
