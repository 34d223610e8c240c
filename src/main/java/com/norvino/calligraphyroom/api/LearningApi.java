package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.HomeWorkItemList;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Most methods take long positional String lists. Swapping two arguments still compiles, so keep
 * the declared order.
 */
public interface LearningApi {

    /**
     * verifyCode and register both deliver a MediaResources.
     */
    void verifyCode(String action, String mobile, String httpkey,
            ErrorHandlingCallback<MediaResources> callback);

    void register(String apitype, String time, String mobile, String pwd,
            String token, ErrorHandlingCallback<MediaResources> callback);

    /**
     * fetchUserInfo and fetchTeacherInfo share the ResourceIds result type.
     */
    void fetchUserInfo(String token, String mobile,
            ErrorHandlingCallback<ResourceIds> callback);

    void fetchUserData(Map<String, String> params, ErrorHandlingCallback<ExampleListResponse> callback);

    void fetchCategories(String token, ErrorHandlingCallback<CoverResources> callback);

    void fetchLessons(String token, String brushid, String status, String userid,
            ErrorHandlingCallback<PagedResponse<Lesson>> callback);

    /**
     * fetchCourseStatus and fetchStatus both deliver a ResourceValues.
     */
    void fetchCourseStatus(String curriculumid, String topid, ErrorHandlingCallback<ResourceValues> callback);

    void fetchProfile(Map<String, String> params, ErrorHandlingCallback<LessonListResponse> callback);

    void fetchSummary(Map<String, String> params, ErrorHandlingCallback<LessonResourceResponse> callback);

    /**
     * This has four String arguments in the order payWay, spuid, userid, token.
     */
    void fetchOrders(String payWay, String spuid, String userid, String token,
            ErrorHandlingCallback<PagedResponse<LessonBrief>> callback);

    /**
     * fetchCoursePrice and fetchPrice both deliver a FamousVideoResources.
     */
    void fetchCoursePrice(String id, String token, ErrorHandlingCallback<FamousVideoResources> callback);

    void fetchTeacherInfo(String begindate, String enddate,
            ErrorHandlingCallback<ResourceIds> callback);

    void fetchStatus(String typeface, String coverid,
            ErrorHandlingCallback<ResourceValues> callback);

    void fetchPrice(String brushin, String packageId,
            ErrorHandlingCallback<FamousVideoResources> callback);

    /**
     * fetchHistory and fetchComments have identical parameters and result type. Only the name
     * tells them apart.
     */
    void fetchHistory(String begindate, String enddate, String typeface, String token,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);

    void fetchComments(String begindate, String enddate, String typeface, String token,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);

    void saveSettings(Map<String, String> params, ErrorHandlingCallback<BaseResponse> callback);

    void fetchPlans(Map<String, String> params, ErrorHandlingCallback<HomeWorkItemList> callback);
}
