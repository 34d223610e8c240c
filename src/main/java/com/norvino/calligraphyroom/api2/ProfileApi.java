/*
 * Adds profile calls to SettingsApi as default methods, and each one only forwards its id and
 * callback to an inherited method, so its result type is whatever the target call delivers.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.SettingsApi;

public interface ProfileApi extends BaseApi, SettingsApi {
    default void fetchAddress(String userId, ErrorHandlingCallback<TeacherPad> callback) {
        // fetchAddress and checkTeacherPad both forward to fetchCourse, so the two calls send the
        // same request.
        fetchCourse(userId, callback);
    }
    default void fetchAddressList(String userId, ErrorHandlingCallback<TeacherPad> callback) {
        fetchCourseDetail(userId, callback);
    }
    default void deleteAccount(String userId, ErrorHandlingCallback<BaseResponse> callback) {
        checkStatus(userId, callback);
    }
    default void checkTeacherPad(String teacherPadId, ErrorHandlingCallback<TeacherPad> callback) {
        fetchCourse(teacherPadId, callback);
    }
}
