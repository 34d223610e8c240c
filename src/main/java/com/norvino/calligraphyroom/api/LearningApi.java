/*
 * Declares the lesson and learning-resource calls: course and training pages, lesson and character
 * lists, media, cover, famous-video and word resources, homework search and lesson update. Several
 * result types are delivered by two calls with different names, so the result type alone does not
 * tell which endpoint answered.
 */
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

public interface LearningApi {

    /**
     * fetchMediaResources and getMediaResources both deliver a MediaResources.
     */
    void fetchMediaResources(String id, String gifId, String videoId,
            ErrorHandlingCallback<MediaResources> callback);

    /**
     * Adds pngId and steleId to the three ids that fetchMediaResources takes.
     */
    void getMediaResources(String id, String gifId, String videoId, String pngId, String steleId,
            ErrorHandlingCallback<MediaResources> callback);

    /**
     * fetchResourceIds and getWordResources share the ResourceIds result type.
     */
    void fetchResourceIds(String lessonId, String type,
            ErrorHandlingCallback<ResourceIds> callback);

    /**
     * Takes a free-form parameter map and delivers an ExampleListResponse.
     */
    void queryGrades(Map<String, String> params,
            ErrorHandlingCallback<ExampleListResponse> callback);

    /**
     * categoryId alone selects the covers.
     */
    void fetchCoverList(String categoryId, ErrorHandlingCallback<CoverResources> callback);

    /**
     * The paging strings come first here, then grade and version.
     */
    void fetchCoursePage(String pageNo, String pageSize, String grade, String version,
            ErrorHandlingCallback<PagedResponse<Lesson>> callback);

    /**
     * fetchResourceValues and getWriteResources both deliver a ResourceValues.
     */
    void fetchResourceValues(String lessonId, String type,
            ErrorHandlingCallback<ResourceValues> callback);

    /**
     * queryLessons and getLessonResources both take maps, and they deliver a LessonListResponse
     * and a LessonResourceResponse respectively.
     */
    void queryLessons(Map<String, String> params,
            ErrorHandlingCallback<LessonListResponse> callback);

    void getLessonResources(Map<String, String> queryParams,
            ErrorHandlingCallback<LessonResourceResponse> callback);

    /**
     * This has four String arguments in the order searchKey, pageNo, pageSize, version.
     */
    void fetchTrainings(String searchKey, String pageNo, String pageSize, String version,
            ErrorHandlingCallback<PagedResponse<LessonBrief>> callback);

    /**
     * getFamousVideos and fetchFamousVideos both deliver a FamousVideoResources.
     */
    void getFamousVideos(String id, String type,
            ErrorHandlingCallback<FamousVideoResources> callback);

    /**
     * Takes the same id and type arguments as fetchResourceIds, which names its first argument
     * lessonId.
     */
    void getWordResources(String id, String type, ErrorHandlingCallback<ResourceIds> callback);

    /**
     * Mirrors fetchResourceValues, with the first argument named id instead of lessonId.
     */
    void getWriteResources(String id, String type, ErrorHandlingCallback<ResourceValues> callback);

    /**
     * Same parameters and result type as getFamousVideos.
     */
    void fetchFamousVideos(String id, String type,
            ErrorHandlingCallback<FamousVideoResources> callback);

    /**
     * getCharacterList and fetchCharacterList have identical parameters and result type, from
     * different endpoints.
     */
    void getCharacterList(String pageNo, String pageSize, String id, String searchKey,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);

    /**
     * All four arguments are Strings, so a swap of pageNo and id compiles unnoticed.
     */
    void fetchCharacterList(String pageNo, String pageSize, String id, String searchKey,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);

    /**
     * Only a BaseResponse comes back, so the answer to the update carries no data.
     */
    void updateLesson(Map<String, String> settings, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Delivers a HomeWorkItemList from a parameter map.
     */
    void searchHomeWorks(Map<String, String> params, ErrorHandlingCallback<HomeWorkItemList> callback);
}
