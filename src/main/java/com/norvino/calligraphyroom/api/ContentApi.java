package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;
import java.util.Map;

/**
 * Results arrive only through the callbacks. getAllGrades and getTeacherGrades both deliver a
 * ClassInfoList.
 */
public interface ContentApi {

    void addClass(String teacherId, String teamName, String gradeId, File file,
            ErrorHandlingCallback<BaseResponse> callback);

    void getTeacherGrades(Map<String, String> queryParams,
            ErrorHandlingCallback<ClassInfoList> callback);

    void getAllGrades(ErrorHandlingCallback<ClassInfoList> callback);

    /**
     * getClasses and getClassList take the same arguments and deliver the same type, from
     * different endpoints.
     */
    void getClasses(Map<String, String> requestData, ErrorHandlingCallback<TeamClassList> callback);

    void getClassList(Map<String, String> searchParams,
            ErrorHandlingCallback<TeamClassList> callback);
}
