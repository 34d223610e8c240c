package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.Achievement;
import com.norvino.calligraphyroom.data.model.CourseDetail;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.HeaderInfo;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Most calls take four positional strings, but fetchScores takes three. The meaning of p1 to p4 is
 * set by the implementation.
 */
public interface SchoolApi extends BaseApi {
    void fetchTeacherInfo(Map<String,String> params, ErrorHandlingCallback<LessonResource> callback);
    void fetchBannerList(Map<String,String> params, ErrorHandlingCallback<SelectableLessonList> callback);
    void fetchStudentList(String p1, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback);
    void fetchAchievements(String p1, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<Achievement>> callback);
    void fetchScores(String p1, String p2, String p3, ErrorHandlingCallback<PagedResponse<CourseInfo>> callback);
    void fetchRankList(String p1, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<Story>> callback);
    void updateStatus(String courseCode, String courseTime, ErrorHandlingCallback<BaseResponse> callback);
    void fetchSchoolDetail(String courseCode, ErrorHandlingCallback<PagedResponse<Sticker>> callback);
    void fetchCourseDetail(String courseCode, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<CourseDetail>> callback);
    /**
     * Header and category lookups take no parameters.
     */
    void fetchHeaderInfo(ErrorHandlingCallback<PagedResponse<HeaderInfo>> callback);
    void fetchCategories(ErrorHandlingCallback<LogiciansListResponse> callback);
    void fetchLessonList(String p1, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback);
    /**
     * Takes an array, so several items go in one request together with p1.
     */
    void deleteItems(String p1, String[] p2, ErrorHandlingCallback<BaseResponse> callback);
    void markRead(String p1, String p2, ErrorHandlingCallback<BaseResponse> callback);
}
