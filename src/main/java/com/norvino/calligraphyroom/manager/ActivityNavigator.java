/*
 * Collects the app's screen changes as static helpers that build an explicit Intent for a target
 * activity, attach the extras that screen reads under fixed string keys, and start it from the
 * caller's context. Some helpers hand off to a static starter on the target activity instead of
 * building the Intent here. The ...AndFinish helpers and openStudy also finish the caller through
 * ActivityStack after starting the new screen, so the Context they get must be an Activity. The
 * ForResult helpers start a screen for a result, and finishWithWordIds and finishWithPosition are
 * the return half: they set a RESULT_OK Intent on the given activity and finish it.
 */
package com.norvino.calligraphyroom.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.norvino.calligraphyroom.data.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.data.model.SelectableLesson;
import com.norvino.calligraphyroom.data.model.ClassJob;
import com.norvino.calligraphyroom.ui.ActivityStack;
import com.norvino.calligraphyroom.ui.activity.AccountRelatedActivity;
import com.norvino.calligraphyroom.ui.activity.ActiviteActivity;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.activity.HkPreviewActivity;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.HomeWorkDetailActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.activity.LessonFullScreenActivity;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.ui.activity.RecordOnlineActivity;
import com.norvino.calligraphyroom.ui.activity.ScanWordExplainActivity;
import com.norvino.calligraphyroom.ui.activity.ScoreActivity;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;
import com.norvino.calligraphyroom.ui.activity.TeachResourcesActivity;
import com.norvino.calligraphyroom.ui.activity.TypeFaceActivity_v1;
import com.norvino.calligraphyroom.ui.activity.WebViewActivity;
import com.norvino.calligraphyroom.ui.activity.WordQrCodeScanActivity;
import com.norvino.calligraphyroom.ui.activity.WordSortActivity;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordActivity;
import com.norvino.calligraphyroom.ui.activity.course.PptFullActivity;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftAndHardPenActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftPenHigherEduActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftPenSortActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingDetailListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingProfileActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingSortActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenDetailActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenListActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenNumListActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenSortActivity;
import com.norvino.calligraphyroom.ui.activity.live.CameraActivity;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.LogiciansListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.MicroListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.RealTimeListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsActivity;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.VideoActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordListActivity;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Holds no state; every helper is static and acts only on the Context or Activity it is given.
 */
public class ActivityNavigator {
    public static void openStoryList(Context context) {
        context.startActivity(new Intent(context, StoryListActivity.class));
    }

    /**
     * openTrainingCourse, openTrainingSection and openTrainingOverview differ only in which of
     * startHigherCourse, startMiddleCourse and startPrimaryCourse they call on
     * TrainingListActivity, while openTrainingList opens the same screen with no extras at all.
     */
    public static void openTrainingCourse(Context context) {
        TrainingListActivity.startHigherCourse(context);
    }

    public static void openTrainingSection(Context context) {
        TrainingListActivity.startMiddleCourse(context);
    }

    public static void openTrainingOverview(Context context) {
        TrainingListActivity.startPrimaryCourse(context);
    }

