package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.List;

/**
 * Results arrive only through the callbacks. The arguments are positional Strings.
 */
public interface ListApi {

    void fetchCollection(String userId, String setType,
            ErrorHandlingCallback<PagedResponse<WordItem>> callback);

    /**
     * The word ids go in wordIds, separate from the data string.
     */
    void saveCollection(String data, String teamId, List<String> wordIds,
            ErrorHandlingCallback<BaseResponse> callback);

    /**
     * The order is key, pageNo, pageSize. A swap compiles unnoticed.
     */
    void fetchCollectionItems(String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);
}
