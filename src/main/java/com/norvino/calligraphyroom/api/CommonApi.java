package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Each method returns nothing. Its result arrives only through the callback it is given.
 */
public interface CommonApi {

    void submitForm(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Despite the name, the callback receives a UserInfo.
     */
    void fetchList(Map<String, String> params, ErrorHandlingCallback<UserInfo> callback);

    void fetchDetail(Map<String, String> params, ErrorHandlingCallback<ApiResponse> callback);

    void updateSettings(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);

    void deleteRecord(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);
}
