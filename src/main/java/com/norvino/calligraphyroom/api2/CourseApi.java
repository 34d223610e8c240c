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
public interface CourseApi extends BaseApi {
    void submitRecord(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
    void fetchUserInfo(Map<String,String> params, ErrorHandlingCallback<UserInfo> callback);
    void fetchCourseCatalog(Map<String,String> params, ErrorHandlingCallback<ApiResponse> callback);
    void updateRecord(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
    void uploadRecord(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
}
