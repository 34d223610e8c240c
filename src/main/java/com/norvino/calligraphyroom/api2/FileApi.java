package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;

import cn.lannoren.net.callback.b;

public interface FileApi extends BaseApi {
    void fetchPayInfo(String userId, ErrorHandlingCallback<DataResponse> callback);
    void submitFeedback(String userId, String comment, String phone, ErrorHandlingCallback<DataResponse> callback);
    void fetchDetail(String code, ErrorHandlingCallback<WordResponse.WordEntity> callback);
    /**
     * Unlike the other calls, the result goes to a b callback instead of ErrorHandlingCallback.
     */
    void uploadImage(File file, String userId, final b<ScoreResponse> callback);
}
