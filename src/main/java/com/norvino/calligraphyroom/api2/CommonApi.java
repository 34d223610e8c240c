package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.ContentApi;

import java.io.File;
import java.util.Map;

public interface CommonApi extends BaseApi, ContentApi {
    default void fetchHomeData(Map<String, String> params,
            ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfigWithParams(params, callback);
    }
    default void fetchNotices(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        fetchPage(params, callback);
    }
    default void fetchMessages(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        queryPage(params, callback);
    }
    /**
     * Sends a local file with a type and a name; the outcome arrives as a BaseResponse.
     */
    void uploadFile(String param, String type, String name, File file, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Takes no parameters, unlike the map-based calls above.
     */
    default void fetchBanners(ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfig(callback);
    }

    // The names the presenters and screens call.
    default void addClass(String teacherId, String teamName, String gradeId, File file,
            ErrorHandlingCallback<BaseResponse> callback) {
        uploadFile(teacherId, teamName, gradeId, file, callback);
    }

    default void uploadClassFile(String teacherId, String teamName, String gradeId, File file,
            ErrorHandlingCallback<BaseResponse> callback) {
        uploadFile(teacherId, teamName, gradeId, file, callback);
    }

    default void fetchAllGrades(ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfig(callback);
    }

    default void getAllGrades(ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfig(callback);
    }

    default void fetchGradeList(Map<String, String> params,
            ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfigWithParams(params, callback);
    }

    default void getTeacherGrades(Map<String, String> params,
            ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfigWithParams(params, callback);
    }

    default void queryClasses(Map<String, String> params,
            ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfigWithParams(params, callback);
    }

    default void getBookList(Map<String, String> params,
            ErrorHandlingCallback<ClassInfoList> callback) {
        fetchConfigWithParams(params, callback);
    }

    default void fetchClassList(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        fetchPage(params, callback);
    }

    default void getClasses(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        fetchPage(params, callback);
    }

    default void queryTeams(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        fetchPage(params, callback);
    }

    default void getGradeClassList(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        fetchPage(params, callback);
    }

    default void getClassList(Map<String, String> params,
            ErrorHandlingCallback<TeamClassList> callback) {
        queryPage(params, callback);
    }
}
