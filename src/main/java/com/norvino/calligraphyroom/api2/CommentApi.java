package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.ResourceApi;

public interface CommentApi extends BaseApi, ResourceApi {
    /**
     * Parameters are positional strings; their meaning is set by the implementation.
     */
    default void fetchComments(String p1, String p2, String p3, String p4,
            ErrorHandlingCallback<PagedResponse<LessonImage>> callback) {
        fetchResourcePage(p1, p2, p3, p4, callback);
    }
    default void submitComment(String param, String content, String p3, String p4, String p5,
            ErrorHandlingCallback<PagedList> callback) {
        fetchResource(param, content, p3, p4, p5, callback);
    }

    // The names the presenters and screens call.
    default void getLessonImages(String grade, String search, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<LessonImage>> callback) {
        fetchResourcePage(grade, search, pageNo, pageSize, callback);
    }

    default void getPenList(String grade, String search, String pageNo, String pageSize,
            String lessonNo, ErrorHandlingCallback<PagedList> callback) {
        fetchResource(grade, search, pageNo, pageSize, lessonNo, callback);
    }
}
