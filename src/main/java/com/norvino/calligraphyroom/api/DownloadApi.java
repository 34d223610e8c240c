package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;

import cn.lannoren.net.callback.ContextCallback;

public interface DownloadApi {

    /**
     * The callback receives the nested WordResponse.WordEntity, not the outer response.
     */
    void fetchFileInfo(String apiType, ErrorHandlingCallback<WordResponse.WordEntity> wordModelCallback);

    void fetchFileDetail(String apiType, String token, String type, ErrorHandlingCallback<DataResponse> callback);

    void fetchFileMeta(String apiType, ErrorHandlingCallback<DataResponse> callback);

    /**
     * Unlike the other methods, this reports through a ContextCallback typed ScoreResponse, not an
     * ErrorHandlingCallback.
     */
    void downloadFile(File destFile, String url, ContextCallback<ScoreResponse> callback);
}
