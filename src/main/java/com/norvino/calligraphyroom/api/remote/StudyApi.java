/*
 * Sends study-screen requests that each set their own base URL and Gson converter: grading an
 * uploaded image, loading word detail data from a caller-given base URL by file name, and fetching
 * a single word. Each call is built on a derived client from newBuilder(), registered under
 * StudyActivity's class, and enqueued; fetchWord wraps the caller's callback so only the word
 * entity is handed on.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.DownloadApi;
import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.net.gson.GsonConverterFactory;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;

import cn.lannoren.net.callback.ContextCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class StudyApi implements DownloadApi {
    @Override
    public void uploadImage(File file, String wordId, ContextCallback<ScoreResponse> callback) {
        // The word id travels as a separate part keyed "wordId", alongside the file part built
        // below; both are passed to gradeImage.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("wordId", RequestBody.create(MediaType.parse("text/html"), wordId));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The file goes in the multipart form field "imgFile", with its own file name as the
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);

        Call<ScoreResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .setBaseUrl("https://api.brushstudio.example/")
                .setConverterFactory(GsonConverterFactory.create())
                .createService(ApiService.class)
                .gradeImage(requestBodyMap, body);

        // The call is registered before call.enqueue(callback) is given the callback.
        HttpUtils.getHttpClient().trackCall(StudyActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void loadWordDetail(String baseUrl, String type, String fileName, ErrorHandlingCallback<DataResponse> callback) {
        // The base URL comes from the caller here, unlike the fixed URL in the other two methods;
        // only fileName is passed to getHardPenAll.
        Call<DataResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .setBaseUrl(baseUrl)
                .setConverterFactory(GsonConverterFactory.create())
                .createService(ApiService.class)
                .getHardPenAll(fileName);
        HttpUtils.getHttpClient().trackCall(StudyActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchFileMeta(String s, ErrorHandlingCallback<DataResponse> callback) {

    }

    @Override
    public void fetchWord(String s, ErrorHandlingCallback<WordResponse.WordEntity> callback) {
        Call<WordResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .setBaseUrl("https://api.brushstudio.example/")
                .setConverterFactory(GsonConverterFactory.create())
                .createService(ApiService.class)
                .getWord(s);

        HttpUtils.getHttpClient().trackCall(StudyActivity.class, call);
        // The wrapper adapts WordResponse to the entity type the caller expects: on success it
        // unwraps getWordEntity(), and onFinish runs the wrapper's own finish logic before the
        // caller's. Only these two methods are forwarded to the caller's callback.
        call.enqueue(new ErrorHandlingCallback<WordResponse>() {
            @Override
            public void onSuccess(WordResponse result) {
                callback.onSuccess(result.getWordEntity());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }
}
