/*
 * Declares the account calls: password reset and its code, login, and registration and its code.
 * Each takes a string map and answers only through an ErrorHandlingCallback.
 */
package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

public interface CommonApi {

    void resetPassword(Map<String, String> formData, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Unlike register, login delivers a UserInfo.
     */
    void login(Map<String, String> filters, ErrorHandlingCallback<UserInfo> callback);

    void register(Map<String, String> filters, ErrorHandlingCallback<ApiResponse> callback);

    void sendResetPasswordCode(Map<String, String> settings,
            ErrorHandlingCallback<BaseResponse> callback);

    void sendRegisterCode(Map<String, String> data, ErrorHandlingCallback<BaseResponse> callback);
}
