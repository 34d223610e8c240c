package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.HomeWorkTeamList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.data.model.HkSubItemList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.MediaApi;

import java.io.File;
import java.util.Map;

public interface UserApi extends BaseApi, MediaApi {
    default void fetchCart(Map<String,String> params, ErrorHandlingCallback<JobList> callback) {
        fetchVersion(params, callback);
    }
    /**
     * Values are Objects here rather than Strings, so non-string fields can be sent.
     */
    default void saveProgress(Map<String,Object> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitObject(params, callback);
    }
    /**
     * Uploads the file for the given user; the outcome comes back as a BaseResponse.
     */
    default void uploadAvatar(String userId, File file,
            ErrorHandlingCallback<BaseResponse> callback) {
        uploadVideo(userId, file, callback);
    }
    void fetchSettings(Map<String,String> params, ErrorHandlingCallback<HomeWorkTeamList> callback);
    default void cancelOrder(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitFeedback(params, callback);
    }
    default void deleteRecord(Map<String,String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitRecord(params, callback);
    }
    /**
     * Returns StudentInfoResponse, not an order-specific type.
     */
    default void fetchOrders(Map<String,String> params,
            ErrorHandlingCallback<StudentInfoResponse> callback) {
        fetchProgress(params, callback);
    }

    // The names the presenters and screens call.
    default void fetchStudentInfo(Map<String, String> params,
            ErrorHandlingCallback<StudentInfoResponse> callback) {
        fetchProgress(params, callback);
    }

    default void deleteHkSubResource(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitFeedback(params, callback);
    }

    default void deleteHomeWork(Map<String, String> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitRecord(params, callback);
    }

    default void fetchHomeWorks(Map<String, String> params,
            ErrorHandlingCallback<JobList> callback) {
        fetchVersion(params, callback);
    }

    default void fetchSubList(Map<String, String> params,
            ErrorHandlingCallback<HkSubItemList> callback) {
        fetchBanner(params, callback);
    }

    default void submitHomeWork(Map<String, Object> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitObject(params, callback);
    }

    default void saveLesson(Map<String, Object> params,
            ErrorHandlingCallback<BaseResponse> callback) {
        submitObject(params, callback);
    }

    default void fetchTeams(Map<String, String> params,
            ErrorHandlingCallback<HomeWorkTeamList> callback) {
        fetchSettings(params, callback);
    }
}
