package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.HomeWorkItemList;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.LearningApi;

import java.util.Map;

/**
 * Every call is asynchronous and delivers its result only through the callback. Paged results come
 * wrapped in PagedResponse.
 */
public interface TrainingApi extends BaseApi, LearningApi {
    /**
     * label selects the resource kind. WorkResourcePresenter passes "word" here, "write" to
     * fetchResourceValues and "video" to fetchFamousVideos.
     */
    default void fetchResourceIds(String name, String label,
            ErrorHandlingCallback<ResourceIds> callback) {
        fetchUserInfo(name, label, callback);
    }
    default void fetchFamousVideos(String info, String path,
            ErrorHandlingCallback<FamousVideoResources> callback) {
        fetchPrice(info, path, callback);
    }
    default void fetchMediaResources(String info, String name, String group,
            ErrorHandlingCallback<MediaResources> callback) {
        verifyCode(info, name, group, callback);
    }
    /**
     * Paging values are strings. TrainingListPresenter sends pageNo "1" and pageSize "8" by
     * default, and sortkey may be null.
     */
    default void fetchTrainings(String searchKey, String pageNo, String pageSize, String sortkey,
            ErrorHandlingCallback<PagedResponse<LessonBrief>> callback) {
        fetchOrders(searchKey, pageNo, pageSize, sortkey, callback);
    }
    default void fetchResourceValues(String name, String label,
            ErrorHandlingCallback<ResourceValues> callback) {
        fetchCourseStatus(name, label, callback);
    }
    default void saveRecord(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        saveSettings(params, callback);
    }
    /**
     * CourseFilterPresenter passes, in order, the page code, the size "8", the keyword and the
     * school.
     */
    default void fetchCoursePage(String code, String page, String sub, String school,
            ErrorHandlingCallback<PagedResponse<Lesson>> callback) {
        fetchLessons(code, page, sub, school, callback);
    }
    default void fetchVideoResources(String code, String name,
            ErrorHandlingCallback<FamousVideoResources> callback) {
        fetchCoursePrice(code, name, callback);
    }
    default void fetchTrainingStats(String prefix, String bookIndex, String label, String videoCode,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        fetchComments(prefix, bookIndex, label, videoCode, callback);
    }
    default void fetchTrainingDetail(String t, String p, String m, String type,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        fetchHistory(t, p, m, type, callback);
    }
    default void fetchUserProfile(Map<String,String> params,
            ErrorHandlingCallback<LessonResourceResponse> callback) {
        fetchSummary(params, callback);
    }
    default void fetchWriteList(String code, String type,
            ErrorHandlingCallback<ResourceValues> callback) {
        fetchStatus(code, type, callback);
    }
    default void fetchWordResources(String m, String label,
            ErrorHandlingCallback<ResourceIds> callback) {
        fetchTeacherInfo(m, label, callback);
    }
    default void fetchCoverList(String type, ErrorHandlingCallback<CoverResources> callback) {
        fetchCategories(type, callback);
    }
    default void fetchRanking(Map<String,String> params,
            ErrorHandlingCallback<LessonListResponse> callback) {
        fetchProfile(params, callback);
    }
    default void fetchConfig(Map<String,String> params,
            ErrorHandlingCallback<ExampleListResponse> callback) {
        fetchUserData(params, callback);
    }
    default void fetchResourceDetail(String t, String m, String p, String label, String type,
            ErrorHandlingCallback<MediaResources> callback) {
        register(t, m, p, label, type, callback);
    }
    default void fetchHistory(Map<String,String> params,
            ErrorHandlingCallback<HomeWorkItemList> callback) {
        fetchPlans(params, callback);
    }

    // The names the presenters and screens call.
    default void queryGrades(Map<String, String> params,
            ErrorHandlingCallback<ExampleListResponse> callback) {
        fetchUserData(params, callback);
    }

    default void queryLessons(Map<String, String> params,
            ErrorHandlingCallback<LessonListResponse> callback) {
        fetchProfile(params, callback);
    }

    default void searchHomeWorks(Map<String, String> params,
            ErrorHandlingCallback<HomeWorkItemList> callback) {
        fetchPlans(params, callback);
    }

    default void getFamousVideos(String lessonId, String type,
            ErrorHandlingCallback<FamousVideoResources> callback) {
        fetchCoursePrice(lessonId, type, callback);
    }

    default void getLessonResources(Map<String, String> params,
            ErrorHandlingCallback<LessonResourceResponse> callback) {
        fetchSummary(params, callback);
    }

    default void getMediaResources(String id, String gifId, String videoId, String pngId,
            String steleId, ErrorHandlingCallback<MediaResources> callback) {
        register(id, gifId, videoId, pngId, steleId, callback);
    }

    default void getWordResources(String id, String type,
            ErrorHandlingCallback<ResourceIds> callback) {
        fetchTeacherInfo(id, type, callback);
    }

    default void getWriteResources(String id, String type,
            ErrorHandlingCallback<ResourceValues> callback) {
        fetchStatus(id, type, callback);
    }

    default void updateLesson(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        saveSettings(params, callback);
    }

    default void getCharacterList(String pageNo, String pageSize, String id, String searchKey,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        fetchHistory(pageNo, pageSize, id, searchKey, callback);
    }
}
