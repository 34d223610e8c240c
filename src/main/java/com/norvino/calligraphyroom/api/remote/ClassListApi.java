package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.ContentApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Every call is registered under ClassListActivity. All methods except uploadFile and fetchConfig
 * send their map through buildMapBody.
 */
public class ClassListApi extends RequestBodyBuilder implements ContentApi {
    @Override
    public void uploadFile(String teacherId, String teamName,
                           String gradeId, File file,
                           ErrorHandlingCallback<BaseResponse> callback) {
        // Each of the three text fields is wrapped with the "text/html" type and keyed by the name
        // passed to addTeam.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("teacherId", RequestBody.create(MediaType.parse("text/html"), teacherId));
        map.put("teamName", RequestBody.create(MediaType.parse("text/html"), teamName));
        map.put("gradeId", RequestBody.create(MediaType.parse("text/html"), gradeId));
        // file must be non-null, because file.getName() is read for the part below. It is tagged
        // "multipart/form-data", unlike the text fields.
        RequestBody file2 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), file2);
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).addTeam(map, part);
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchConfigWithParams(Map<String, String> queryParams, ErrorHandlingCallback<ClassInfoList> callback) {
        // fetchConfigWithParams and fetchConfig both return ClassInfoList. This one uses getTeamGrade
        // with filters; fetchConfig uses getGrades with none.
        Call<ClassInfoList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamGrade(
                buildMapBody(queryParams)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchPage(Map<String, String> requestData, ErrorHandlingCallback<TeamClassList> callback) {
        // fetchPage and queryPage share the TeamClassList reply type but reach getTeamList and
        // getTeamName respectively.
        Call<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamList(
                buildMapBody(requestData)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryPage(Map<String, String> searchParams, ErrorHandlingCallback<TeamClassList> callback) {
        Call<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamName(
                buildMapBody(searchParams)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchConfig(ErrorHandlingCallback<ClassInfoList> callback) {
        Call<ClassInfoList> call = HttpUtils.getHttpClient().createService(ApiService.class).getGrades();
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

}
