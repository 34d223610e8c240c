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

    void fetchCollection(String appid, String srckey, ErrorHandlingCallback<PagedResponse<WordItem>> callback);

    /**
     * The extra list goes in muslist, separate from the data string.
     */
    void saveCollection(String appid, String data, List<String> muslist, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * The order is srcurl, spimp, apikey. A swap compiles unnoticed.
     */
    void fetchCollectionItems(String srcurl, String spimp, String apikey,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);
}
