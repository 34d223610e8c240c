/*
 * Fetches lesson, character, training and media data for the preview and course screens, and also
 * sends lesson updates and homework searches. Methods that take positional String arguments first
 * put them into a HashMap under fixed keys; methods that take a map pass it through unchanged.
 * Most bodies come from buildMapBody, while queryGrades, queryLessons and getLessonResources use
 * buildJsonBody with a code string. Requests are created from ApiService, or from OutsideApi for
 * two training methods. Each call is handed to trackCall under a screen's activity class and then
 * enqueued, and results reach the caller only through the callback.
 */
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

public class LessonApi extends RequestBodyBuilder implements LearningApi {
    @Override
    public void getMediaResources(String id, String gifId, String videoId,
                          String pngId, String steleId, ErrorHandlingCallback<MediaResources> callback) {
        // Arguments map in order to id, gifId, videoId, pngId and steleId.
        // The reply is MediaResources from getTeacherWorld.
        HashMap<String, String> map = new HashMap();
        // HashMap accepts null values, so a null argument is stored under its key rather than
        // rejected here; how it is then sent is up to buildMapBody.
        map.put("id", id);
        map.put("gifId", gifId);
        map.put("videoId", videoId);
        map.put("pngId", pngId);
        map.put("steleId", steleId);
        // createService is called again on every request, and this class caches no service of its
        // own.
        Call<MediaResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherWorld(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryGrades(Map<String, String> params, ErrorHandlingCallback<ExampleListResponse> callback) {
        // queryGrades sends its map as JSON through buildJsonBody together with the code string
        // "DICT_1003", and reads the reply from getBimo as ExampleListResponse.
        Call<ExampleListResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimo(
                buildJsonBody(params, "DICT_1003")
        );
        HttpUtils.getHttpClient().trackCall(TypeFaceActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchFamousVideos(String id, String type, ErrorHandlingCallback<FamousVideoResources> callback) {
        // The second argument is sent as type whatever it holds. getFamousVideos uses the same
        // layout against getTeacherLesson.
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("type", type);
        Call<FamousVideoResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLessonSummary(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchTrainings(String searchKey, String pageNo, String pageSize, String version, ErrorHandlingCallback<PagedResponse<LessonBrief>> callback) {
        // The arguments go out, in order, as searchKey, PageNo, PageSize and version.
        HashMap<String, String> map = new HashMap();
        // All four keys are always put, so a search with no key still carries a searchKey entry
        // holding whatever the caller passed, such as an empty string.
        map.put("searchKey", searchKey);
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        // A HashMap keeps no insertion order, so putting version last does not fix where it lands;
        // any placement in the body comes from buildMapBody.
        map.put("version", version);
        // This request and fetchCoverList go through OutsideApi rather than ApiService, and
        // register under the training activities.
        Call<PagedResponse<LessonBrief>> call = HttpUtils.getHttpClient()
                .createService(OutsideApi.class)
                .getOutsideLessonPage(buildMapBody(map));
        // fetchTrainings registers under TrainingListActivity, and fetchCoverList registers under
        // TrainingDetailListActivity.
        HttpUtils.getHttpClient().trackCall(TrainingListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getWriteResources(String id, String type, ErrorHandlingCallback<ResourceValues> callback) {
        // getWriteResources and fetchResourceValues send the same id and type pair but reach
        // getTeacherLessonInfo and getOutsideLessonInfo. Both replies are ResourceValues.
        HashMap<String, String> map = new HashMap();
        // Each call builds a new two-entry map, so getWriteResources("12", "1", cb) fills it as
        // id→"12" and type→"1" before buildMapBody runs.
        map.put("id", id);
        map.put("type", type);
        Call<ResourceValues> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLessonInfo(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCoverList(String categoryId, ErrorHandlingCallback<CoverResources> callback) {
        HashMap<String, String> map = new HashMap();
        // The parameter is named categoryId but is sent under the key "id", the same key the other
        // lookups here use.
        map.put("id", categoryId);
        Call<CoverResources> call = HttpUtils.getHttpClient().createService(OutsideApi.class).getCultivateContext(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(TrainingDetailListActivity.class, call);
        // trackCall runs before enqueue, so the call is registered before any reply can reach the
        // callback.
        call.enqueue(callback);
    }

    @Override
    public void fetchResourceValues(String lessonId, String type, ErrorHandlingCallback<ResourceValues> callback) {
        HashMap<String, String> map = new HashMap();
        // lessonId is sent under "id", so the request has the same two keys as getWriteResources.
        map.put("id", lessonId);
        map.put("type", type);
        Call<ResourceValues> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLessonInfo(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getLessonResources(Map<String, String> queryParams, ErrorHandlingCallback<LessonResourceResponse> callback) {
        // getLessonResources sends its map as JSON with the code string "Lesson_4003" through
        // getBimoDetail and reads the reply as LessonResourceResponse. The call is tracked under
        // PreviewLessonActivity_v1, the same class updateLesson uses.
        Call<LessonResourceResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimoDetail(
                buildJsonBody(queryParams, "Lesson_4003")
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getFamousVideos(String id, String type, ErrorHandlingCallback<FamousVideoResources> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("type", type);
        Call<FamousVideoResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLesson(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCoursePage(String pageNo, String pageSize, String grade, String version, ErrorHandlingCallback<PagedResponse<Lesson>> callback) {
        // Here the page arguments come first as PageNo and PageSize, then grade and version.
        HashMap<String, String> map = new HashMap();
        // PageNo and PageSize are capitalised keys, unlike grade and version. Keys are matched by
        // exact case, so changing their case changes the request.
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("grade", grade);
        map.put("version", version);
        // The reply is a PagedResponse of Lesson items from getTeacherLessonPage. This is the only
        // method here tracked under PrimaryLessonActivity.
        Call<PagedResponse<Lesson>> call = HttpUtils.getHttpClient()
                .createService(ApiService.class)
                .getTeacherLessonPage(buildMapBody(map));
        HttpUtils.getHttpClient().trackCall(PrimaryLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryLessons(Map<String, String> params, ErrorHandlingCallback<LessonListResponse> callback) {
        // Sent as JSON with the code string "Lesson_4001" and registered under
        // TypeFaceActivity_v1, like queryGrades.
        Call<LessonListResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getBimoList(
                buildJsonBody(params, "Lesson_4001")
        );
        HttpUtils.getHttpClient().trackCall(TypeFaceActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void updateLesson(Map<String, String> settings, ErrorHandlingCallback<BaseResponse> callback) {
        // updateLesson reaches sendMessage with the caller's map unchanged and reads back only a
        // BaseResponse.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).sendMessage(
                buildMapBody(settings)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity_v1.class, call);
        call.enqueue(callback);
    }

    @Override
    public void searchHomeWorks(Map<String, String> params, ErrorHandlingCallback<HomeWorkItemList> callback) {
        // searchHomeWorks reaches getAddHomeName and is the only method in this class tracked
        // under HomeWorkListActivity.
        Call<HomeWorkItemList> call = HttpUtils.getHttpClient().createService(ApiService.class).getAddHomeName(
                buildMapBody(params)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchResourceIds(String lessonId, String type, ErrorHandlingCallback<ResourceIds> callback) {
        // fetchResourceIds and getWordResources both send id and type and get ResourceIds, from
        // getOutsideLesson and getTeacherLessonDetail respectively.
        HashMap<String, String> map = new HashMap();
        // As in fetchResourceValues, lessonId goes out under the key "id".
        map.put("id", lessonId);
        map.put("type", type);
        Call<ResourceIds> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideLesson(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCharacterList(String pageNo, String pageSize, String id,
                               String searchKey, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        // Positional again: the first two arguments are PageNo and PageSize, the third is id and
        // the fourth is searchKey. getCharacterList uses the same layout against getSetWordForTeacher.
        HashMap<String, String> map = new HashMap();
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("id", id);
        map.put("searchKey", searchKey);
        // The reply is a PagedResponse of CharacterItem, the same type that getCharacterList
        // reads.
        Call<PagedResponse<CharacterItem>> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideSetWord(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getWordResources(String id, String type, ErrorHandlingCallback<ResourceIds> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        map.put("type", type);
        Call<ResourceIds> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeacherLessonDetail(
                buildMapBody(map)
        );
        // getWordResources and fetchResourceIds are both tracked under PreviewLessonActivity. The
        // same holds for every id-and-type lookup in this class.
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getCharacterList(String pageNo, String pageSize, String id, String searchKey, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        HashMap<String, String> map = new HashMap();
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("id", id);
        map.put("searchKey", searchKey);
        Call<PagedResponse<CharacterItem>> call = HttpUtils.getHttpClient().createService(ApiService.class).getSetWordForTeacher(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchMediaResources(String id, String gifId, String videoId, ErrorHandlingCallback<MediaResources> callback) {
        // Three-argument form of the getMediaResources layout: only id, gifId and videoId are sent, with no
        // pngId or steleId, to getOutsideWorld.
        HashMap<String, String> map = new HashMap();
        // pngId and steleId are never put, so this map holds three entries rather than five
        // entries with some left null.
        map.put("id", id);
        map.put("gifId", gifId);
        map.put("videoId", videoId);
        Call<MediaResources> call = HttpUtils.getHttpClient().createService(ApiService.class).getOutsideWorld(
                buildMapBody(map)
        );
        // A caller that needs pngId or steleId sent must use getMediaResources, which puts all
        // five keys and reaches getTeacherWorld.
        HttpUtils.getHttpClient().trackCall(PreviewLessonActivity.class, call);
        call.enqueue(callback);
    }


}
