package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

/**
 * Both methods take token, mode and id first, all as positional Strings, so the compiler will not
 * catch a swapped order.
 */
public interface ResourceApi {

    void fetchResource(String token, String mode, String id,
            String type, String requestType, ErrorHandlingCallback<PagedList> callback);

    void fetchResourcePage(String token, String mode, String id,
            String versionCode, ErrorHandlingCallback<PagedResponse<LessonImage>> callback);
}
