/*
 * Declares calls that browse paged catalogues (dynasties, stickers, beitie, videos, logicians,
 * typefaces, courses, stories, micro items) and calls that push words or stories to a team. Paged
 * lists come back as a PagedResponse of their item type, and the push calls answer with a
 * BaseResponse.
 */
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

public interface ExtendedApi {

    /**
     * fetchDynasties and fetchLogicians take no request arguments.
     */
    void fetchDynasties(ErrorHandlingCallback<PagedResponse<Dynasty>> callback);

    /**
     * Only an id selects the stickers, and no paging arguments are passed.
     */
    void getStickers(String id, ErrorHandlingCallback<PagedResponse<Sticker>> callback);

    /**
     * pageNo and pageSize are passed as Strings, not numbers.
     */
    void getBeitieList(String key, String pageNo, String pageSize, String dynasty,
            ErrorHandlingCallback<PagedResponse<BeitieItem>> callback);

    /**
     * fontIds is an array, so several fonts go to one team in one call.
     */
    void dispatchWords(String teamId, String[] fontIds,
            ErrorHandlingCallback<BaseResponse> callback);

    /**
     * name comes before the usual key, pageNo and pageSize order.
     */
    void fetchVideos(String name, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback);

    /**
     * Delivers its own LogiciansListResponse rather than a PagedResponse.
     */
    void fetchLogicians(ErrorHandlingCallback<LogiciansListResponse> callback);

    /**
     * type comes after the paging arguments, unlike dynasty in queryStories.
     */
    void queryShufaCs(String key, String pageNo, String pageSize, String type,
            ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback);

    /**
     * Takes one id and one teamId, and the answer is only a BaseResponse.
     */
    void sendToClass(String id, String teamId, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Only a search key and the two paging strings select the courses.
     */
    void getRealTimeList(String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<CourseInfo>> callback);

    /**
     * dynasty comes first here; the other lists take key, pageNo and pageSize first.
     */
    void queryStories(String dynasty, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<Story>> callback);

    /**
     * Has the same shape as sendToClass, but the team id comes first here.
     */
    void distribute(String teamId, String storyId, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * title leads, followed by key, pageNo and pageSize.
     */
    void getMicroList(String title, String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<MicroItem>> callback);

    /**
     * queryWords and getWordDetail take a parameter map instead of positional arguments.
     */
    void queryWords(Map<String, String> data, ErrorHandlingCallback<SelectableLessonList> callback);

    /**
     * Delivers one LessonResource, while queryWords delivers a SelectableLessonList.
     */
    void getWordDetail(Map<String, String> data, ErrorHandlingCallback<LessonResource> callback);

}
