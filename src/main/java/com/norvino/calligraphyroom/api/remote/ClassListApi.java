/*
 * Issues the class and grade requests without blocking: it creates a class with an uploaded file
 * and runs four lookups of grades and class lists. Four methods pass a string map through
 * buildMapBody, addClass builds a multipart request by hand, and getAllGrades sends no body at
 * all. In each case the call is created from the shared HttpUtils client, handed to trackCall and
 * enqueued, and results reach the caller only through the callback.
 */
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
 * Every call is registered under ClassListActivity. All methods except addClass and getAllGrades
 * send their map through buildMapBody.
 */
public class ClassListApi extends RequestBodyBuilder implements ContentApi {
    @Override
    public void addClass(String teacherId, String teamName,
                           String gradeId, File file,
                           ErrorHandlingCallback<BaseResponse> callback) {
        // Each of the three text fields is wrapped with the "text/html" type and keyed by the name
        // passed to addTeam.
        Map<String, RequestBody> map = new HashMap<>();
        // RequestBody.create with a String encodes it as UTF-8 when the media type names no
        // charset. It throws if the string is null, so teacherId, teamName and gradeId must all be
        // non-null.
        map.put("teacherId", RequestBody.create(MediaType.parse("text/html"), teacherId));
        map.put("teamName", RequestBody.create(MediaType.parse("text/html"), teamName));
        map.put("gradeId", RequestBody.create(MediaType.parse("text/html"), gradeId));
        // The file's bytes are read from disk when the request is written, not here, so the file
        // must still exist when the call runs. A null file fails at this line, before any call is
        // created.
        RequestBody file2 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field "file" and uses the file's own name as its
        // filename, so a file at /tmp/logo.png goes out with the filename "logo.png".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), file2);
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).addTeam(map, part);
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getTeacherGrades(Map<String, String> queryParams, ErrorHandlingCallback<ClassInfoList> callback) {
        // getTeacherGrades and getAllGrades both return ClassInfoList. This one uses getTeamGrade
        // with filters; getAllGrades uses getGrades with none.
        Call<ClassInfoList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamGrade(
                buildMapBody(queryParams)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getClasses(Map<String, String> requestData, ErrorHandlingCallback<TeamClassList> callback) {
        // getClasses and getClassList share the TeamClassList reply type but reach getTeamList and
        // getTeamName respectively.
        Call<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamList(
                buildMapBody(requestData)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getClassList(Map<String, String> searchParams, ErrorHandlingCallback<TeamClassList> callback) {
        Call<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamName(
                buildMapBody(searchParams)
        );
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getAllGrades(ErrorHandlingCallback<ClassInfoList> callback) {
        // getGrades takes no arguments, so no body is built and there is no input that could be
        // empty or null.
        Call<ClassInfoList> call = HttpUtils.getHttpClient().createService(ApiService.class).getGrades();
        HttpUtils.getHttpClient().trackCall(ClassListActivity.class, call);
        call.enqueue(callback);
    }

}
