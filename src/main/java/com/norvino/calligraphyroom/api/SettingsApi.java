/*
 * Declares account and device-setting calls: password update, login, record queries, status and
 * update checks, and course lookups by a criteria or card string.
 */
package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

public interface SettingsApi {

    /**
     * The signature matches CommonApi.resetPassword.
     */
    void updatePassword(Map<String, String> data, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Three strings in the order pageNo, pageSize, userId. A swap compiles unnoticed.
     */
    void queryRecords(String pageNo, String pageSize, String teacherPadId,
            ErrorHandlingCallback<SumResult> callback);

    void checkStatus(String teacherPadId, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Same signature as CommonApi.login.
     */
    void login(Map<String, String> data, ErrorHandlingCallback<UserInfo> callback);

    void fetchCourse(String criteria, ErrorHandlingCallback<TeacherPad> callback);

    /**
     * fetchCourse and fetchCourseDetail both deliver a TeacherPad and differ only in the string
     * they send.
     */
    void fetchCourseDetail(String card, ErrorHandlingCallback<TeacherPad> callback);

    /**
     * checkUpdate delivers an UpdateInfo from a parameter map.
     */
    void checkUpdate(Map<String, String> data, ErrorHandlingCallback<UpdateInfo> callback);

}
