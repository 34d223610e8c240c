package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.HkSubItemList;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.HomeWorkTeamList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;
import java.util.Map;

public interface MediaApi {

    /**
     * Takes the upload as a File, not as a parameter map.
     */
    void uploadVideo(String tokenid, File videoFile,
            ErrorHandlingCallback<BaseResponse> callback);

    /**
     * The callback type is StudentInfoResponse; fetchVersion below delivers a JobList.
     */
    void fetchProgress(Map<String, String> params, ErrorHandlingCallback<StudentInfoResponse> callback);

    void submitFeedback(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);

    void submitRecord(Map<String, String> params,ErrorHandlingCallback<BaseResponse> callback);

    void fetchVersion(Map<String, String> params, ErrorHandlingCallback<JobList> callback);

    void fetchBanner(Map<String, String> params, ErrorHandlingCallback<HkSubItemList> callback);

    /**
     * This is the only method here with Object values, so nested objects or lists can be passed.
     */
    void submitObject(Map<String, Object> params,ErrorHandlingCallback<BaseResponse> callback);

    void fetchSettings(Map<String, String> params, ErrorHandlingCallback<HomeWorkTeamList> callback);
}
