package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.ListApi;

import java.util.List;

public interface CertificateApi extends BaseApi, ListApi {
    default void fetchCertificateDetail(String code, String page, String prefix,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        fetchCollectionItems(code, page, prefix, callback);
    }
    default void fetchCertificate(String code, String name,
            ErrorHandlingCallback<PagedResponse<WordItem>> callback) {
        fetchCollection(code, name, callback);
    }
    /**
     * Sends a list of paths in one request along with p and m; the outcome is a BaseResponse.
     */
    default void submitCertificate(String p, String m, List<String> paths,
            ErrorHandlingCallback<BaseResponse> callback) {
        saveCollection(p, m, paths, callback);
    }

    // The names the presenters and screens call.
    default void queryWords(String key, String pageNo, String pageSize,
            ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        fetchCollectionItems(key, pageNo, pageSize, callback);
    }
}
