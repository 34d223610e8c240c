package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.ExtendedApi;

import java.util.Map;

/**
 * Most calls take four positional strings, but fetchScores takes three. The meaning of p1 to p4 is
 * set by the implementation.
 */
public interface SchoolApi extends BaseApi, ExtendedApi {
    default void fetchTeacherInfo(Map<String,String> params,
            ErrorHandlingCallback<LessonResource> callback) {
        fetchOptions(params, callback);
    }
    default void fetchBannerList(Map<String,String> params,
            ErrorHandlingCallback<SelectableLessonList> callback) {
        fetchProfileMap(params, callback);
    }
    default void fetchStudentList(String p1, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback) {
        fetchRecords(p1, p2, p3, p4, callback);
    }
    default void fetchAchievements(String p1, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<BeitieItem>> callback) {
        fetchItemDetail(p1, p2, p3, p4, callback);
    }
    default void fetchScores(String p1, String p2, String p3,
            ErrorHandlingCallback<PagedResponse<CourseInfo>> callback) {
        fetchGroup(p1, p2, p3, callback);
    }
    default void fetchRankList(String p1, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<Story>> callback) {
        fetchDetails(p1, p2, p3, p4, callback);
    }
    default void updateStatus(String courseCode, String courseTime,
            ErrorHandlingCallback<BaseResponse> callback) {
        removeItem(courseCode, courseTime, callback);
    }
    default void fetchSchoolDetail(String courseCode,
            ErrorHandlingCallback<PagedResponse<Sticker>> callback) {
        fetchItem(courseCode, callback);
    }
    default void fetchCourseDetail(String courseCode, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<MicroItem>> callback) {
        fetchStats(courseCode, p2, p3, p4, callback);
    }
    /**
     * Header and category lookups take no parameters.
     */
    default void fetchHeaderInfo(ErrorHandlingCallback<PagedResponse<Dynasty>> callback) {
        fetchRootData(callback);
    }
    default void fetchCategories(ErrorHandlingCallback<LogiciansListResponse> callback) {
        fetchSession(callback);
    }
    default void fetchLessonList(String p1, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback) {
        fetchWidgets(p1, p2, p3, p4, callback);
    }
    /**
     * Takes an array, so several items go in one request together with p1.
     */
    void deleteItems(String p1, String[] p2, ErrorHandlingCallback<BaseResponse> callback);
    void markRead(String p1, String p2, ErrorHandlingCallback<BaseResponse> callback);

    // The names the presenters and screens call.
    default void getWordDetail(Map<String, String> params,
            ErrorHandlingCallback<LessonResource> callback) {
        fetchOptions(params, callback);
    }

    default void queryWords(Map<String, String> params,
            ErrorHandlingCallback<SelectableLessonList> callback) {
        fetchProfileMap(params, callback);
    }

    default void queryShufaCs(String key, String pageNo, String pageSize, String type,
            ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback) {
        fetchRecords(key, pageNo, pageSize, type, callback);
    }

    default void getBeitieList(String key, String pageNo, String pageSize, String dynasty,
            ErrorHandlingCallback<PagedResponse<BeitieItem>> callback) {
        fetchItemDetail(key, pageNo, pageSize, dynasty, callback);
    }

    default void getRealTimeList(String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<CourseInfo>> callback) {
        fetchGroup(key, pageNo, pageSize, callback);
    }

    default void queryStories(String dynasty, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<Story>> callback) {
        fetchDetails(dynasty, key, pageNo, pageSize, callback);
    }

    default void distribute(String teamId, String storyId,
            ErrorHandlingCallback<BaseResponse> callback) {
        removeItem(teamId, storyId, callback);
    }

    default void getStickers(String id, ErrorHandlingCallback<PagedResponse<Sticker>> callback) {
        fetchItem(id, callback);
    }

    default void getMicroList(String title, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<MicroItem>> callback) {
        fetchStats(title, key, pageNo, pageSize, callback);
    }

    default void fetchLogicians(ErrorHandlingCallback<LogiciansListResponse> callback) {
        fetchSession(callback);
    }

    default void fetchVideos(String name, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback) {
        fetchWidgets(name, key, pageNo, pageSize, callback);
    }

    default void dispatchWords(String teamId, String[] fontIds,
            ErrorHandlingCallback<BaseResponse> callback) {
        deleteItems(teamId, fontIds, callback);
    }

    default void sendToClass(String classId, String id,
            ErrorHandlingCallback<BaseResponse> callback) {
        markRead(classId, id, callback);
    }
}
