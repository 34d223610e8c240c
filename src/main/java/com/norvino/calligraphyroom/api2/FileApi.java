package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.api.DownloadApi;

import java.io.File;

import cn.lannoren.net.callback.ContextCallback;

public interface FileApi extends BaseApi, DownloadApi {
    default void fetchPayInfo(String userId, ErrorHandlingCallback<DataResponse> callback) {
        fetchFileMeta(userId, callback);
    }
    default void submitFeedback(String userId, String comment, String phone,
            ErrorHandlingCallback<DataResponse> callback) {
        fetchFileDetail(userId, comment, phone, callback);
    }
    default void fetchDetail(String code, ErrorHandlingCallback<WordResponse.WordEntity> callback) {
        fetchFileInfo(code, callback);
    }
    /**
     * Unlike the other calls, the result goes to a ContextCallback instead of ErrorHandlingCallback.
     */
    default void uploadImage(File file, String userId, ContextCallback<ScoreResponse> callback) {
        downloadFile(file, userId, callback);
    }

    // The name StudyActivity calls.
    default void loadWordDetail(String baseUrl, String type, String fileName,
            ErrorHandlingCallback<DataResponse> callback) {
        fetchFileDetail(baseUrl, type, fileName, callback);
    }
}
