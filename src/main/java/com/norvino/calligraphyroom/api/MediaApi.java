/*
 * Declares homework calls: listing teams, homework and sub-items, fetching student info,
 * submitting and deleting homework or sub-resources, and updating work with an image file. All of
 * them report through an ErrorHandlingCallback.
 */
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
     * Sends both a photoUrl string and an image File in one call.
     */
    void updateWork(String photoUrl, File image, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * The callback type is StudentInfoResponse; fetchHomeWorks below delivers a JobList.
     */
    void fetchStudentInfo(Map<String, String> data,
            ErrorHandlingCallback<StudentInfoResponse> callback);

    /**
     * The deletion calls answer with a plain BaseResponse.
     */
    void deleteHkSubResource(Map<String, String> content,
            ErrorHandlingCallback<BaseResponse> callback);

    void deleteHomeWork(Map<String, String> record, ErrorHandlingCallback<BaseResponse> callback);

    void fetchHomeWorks(Map<String, String> data, ErrorHandlingCallback<JobList> callback);

    void fetchSubList(Map<String, String> content, ErrorHandlingCallback<HkSubItemList> callback);

    /**
     * The only call here whose map holds Object values rather than Strings.
     */
    void submitHomeWork(Map<String, Object> object, ErrorHandlingCallback<BaseResponse> callback);

    void fetchTeams(Map<String, String> filters, ErrorHandlingCallback<HomeWorkTeamList> callback);
}
