package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.HistoryList;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Every call is asynchronous and delivers its result only through the callback. Paged results come
 * wrapped in PagedResponse.
 */
public interface TrainingApi extends BaseApi {
    /**
     * label selects the resource kind. WorkResourcePresenter passes "word" here, "write" to
     * fetchResourceValues and "video" to fetchFamousVideos.
     */
    void fetchResourceIds(String name, String label, ErrorHandlingCallback<ResourceIds> callback);
    void fetchFamousVideos(String info, String path, ErrorHandlingCallback<FamousVideoResources> callback);
    void fetchMediaResources(String info, String name, String group, ErrorHandlingCallback<MediaResources> callback );

    /**
     * Paging values are strings. TrainingListPresenter sends pageNo "1" and pageSize "8" by
     * default, and sortkey may be null.
     */
    void fetchTrainings(String searchKey, String pageNo, String pageSize, String sortkey, ErrorHandlingCallback<PagedResponse<LessonBrief>> callback);
    void fetchResourceValues(String name, String label, ErrorHandlingCallback<ResourceValues> callback);

    void saveRecord(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * CourseFilterPresenter passes, in order, the page code, the size "8", the keyword and the
     * school.
     */
    void fetchCoursePage(String code, String page, String sub, String school, ErrorHandlingCallback<PagedResponse<Lesson>> callback);
    void fetchVideoResources(String code, String name, ErrorHandlingCallback<FamousVideoResources> callback);
    void fetchTrainingStats(String prefix, String bookIndex, String label, String videoCode, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);

    void fetchTrainingDetail(String t, String p, String m, String type, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);
    void fetchUserProfile(Map<String,String> params, ErrorHandlingCallback<LessonResourceResponse> callback);
    void fetchWriteList(String code, String type, ErrorHandlingCallback<ResourceValues> callback);
    void fetchWordResources(String m, String label, ErrorHandlingCallback<ResourceIds> callback);
    void fetchCoverList(String type, ErrorHandlingCallback<CoverResources> callback);
    void fetchRanking(Map<String,String> params, ErrorHandlingCallback<LessonListResponse> callback);
    void fetchConfig(Map<String,String> params, ErrorHandlingCallback<ExampleListResponse> callback);
    void fetchResourceDetail(String t, String m, String p, String label, String type, ErrorHandlingCallback<MediaResources> callback);
    void fetchHistory(Map<String,String> params, ErrorHandlingCallback<HistoryList> callback);
}
