package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Every call takes a string parameter map and reports asynchronously through
 * ErrorHandlingCallback.
 */
public interface CourseApi extends BaseApi, com.norvino.calligraphyroom.api.CommonApi {
    default void submitRecord(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitForm(params, callback);
    }
    default void fetchUserInfo(Map<String,String> params,
            ErrorHandlingCallback<UserInfo> callback) {
        fetchList(params, callback);
    }
    default void fetchCourseCatalog(Map<String,String> params,
            ErrorHandlingCallback<ApiResponse> callback) {
        fetchDetail(params, callback);
    }
    default void updateRecord(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        updateSettings(params, callback);
    }
    default void uploadRecord(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        deleteRecord(params, callback);
    }

    // The names the presenters and screens call.
    default void login(Map<String, String> params, ErrorHandlingCallback<UserInfo> callback) {
        fetchList(params, callback);
    }

    default void register(Map<String, String> params, ErrorHandlingCallback<ApiResponse> callback) {
        fetchDetail(params, callback);
    }

    default void resetPassword(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitForm(params, callback);
    }

    default void sendRegisterCode(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        deleteRecord(params, callback);
    }

    default void sendResetPasswordCode(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        updateSettings(params, callback);
    }
}
