package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.LearningApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.HomeWorkItemList;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.network.OutsideApi;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity_v1;
import com.norvino.calligraphyroom.ui.activity.TypeFaceActivity_v1;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingDetailListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingListActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Most methods build a fresh map whose keys are fixed by argument position, not by parameter name.
 * The endpoint, reply type and registering activity differ per method. Three methods instead send
 * JSON through buildJsonBody with a fixed code string.
 */
public class LessonApi extends RequestBodyBuilder implements LearningApi {
    @Override
    public void register(String lessonId, String studentId, String levelId,
                          String category, String type, ErrorHandlingCallback<MediaResources> callback) {
        // Arguments map in order to id, gifId, videoId, pngId and steleId, whatever their names.
        // The reply is MediaResources from getTeacherWorld.
        HashMap<String, String> map = new HashMap();
        map.put("id", lessonId);
        map.put("gifId", studentId);
        map.put("videoId", levelId);
        map.put("pngId", category);
        map.put("steleId", type);
        Call<MediaResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherWorld(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchUserData(Map<String, String> userData, ErrorHandlingCallback<ExampleListResponse> callback) {
        // Sent as JSON through buildJsonBody with the code string "DICT_1003", rather than as a
        // map body.
        Call<ExampleListResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimo(
                buildJsonBody(userData, "DICT_1003")
        );
        HttpUtils.getHttpClient().trackCall(TypeFaceActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchPrice(String courseId, String eventId, ErrorHandlingCallback<FamousVideoResources> callback) {
        // The second argument is sent as type whatever it holds. fetchCoursePrice uses the same
        // layout against getTeacherLesson.
        HashMap<String, String> map = new HashMap();
        map.put("id", courseId);
        map.put("type", eventId);
        Call<FamousVideoResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLessonSummary(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchOrders(String meta, String id, String type, String date, ErrorHandlingCallback<PagedResponse<LessonBrief>> callback) {
        // The arguments go out, in order, as searchKey, PageNo, PageSize and version.
        HashMap<String, String> map = new HashMap();
        map.put("searchKey", meta);
        map.put("PageNo", id);
        map.put("PageSize", type);
        map.put("version", date);
        // This request and fetchCategories go through OutsideApi rather than ApiService, and
        // register under the training activities.
        Call<PagedResponse<LessonBrief>> call = HttpUtils.getHttpClient()
                .createService(OutsideApi.class)
                .getOutsideLessonPage(buildMapBody(map));
        HttpUtils.getHttpClient().trackCall(TrainingListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchStatus(String id, String notebookId, ErrorHandlingCallback<ResourceValues> callback) {
        // fetchStatus and fetchCourseStatus send the same id and type pair but reach
        // getTeacherLessonInfo and getOutsideLessonInfo. Both replies are ResourceValues.
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("type", notebookId);
        Call<ResourceValues> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLessonInfo(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCategories(String categoryId, ErrorHandlingCallback<CoverResources> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", categoryId);
        Call<CoverResources> call = HttpUtils.getHttpClient().createService(OutsideApi.class).getCultivateContext(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(TrainingDetailListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCourseStatus(String lessonId, String originalLessonId, ErrorHandlingCallback<ResourceValues> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", lessonId);
        map.put("type", originalLessonId);
        Call<ResourceValues> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLessonInfo(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchSummary(Map<String, String> queryParams, ErrorHandlingCallback<LessonResourceResponse> callback) {
        // Sent as JSON with the code string "Lesson_4003". Registered under
        // PreviewLessonActivity_v1, not PreviewLessonActivity.
        Call<LessonResourceResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimoDetail(
                buildJsonBody(queryParams, "Lesson_4003")
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCoursePrice(String courseId, String year, ErrorHandlingCallback<FamousVideoResources> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", courseId);
        map.put("type", year);
        Call<FamousVideoResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLesson(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchLessons(String pageNo, String pageSize, String searchKey, String sortBy, ErrorHandlingCallback<PagedResponse<Lesson>> callback) {
        // Here the page arguments come first as PageNo and PageSize. The arguments named searchKey
        // and sortBy go out as grade and version.
        HashMap<String, String> map = new HashMap();
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("grade", searchKey);
        map.put("version", sortBy);
        Call<PagedResponse<Lesson>> call = HttpUtils.getHttpClient()
                .createService(ApiService.class)
                .getTeacherLessonPage(buildMapBody(map));
        HttpUtils.getHttpClient().trackCall(PrimaryLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchProfile(Map<String, String> profile, ErrorHandlingCallback<LessonListResponse> callback) {
        // Sent as JSON with the code string "Lesson_4001" and registered under
        // TypeFaceActivity_v1, like fetchUserData.
        Call<LessonListResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimoList(
                buildJsonBody(profile, "Lesson_4001")
        );
        HttpUtils.getHttpClient().trackCall(TypeFaceActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void saveSettings(Map<String, String> settings, ErrorHandlingCallback<BaseResponse> callback) {
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).sendMessage(
                buildMapBody(settings)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchPlans(Map<String, String> id, ErrorHandlingCallback<HomeWorkItemList> callback) {
        // Passes the caller's map unchanged to getAddHomeName and registers under
        // HomeWorkListActivity.
        Call<HomeWorkItemList> call = HttpUtils.getHttpClient().createService(ApiService.class).getAddHomeName(
                buildMapBody(id)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchUserInfo(String lessonId, String type, ErrorHandlingCallback<ResourceIds> callback) {
        // fetchUserInfo and fetchTeacherInfo both send id and type and get ResourceIds, from
        // getOutsideLesson and getTeacherLessonDetail respectively.
        HashMap<String, String> map = new HashMap();
        map.put("id", lessonId);
        map.put("type", type);
        Call<ResourceIds> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLesson(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchComments(String id, String type, String courseId,
                               String filter, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        // Positional again: the first two arguments are PageNo and PageSize, the third is id and
        // the fourth is searchKey. fetchHistory uses the same layout against getSetWordForTeacher.
        HashMap<String, String> map = new HashMap();
        map.put("PageNo", id);
        map.put("PageSize", type);
        map.put("id", courseId);
        map.put("searchKey", filter);
        Call<PagedResponse<CharacterItem>> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideSetWord(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchTeacherInfo(String id, String lessonId, ErrorHandlingCallback<ResourceIds> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("type", lessonId);
        Call<ResourceIds> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLessonDetail(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchHistory(String pageNo, String pageSize, String studentId, String token, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("id", studentId);
        map.put("searchKey", token);
        Call<PagedResponse<CharacterItem>> call = HttpUtils.getHttpClient().createService(ApiService.class).getSetWordForTeacher(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void verifyCode(String id, String sour, String homeWork, ErrorHandlingCallback<MediaResources> callback) {
        // Three-argument form of the register layout: only id, gifId and videoId are sent, with no
        // pngId or steleId, to getOutsideWorld.
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("gifId", sour);
        map.put("videoId", homeWork);
        Call<MediaResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideWorld(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }


}
