package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Results arrive only through the callbacks.
 */
public interface SettingsApi {

    /**
     * The signature matches CommonApi.updateSettings.
     */
    void updateSettings(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Three time strings in the order endtime, subscribetime, time. A swap compiles unnoticed.
     */
    void fetchDetail(String endtime, String subscribetime, String time, ErrorHandlingCallback<SumResult> callback);

    void checkStatus(String apiType, ErrorHandlingCallback<BaseResponse> callback);

    void fetchSummary(Map<String, String> params, ErrorHandlingCallback<UserInfo> callback);

    /**
     * fetchCourse and fetchCourseDetail have identical signatures. Only the name tells them apart.
     */
    void fetchCourse(String apiType, ErrorHandlingCallback<TeacherPad> teacherPadModelCallback);

    void fetchCourseDetail(String apiType, ErrorHandlingCallback<TeacherPad> callback);

    void fetchTimeline(Map<String, String> params, ErrorHandlingCallback<UpdateInfo> callback);

}