    /**
     * Starts login first and then finishes the caller through ActivityStack; context must be an
     * Activity, otherwise the cast throws ClassCastException after the new screen has already been
     * started.
     */
    public static void openLoginAndFinish(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    public static void openActivateAndFinish(Context context) {
        context.startActivity(new Intent(context, ActiviteActivity.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    public static void openHomeAndFinish(Context context) {
        context.startActivity(new Intent(context, HomeActivity_gs.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    /**
     * The int goes under the key "activity", so the receiving screen has to read that key as an
     * int.
     */
    public static void openAccountRelated(Context context, int activityType) {
        Intent intent = new Intent(context, AccountRelatedActivity.class);
        intent.putExtra("activity", activityType);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // url is passed unchanged, and a null url is stored as a null extra.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openCollectWords(Context context) {
        context.startActivity(new Intent(context, CollectWordActivity.class));
    }

    public static void openVideo(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        // The key "videoUrl" is also used by openStoryDetail for StoryDetailActivity, but
        // openHardPenDetail uses "video_url".
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openSoftAndHardPen(Context context) {
        context.startActivity(new Intent(context, SoftAndHardPenActivity.class));
    }

    public static void openTeachResources(Context context) {
        context.startActivity(new Intent(context, TeachResourcesActivity.class));
    }

    public static void openTypeFace(Context context) {
        context.startActivity(new Intent(context, TypeFaceActivity_v1.class));
    }

    public static void openWordQrScan(Context context) {
        context.startActivity(new Intent(context, WordQrCodeScanActivity.class));
    }

    /**
     * Same steps as openActivateAndFinish: start ActiviteActivity, then finish the caller, which
     * must be an Activity.
     */
    public static void openActivateAndFinishCurrent(Context context) {
        context.startActivity(new Intent(context, ActiviteActivity.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    /**
     * Same steps as openHomeAndFinish; the caller must be an Activity.
     */
    public static void openHomeAndFinishCurrent(Context context) {
        context.startActivity(new Intent(context, HomeActivity_gs.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    /**
     * Needs no Activity, unlike the other finishing helpers, because FLAG_ACTIVITY_NEW_TASK lets
     * startActivity run from any Context.
     */
    public static void openLoginClearingTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // setFlags replaces every flag already set, so it has to come before addFlags;
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and the
        // pair makes login the root of a task whose earlier activities are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ActivityStack.finishAll is called before startActivity, whereas the AndFinish helpers
        // start first and then finish only the caller.
        ActivityStack.getInstance().finishAll();
        context.startActivity(intent);
    }

    public static void openHome(Context context) {
        context.startActivity(new Intent(context, HomeActivity_gs.class));
    }

    public static void openRecordOnline(Context context) {
        context.startActivity(new Intent(context, RecordOnlineActivity.class));
    }

    public static void openHardPenSort(Context context) {
        context.startActivity(new Intent(context, HardPenSortActivity.class));
    }

    public static void openSoftPenSort(Context context) {
        context.startActivity(new Intent(context, SoftPenSortActivity.class));
    }

    public static void openTrainingList(Context context) {
        context.startActivity(new Intent(context, TrainingListActivity.class));
    }

    public static void openTrainingSort(Context context) {
        context.startActivity(new Intent(context, TrainingSortActivity.class));
    }

    public static void openPrimaryLesson(Context context) {
        context.startActivity(new Intent(context, PrimaryLessonActivity.class));
    }

    public static void openSoftPenHigherEdu(Context context) {
        context.startActivity(new Intent(context, SoftPenHigherEduActivity.class));
    }

    public static void openWordSort(Context context) {
        context.startActivity(new Intent(context, WordSortActivity.class));
    }

    public static void openBeitieList(Context context) {
        context.startActivity(new Intent(context, BeitieListActivity.class));
    }

    public static void openLogiciansList(Context context) {
        context.startActivity(new Intent(context, LogiciansListActivity.class));
    }

    public static void openMicroList(Context context) {
        context.startActivity(new Intent(context, MicroListActivity.class));
    }

    public static void openRealTimeList(Context context) {
        context.startActivity(new Intent(context, RealTimeListActivity.class));
    }

    public static void openShufaCs(Context context) {
        context.startActivity(new Intent(context, ShufaCsActivity.class));
    }

    public static void openShufaCsDetail(Context context,
                                         String url,
                                         String title) {
        // The URL and title travel under "shufaCsUrl" and "title"; openBeitieDetail reuses the
        // "title" key for its own screen.
        Intent intent = new Intent(context, ShufaCsDetailActivity.class);
        intent.putExtra("shufaCsUrl", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openWordList(Context context,
                                    String category) {
        // category is stored under the key "status", the same key openWordListForResult uses for
        // its displayMethod.
        Intent intent = new Intent(context, WordListActivity.class);
        intent.putExtra("status", category);
        context.startActivity(intent);
    }

    public static void openTrainingProfile(Context context,
                                    String url) {
        // Hands off to TrainingProfileActivity.launch rather than building an Intent here, so no
        // extra key for url appears in this class.
        TrainingProfileActivity.launch(context, url);
    }

    public static void openStudy(Context context,
                                 String url) {
        // The URL goes under "wordUrl", and the caller is then finished, so context must be an
        // Activity or the cast throws ClassCastException.
        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra("wordUrl", url);
        context.startActivity(intent);
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    public static void openPreviewLesson(Context context,
                                         Lesson lesson) {
        Intent intent = new Intent(context, PreviewLessonActivity.class);
        Bundle bundle = new Bundle();
        // PreviewLessonActivity reads its lesson as a data.model.Lesson under "primaryLessonEntity".
        bundle.putSerializable("primaryLessonEntity", new com.norvino.calligraphyroom.data.model.Lesson(
                lesson.getId(), lesson.getName(), lesson.getLessonIndex()));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openClassList(Context context) {
        context.startActivity(new Intent(context, ClassListActivity.class));
    }

    public static void openStoryDetail(Context context, String storyId, String videoUrl) {
        // storyId and videoUrl go under keys of the same names.
        Intent intent = new Intent(context, StoryDetailActivity.class);
        intent.putExtra("storyId", storyId);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    /**
     * 硬笔大类进入小分类
     */
    public static void openHardPenList(Activity activity,
                                       String courseName, String courseId) {
        // courseName goes under HardPenListActivity.LESSON_NO_KEY and courseId under GRADE_KEY;
        // because the keys are constants on the receiving activity, renaming a key there changes
        // both sides at once.
        Intent intent = new Intent(activity, HardPenListActivity.class);
        intent.putExtra(HardPenListActivity.LESSON_NO_KEY, courseName);
        intent.putExtra(HardPenListActivity.GRADE_KEY, courseId);
        activity.startActivity(intent);
    }

    public static void openHomeWorkList(Context context,
                                        String lessonId) {
        // Sends only "lessonId"; openHomeWorkListByTeam opens the same screen with only "teamId",
        // so each call sets exactly one of the two keys.
        Intent intent = new Intent(context, HomeWorkListActivity.class);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    public static void openScanWordExplain(Context context) {
        context.startActivity(new Intent(context, ScanWordExplainActivity.class));
    }

    /**
     * Takes a data.model.Lesson directly and leaves the Intent to PreviewLessonActivity.start,
     * whereas openPreviewLesson first converts a data.Lesson by copying its id, name and lesson
     * index.
     */
    public static void openPreviewLessonFromEntity(Context context,
                                         com.norvino.calligraphyroom.data.model.Lesson lesson) {
        PreviewLessonActivity.start(context, lesson);
    }

    /**
     * Same steps as openLoginAndFinish; the caller must be an Activity.
     */
    public static void openLoginAndFinishCurrent(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        ActivityStack.getInstance().finishActivity((Activity) context);
    }

    public static void openTypeFaceByPress(Context context, int press) {
        // "pressId" here and "wordType" in the next helper are both int extras for
        // TypeFaceActivity_v1; each helper sets only one of them, and openTypeFace sets neither.
        Intent intent = new Intent(context, TypeFaceActivity_v1.class);
        intent.putExtra("pressId", press);
        context.startActivity(intent);
    }

    public static void openTypeFaceByWordType(Context context, int wordType) {
        Intent intent = new Intent(context, TypeFaceActivity_v1.class);
        intent.putExtra("wordType", wordType);
        context.startActivity(intent);
    }

    /**
     * 打开硬笔编号列表
     *
     * @param volumeKey 分册标识
     */
    public static void openHardPenNumList(Activity activity, String volumeKey) {

        Intent intent = new Intent(activity, HardPenNumListActivity.class);
        // volumeKey travels under the snake_case key "volume_key".
        intent.putExtra("volume_key", volumeKey);
        activity.startActivity(intent);
    }

    /**
     * 以 startActivityForResult 打开 {@link WordListActivity},context 须为 Activity
     *
     * @param displayMethod intent 传给 {@link WordListActivity}
     * @param requestCode   请求码
     */
    public static void openWordListForResult(Context context, String displayMethod, int requestCode) {
        // The cast means a non-Activity context throws ClassCastException; the result arrives in
        // that activity's onActivityResult with this requestCode.
        Intent intent = new Intent(context, WordListActivity.class);
        intent.putExtra("status", displayMethod);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开硬笔详情
     *
     * @param videoKey  视频地址
     * @param videoName 视频名称
     */
    public static void openHardPenDetail(Activity activity, String videoKey, String videoName) {
        Intent intent = new Intent(activity, HardPenDetailActivity.class);
        // These keys are snake_case ("video_url", "video_name"), unlike the "videoUrl" key used
        // for VideoActivity and StoryDetailActivity.
        intent.putExtra("video_url", videoKey);
        intent.putExtra("video_name", videoName);
        activity.startActivity(intent);
    }

    public static void openHkPreview(Context context,
                                     String comeFrom,
                                     String photoUrl) {
        // comeFrom is stored under "mode"; openHkPreviewForResult opens the same screen without
        // any "mode" extra.
        Intent intent = new Intent(context, HkPreviewActivity.class);
        intent.putExtra("mode", comeFrom);
        intent.putExtra("photoUrl", photoUrl);
        context.startActivity(intent);
    }

    /**
     * 打开碑帖详情
     *
     * @param ctx 上下文
     * @param id 碑帖 Id
     * @param name 标题
     */
    public static void openBeitieDetail(Context ctx, String id, String name) {
        // id goes under "beitieId" and name under "title".
        Intent intent = new Intent(ctx, BeitieDetailActivity.class);
        intent.putExtra("beitieId", id);
        intent.putExtra("title", name);
        ctx.startActivity(intent);
    }

    public static void openPptFullForResult(Activity activity,
                                            ArrayList<String> urls,
                                            int currentCheckedPosition) {
        // Uses request code 0, as openLessonFullScreen does, so the caller's onActivityResult sees
        // 0 for both screens; "currentCheckedPosition" is also the key finishWithPosition sends
        // back.
        Intent intent = new Intent(activity, PptFullActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("currentCheckedPosition", currentCheckedPosition);
        activity.startActivityForResult(intent, 0);
    }

    public static void openWordDetail(Context ctx, SelectableLesson word) {
        Intent intent = new Intent(ctx, WordDetailActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable accepts word because SelectableLesson is Serializable; the whole object
        // is stored under "wordEntity".
        bundle.putSerializable("wordEntity", word);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 根据班级 ID 跳转到作业列表
     *
     * @param clsId 班级 ID
     */
    public static void openHomeWorkListByTeam(Context ctx, String clsId) {
        Intent intent = new Intent(ctx, HomeWorkListActivity.class);
        intent.putExtra("teamId", clsId);
        ctx.startActivity(intent);
    }

    public static void openHkSubList(Context ctx, ClassJob homeworkEntity) {
        Intent intent = new Intent(ctx, HkSubListActivity.class);
        Bundle bundle = new Bundle();
        // The key is "homeworkEntity" with a lower-case w, while openHomeWorkDetail uses
        // "homeWorkEntity"; each receiver has to read its own spelling.
        bundle.putSerializable("homeworkEntity", homeworkEntity);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 打开作业详情
     *
     * @param homeworkEntity 作业
     * @param oldUrl         原图链接
     */
    public static void openHomeWorkDetail(Context ctx, ClassJob homeworkEntity, String oldUrl) {
        Intent intent = new Intent(ctx, HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("homeWorkEntity", homeworkEntity);
        // oldUrl rides in the same Bundle as the entity, under "oldUrl".
        bundle.putString("oldUrl", oldUrl);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * Ends a screen that was started for a result: ids go back under "wordIds" with RESULT_OK, and
     * setResult must run before finish() so the result is in place when the activity closes. A
     * null or empty array is passed through as is.
     */
    public static void finishWithWordIds(Activity activity, String[] ids) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArray("wordIds", ids);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openHkPreviewForResult(Context ctx, String photoUrl, int requestCode) {
        Intent intent = new Intent(ctx, HkPreviewActivity.class);
        intent.putExtra("photoUrl", photoUrl);
        ((Activity) ctx).startActivityForResult(intent, requestCode);
    }

    public static void openLessonFullScreen(Activity activity, ArrayList<String> urls,
                                                 int currentCheckedPosition) {
        // Same pattern as openPptFullForResult: urls and the start position go in, and request
        // code 0 is fixed.
        Intent intent = new Intent(activity, LessonFullScreenActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("currentCheckedPosition", currentCheckedPosition);
        activity.startActivityForResult(intent, 0);
    }

    public static void openCamera(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivity(intent);
    }

    public static void openTrainingDetailList(Context ctx, LessonBrief lessonBrief) {
        // Hands off to TrainingDetailListActivity.start with the LessonBrief.
        TrainingDetailListActivity.start(ctx, lessonBrief);
    }

    /**
     * Returns pos under "currentCheckedPosition", the key that openPptFullForResult and
     * openLessonFullScreen send, with RESULT_OK, then finishes the activity.
     */
    public static void finishWithPosition(Activity activity, int pos) {
        Intent intent = new Intent();
        intent.putExtra("currentCheckedPosition", pos);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openScore(Context ctx, String volume, Bitmap bitmap,String word ) {

        // Encodes the bitmap as PNG into memory. PNG is lossless, so the quality argument 100 has
        // no effect, and a null bitmap throws NullPointerException here before any Intent is
        // built.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] imgByte = baos.toByteArray();

        Intent intent = new Intent(ctx, ScoreActivity.class);
        Bundle bundle = new Bundle();
        // volume is stored under "value"; openScoreWithUrl uses the same "value" and "word" keys
        // but sends an image URL under "originImgUrl" in place of the "bitmap" bytes.
        bundle.putString("value", volume);
        bundle.putByteArray("bitmap", imgByte);
        bundle.putString("word", word);

        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    public static void openScoreWithUrl(Context ctx, String value, String url, String word) {
        Intent intent = new Intent(ctx, ScoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("originImgUrl", url);
        bundle.putString("word", word);

        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }
}
