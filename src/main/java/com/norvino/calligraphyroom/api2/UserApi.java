package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.SettingsInfo;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.data.model.VersionInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;
import java.util.Map;

public interface UserApi extends BaseApi {
    void fetchCart(Map<String,String> params, ErrorHandlingCallback<JobList> callback);
    /**
     * Values are Objects here rather than Strings, so non-string fields can be sent.
     */
    void saveProgress(Map<String,Object> params, ErrorHandlingCallback<BaseResponse> callback);
    void fetchVersion(Map<String,String> params, ErrorHandlingCallback<VersionInfo> callback);
    /**
     * Uploads the file for the given user; the outcome comes back as a BaseResponse.
     */
    void uploadAvatar(String userId, File file, ErrorHandlingCallback<BaseResponse> callback);
    void fetchSettings(Map<String,String> params, ErrorHandlingCallback<SettingsInfo> callback);
    void cancelOrder(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
    void deleteRecord(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
    /**
     * Returns StudentInfoResponse, not an order-specific type.
     */
    void fetchOrders(Map<String,String> params, ErrorHandlingCallback<StudentInfoResponse> callback);
}
