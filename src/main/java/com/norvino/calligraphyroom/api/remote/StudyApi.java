package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.DownloadApi;
import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;

import cn.lannoren.net.callback.ContextCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import l.e0;
import l.x;
import l.y;

/**
 * Remote DownloadApi. Every request it makes is registered with the shared client under
 * StudyActivity, not under the screen that asked for it.
 */
public class StudyApi implements DownloadApi {
    @Override
    public void downloadFile(File file, String wordId, ContextCallback<ScoreResponse> callback) {
        Map<String, e0> requestBodyMap = new HashMap<>();
        // The word id goes as its own part keyed "wordId", next to the image part. The server
        // needs both in the same multipart request.
        requestBodyMap.put("wordId", e0.a(x.c("text/html"), wordId));
        e0 requestFile = e0.a(x.c("multipart/form-data"), file);

        // The part name "imgFile" and the file's own name are what the grading endpoint receives.
        // Renaming the part changes the request the server sees.
        y.c body = y.c.a("imgFile", file.getName(), requestFile);

        // The base URL and converter factory are set on a builder derived for this call only, so
        // the shared client's defaults do not apply here.
        o.d<ScoreResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .baseUrl("https://api.brushstudio.example/")
                .addConverterFactory(o.z.a.a.a())
                .create(ApiService.class)
                .gradeImage(requestBodyMap, body);

        // The call is registered before call.a(callback) is given the callback.
        HttpUtils.getHttpClient().addCall(StudyActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchFileDetail(String baseUrl, String type, String fileName, ErrorHandlingCallback<DataResponse> callback) {
        // Here the base URL comes from the caller, unlike the two fixed-host requests. Of the
        // remaining arguments only fileName reaches the request.
        o.d<DataResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .baseUrl(baseUrl)
                .addConverterFactory(o.z.a.a.a())
                .create(ApiService.class)
                .getHardPenAll(fileName);
        HttpUtils.getHttpClient().addCall(StudyActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchFileMeta(String s, ErrorHandlingCallback<DataResponse> callback) {

    }

    @Override
    public void fetchFileInfo(String s, ErrorHandlingCallback<WordResponse.WordEntity> callback) {
        // The server answers with a WordResponse. The wrapper below hands the caller only the
        // WordEntity taken out of it.
        o.d<WordResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .baseUrl("https://api.brushstudio.example/")
                .addConverterFactory(o.z.a.a.a())
                .create(ApiService.class)
                .getWord(s);

        HttpUtils.getHttpClient().addCall(StudyActivity.class, call);
        call.a(new ErrorHandlingCallback<WordResponse>() {
            @Override
            public void onSuccess(WordResponse result) {
                callback.onSuccess(result.getWordEntity());
            }

            @Override
            public void onFinish() {
                // The wrapper's own finish handling runs first, then the caller's onFinish.
                super.onFinish();
                callback.onFinish();
            }
        });
    }
}
