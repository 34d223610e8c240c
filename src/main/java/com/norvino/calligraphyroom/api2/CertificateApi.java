package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.List;

public interface CertificateApi extends BaseApi {
    void fetchCertificateDetail(String code, String page, String prefix, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback);
    void fetchCertificate(String code, String name, ErrorHandlingCallback<PagedResponse<WordItem>> callback);
    /**
     * Sends a list of paths in one request along with p and m; the outcome is a BaseResponse.
     */
    void submitCertificate(String p, String m, List<String> paths, ErrorHandlingCallback<BaseResponse> callback);
}
