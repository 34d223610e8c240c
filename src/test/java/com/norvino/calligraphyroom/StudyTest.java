/*
 * Covers word study from the home scan tile. openScan gets past the first-use explanation and the
 * camera prompt, show feeds the scan view a camera frame drawn from a QR code, and the decoded
 * word url opens StudyActivity. Later tests walk the study tabs, the photo path through camera and
 * crop to the score screen, the score bands, and the camera screen's lifecycle. allow and asked
 * take the plain start off the queue before reading the request started for result.
 */
package com.norvino.calligraphyroom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.ScanWordExplainActivity;
import com.norvino.calligraphyroom.ui.activity.ScoreActivity;
import com.norvino.calligraphyroom.ui.activity.WordQrCodeScanActivity;
import com.norvino.calligraphyroom.ui.activity.live.CameraActivity;
import com.norvino.calligraphyroom.ui.activity.live.CameraPreview;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yalantis.ucrop.UCropActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyTest extends AppTest {

    /** What the word cards' QR codes hold: the word's page, its id after "=". */
    static final String WORD1 = "http://203.0.113.10:8084/HardPen/word?id=1";

    /** From home: the 扫一扫 tile, its explanation on first use, the tile again, camera allowed. */
    static WordQrCodeScanActivity openScan() {
        HomeActivity_gs home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        LinearLayout tiles = home.findViewById(R.id.frame_content);
        // Tile 3 is the scan tile; the first tap opens the explanation instead of the scanner, so
        // it is tapped twice.
        tiles.getChildAt(3).performClick();
        follow(home, ScanWordExplainActivity.class).findViewById(R.id.got_it).performClick();
        tiles.getChildAt(3).performClick();
        // The second tap asks for the camera, and allow grants it before the scan screen is
        // followed.
        allow(home);
        return follow(home, WordQrCodeScanActivity.class);
    }

    /** The scan screen shown the word card's code opens the word's study screen with its data. */
    static StudyActivity openStudy(String code, String name) throws Exception {
        WordQrCodeScanActivity scan = openScan();
        show(scan, code);
        StudyActivity study = follow(scan, StudyActivity.class);
        // The word details load after the screen starts, so the wait is on the loaded name.
        waitFor(() -> name.equals(study.getWordDetail().getName()));
        return study;
    }

    /** What the screen asked for last with startActivityForResult (taken off the started screens too). */
    static ShadowActivity.IntentForResult asked(Activity screen) {
        // Takes the same request off the plain start queue first, so a later follow or peek does
        // not see it.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** The person allows what the screen asks for: the system grants it and answers the request. */
    static void allow(Activity screen) {
        // Drops the queued permission request from the plain starts before it is answered.
        shadowOf(screen).getNextStartedActivity();
        allowAsked(screen);
    }

    /** The camera hands the scan view a preview frame (NV21) that shows the QR code of the text. */
    static void show(WordQrCodeScanActivity scan, String text) throws Exception {
        Camera camera = Camera.open();
        // The frame is sized to the preview size the camera reports, so the scan view reads it at
        // the size it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // QRCodeWriter scales the code to the given width and height, one matrix cell per frame
        // pixel.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane and then a chroma plane of half that size, so
        // width*height*3/2 bytes; a 640x480 preview gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the picture is grey wherever only luma is written.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255 in the first width*height bytes,
                // row by row, with pixel (x, y) at y*width+x.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(frame, camera);
        // Decoding happens off the test thread, so the wait ends once the scan screen has started
        // its next screen.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
    }

    /** Clicks the view under root that shows the text. */
    static void click(View root, String text) {
        // Clicks every matching view, not only the first, and searches through every group below
        // root.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void scannedCodeOpensTheWordWithItsTabs() throws Exception {
        StudyActivity study = openStudy(WORD1, "永");
        ImageView gif = study.findViewById(R.id.study_gif);
        waitFor(() -> gif.getDrawable() != null);

        study.findViewById(R.id.item_video).performClick();
        // The video tab builds its player after the click, so the view can be missing until then.
        waitFor(() -> study.findViewById(R.id.study_video) != null
                && ((MokeVideoPlayer) study.findViewById(R.id.study_video)).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);

        study.findViewById(R.id.item_brush).performClick();
        waitFor(() -> study.findViewById(R.id.study_brush) != null
                && ((ImageView) study.findViewById(R.id.study_brush)).getDrawable() != null);
        SignaturePad pad = study.findViewById(R.id.brush_pen);
        long now = SystemClock.uptimeMillis();
        // One down, move and up gesture draws a stroke, leaving the pad non-empty until clear
        // empties it.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 90, 0));
        assertFalse(pad.isEmpty());
        study.findViewById(R.id.clear).performClick();
        assertTrue(pad.isEmpty());
    }

    @Test
    public void photoOfTheWrittenWordIsGradedOnTheScoreScreen() throws Exception {
        StudyActivity study = openStudy(WORD1, "永");
        study.findViewById(R.id.item_photo).performClick();
        waitFor(() -> study.findViewById(R.id.origin_img) != null
                && ((ImageView) study.findViewById(R.id.origin_img)).getDrawable() != null);
        study.findViewById(R.id.photo_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takephoto_view).performClick();
        allow(study);

        // The camera app writes its photo where it was asked to.
        ShadowActivity.IntentForResult capture = asked(study);
        // getPath gives the file location the capture intent names, which is where the picture is
        // copied before RESULT_OK is sent.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("stubs/server/files/green.png"), Paths.get(photo.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(study).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        // The crop screen is asked for once the photo is compressed, on another thread; until then
        // the last screen started is this one.
        waitFor(() -> new ComponentName(study, UCropActivity.class)
                .equals(shadowOf(study).peekNextStartedActivityForResult().intent.getComponent()));
        // asked takes the crop request, and the crop screen is started with that same intent.
        ShadowActivity.IntentForResult cropping = asked(study);
        UCropActivity crop = start(UCropActivity.class, cropping.intent);
        // Confirming sets the crop screen's result, which is handed back to the study screen
        // below.
        click(crop.getWindow().getDecorView(), "确定");
        shadowOf(study).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ImageView photoView = study.findViewById(R.id.photo_img);
        waitFor(() -> photoView.getDrawable() != null);

        study.findViewById(R.id.commit).performClick();
        waitFor(() -> shadowOf(study).peekNextStartedActivity() != null);
        ScoreActivity score = follow(study, ScoreActivity.class);
        // The score must parse as a number from 0 to 100, since the grade itself varies.
        double value = Double.parseDouble(((TextView) score.findViewById(R.id.score)).getText().toString());
        assertTrue(value >= 0 && value <= 100);
        assertFalse(((TextView) score.findViewById(R.id.score_comment)).getText().toString().isEmpty());
    }

    @Test
    public void emptyScanStaysOnTheScanScreen() {
        WordQrCodeScanActivity scan = openScan();
        assertTrue(texts(scan.getWindow().getDecorView()).contains("扫一扫"));
        // An empty decode result is answered with a toast and opens nothing.
        scan.onScanQRCodeSuccess("");
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void videoWordShowsOnlyItsVideoAndWriting() {
        // Started directly with the second word's url; that word has no gif or photo tab and plays
        // its video at once.
        StudyActivity study = start(StudyActivity.class, new Intent(context(), StudyActivity.class)
                .putExtra("wordUrl", "http://203.0.113.10:8084/HardPen/word?id=2"));
        waitFor(() -> "大".equals(study.getWordDetail().getName()));
        assertEquals(View.GONE, study.findViewById(R.id.item_gif).getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.item_photo).getVisibility());
        waitFor(() -> study.findViewById(R.id.study_video) != null
                && ((MokeVideoPlayer) study.findViewById(R.id.study_video)).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    @Test
    public void scoreScreenCommentsOnTheScoresBand() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pair is a score and its expected comment, taken on both sides of the band limits:
        // 59.9 and 60 get different comments, and 101, above 100, gets an empty one.
        String[][] bands = {{"59.9", "不忍直视啊，还需要多多练习啊！"}, {"60", "努力吧，少年，你离得优秀只差练习了！"},
                {"70", "已经不错了，继续努力啊！"}, {"80", "已经很好了，继续保持哦！"},
                {"100", "哇塞，你好厉害啊，你离书法大家越来越近啦！"}, {"101", ""}};
        for (String[] band : bands) {
            ActivityNavigator.openScoreWithUrl(from, band[0], null, "永");
            // follow takes the newest started screen each time, so every pass checks a fresh
            // ScoreActivity.
            ScoreActivity score = follow(from, ScoreActivity.class);
            assertEquals(band[0], ((TextView) score.findViewById(R.id.score)).getText().toString());
            assertEquals(band[1], ((TextView) score.findViewById(R.id.score_comment)).getText().toString());
        }
    }

    @Test
    public void cameraIsOpenAgainAfterComingBack() {
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCamera(lesson);
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup();
        // Pausing, stopping, restarting and resuming must leave the preview holding an unreleased
        // camera.
        camera.pause().stop().restart().start().resume();
        CameraPreview preview = (CameraPreview) ((FrameLayout) camera.get().findViewById(R.id.camera_preview)).getChildAt(0);
        // The camera is read from the preview's private camera field.
        assertFalse(shadowOf((Camera) ReflectionHelpers.getField(preview, "camera")).isReleased());
    }
}
