/*
 * Declares calls that fetch a word entry, word detail and file metadata, and that upload an image
 * for scoring. Results come back only through the callbacks.
 */
package com.norvino.calligraphyroom.api;

import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.io.File;

import cn.lannoren.net.callback.ContextCallback;

public interface DownloadApi {

    void fetchWord(String s, ErrorHandlingCallback<WordResponse.WordEntity> callback);

    /**
     * baseUrl, type and fileName are passed separately, and the result is the same DataResponse
     * type that fetchFileMeta delivers.
     */
    void loadWordDetail(String baseUrl, String type, String fileName,
            ErrorHandlingCallback<DataResponse> callback);

    void fetchFileMeta(String s, ErrorHandlingCallback<DataResponse> callback);

    /**
     * Unlike the other methods, this reports through a ContextCallback typed ScoreResponse, not an
     * ErrorHandlingCallback.
     */
    void uploadImage(File file, String wordId, ContextCallback<ScoreResponse> callback);
}
