package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.HomeData;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;
import java.util.Map;

public interface CommonApi extends BaseApi {
    void fetchHomeData(Map<String, String> params, ErrorHandlingCallback<HomeData> callback);
    void fetchNotices(Map<String, String> params, ErrorHandlingCallback<TeamClassList> callback);
    void fetchMessages(Map<String, String> params, ErrorHandlingCallback<TeamClassList> callback);
    /**
     * Sends a local file with a type and a name; the outcome arrives as a BaseResponse.
     */
    void uploadFile(String param, String type, String name, File file, ErrorHandlingCallback<BaseResponse> callback);

    /**
     * Takes no parameters, unlike the map-based calls above.
     */
    void fetchBanners(ErrorHandlingCallback<HomeData> callback);
}
