package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.SettingsApi;

import java.util.Map;

/**
 * Mixes map-based calls with calls keyed by a single user id.
 */
public interface ProfileApi extends BaseApi, SettingsApi {
    default void fetchProfile(Map<String,String> params,
            ErrorHandlingCallback<UpdateInfo> callback) {
        fetchTimeline(params, callback);
    }
    default void fetchAddress(String userId, ErrorHandlingCallback<TeacherPad> callback) {
        fetchCourse(userId, callback);
    }
    default void fetchAddressList(String userId, ErrorHandlingCallback<TeacherPad> callback) {
        fetchCourseDetail(userId, callback);
    }
    default void fetchStatistics(Map<String,String> params,
            ErrorHandlingCallback<UserInfo> callback) {
        fetchSummary(params, callback);
    }
    /**
     * Takes three positional strings; the sum result comes back through the callback.
     */
    default void fetchAccountInfo(String p1, String p2, String p3,
            ErrorHandlingCallback<SumResult> callback) {
        fetchDetail(p1, p2, p3, callback);
    }
    default void deleteAccount(String userId, ErrorHandlingCallback<BaseResponse> callback) {
        checkStatus(userId, callback);
    }
    default void saveSettings(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        updateSettings(params, callback);
    }

    // The names the presenters and screens call.
    default void checkTeacherPad(String teacherPadId, ErrorHandlingCallback<TeacherPad> callback) {
        fetchCourse(teacherPadId, callback);
    }

    default void checkUpdate(Map<String, String> params,
            ErrorHandlingCallback<UpdateInfo> callback) {
        fetchTimeline(params, callback);
    }

    default void checkVersion(Map<String, String> params,
            ErrorHandlingCallback<UpdateInfo> callback) {
        fetchTimeline(params, callback);
    }

    default void login(Map<String, String> params, ErrorHandlingCallback<UserInfo> callback) {
        fetchSummary(params, callback);
    }

    default void queryRecords(String pageNo, String pageSize, String teacherPadId,
            ErrorHandlingCallback<SumResult> callback) {
        fetchDetail(pageNo, pageSize, teacherPadId, callback);
    }
}
