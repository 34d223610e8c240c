package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;
import java.util.Map;

/**
 * Results arrive only through the callbacks. fetchConfig and fetchConfigWithParams both deliver a
 * ClassInfoList.
 */
public interface ContentApi {

    void uploadFile(String type, String mode, String userid, File file,
            ErrorHandlingCallback<BaseResponse> callback);

    void fetchConfigWithParams(Map<String, String> params, ErrorHandlingCallback<ClassInfoList> callback);

    void fetchConfig(ErrorHandlingCallback<ClassInfoList> callback);

    /**
     * fetchPage and queryPage take the same arguments and deliver the same type. Only the name
     * tells them apart.
     */
    void fetchPage(Map<String, String> params, ErrorHandlingCallback<TeamClassList> callback);

    void queryPage(Map<String, String> params, ErrorHandlingCallback<TeamClassList> callback);
}
