/*
 * Declares two paged lesson-resource lookups that take a grade, search text and paging strings.
 * getPenList also takes a lessonNo and delivers a PagedList instead of a PagedResponse.
 */
package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

public interface ResourceApi {

    void getPenList(String grade, String search, String pageNo, String pageSize, String lessonNo,
            ErrorHandlingCallback<PagedList> callback);

    void getLessonImages(String grade, String search, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<LessonImage>> callback);
}
