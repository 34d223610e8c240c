package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

public interface CommentApi extends BaseApi {
    /**
     * Parameters are positional strings; their meaning is set by the implementation.
     */
    void fetchComments(String p1, String p2, String p3, String p4, ErrorHandlingCallback<PagedResponse<LessonImage>> callback);
    void submitComment(String param, String content, String p3, String p4, String p5, ErrorHandlingCallback<PagedList> callback);
}
