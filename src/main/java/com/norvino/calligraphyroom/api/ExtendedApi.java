package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * All arguments are positional Strings, so a swapped pair compiles unnoticed. Results arrive only
 * through the callbacks.
 */
public interface ExtendedApi {

    /**
     * fetchRootData and fetchSession take no request arguments.
     */
    void fetchRootData(ErrorHandlingCallback<PagedResponse<Dynasty>> apiListCallback);

    void fetchItem(String apiType, ErrorHandlingCallback<PagedResponse<Sticker>> stickerCallback);

    /**
     * rows and page are passed as Strings, not numbers.
     */
    void fetchItemDetail(String mode, String language, String rows, String page,
            ErrorHandlingCallback<PagedResponse<BeitieItem>> callback);

    /**
     * The ids are passed as an array rather than a list.
     */
    void deleteItems(String apiType, String[] itemArr, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * The order is time, enddate, then begindate: the end date comes before the begin date.
     */
    void fetchWidgets(String time, String enddate, String begindate, String rows,
            ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback);

    void fetchSession(ErrorHandlingCallback<LogiciansListResponse> callback);

    void fetchRecords(String type, String mode, String language, String begindate,
            ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback);

    void markRead(String time, String enddate, ErrorHandlingCallback<BaseResponse> callback);

    void fetchGroup(String mode, String topic, String brushid,
            ErrorHandlingCallback<PagedResponse<CourseInfo>> callback);

    /**
     * currentdate comes second here but first in fetchStats.
     */
    void fetchDetails(String topic, String currentdate, String mode, String page,
            ErrorHandlingCallback<PagedResponse<Story>> callback);

    void removeItem(String status, String topid, ErrorHandlingCallback<BaseResponse> callback);

    void fetchStats(String currentdate, String status, String topic, String page,
            ErrorHandlingCallback<PagedResponse<MicroItem>> callback);

    /**
     * fetchProfileMap and fetchOptions take a parameter map instead of positional arguments.
     */
    void fetchProfileMap(Map<String, String> params, ErrorHandlingCallback<SelectableLessonList> callback);

    void fetchOptions(Map<String, String> params, ErrorHandlingCallback<LessonResource> callback);

}
