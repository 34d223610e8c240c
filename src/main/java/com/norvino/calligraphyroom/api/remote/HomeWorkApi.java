/*
 * Handles homework traffic: uploading a photo of a piece of work, listing and deleting homework
 * and its sub-items, submitting new homework, and fetching students and teams. Most methods turn a
 * string map into a body with buildMapBody. submitHomeWork alone takes a map of Objects and uses
 * buildObjectBody, and updateWork builds a multipart request itself. Each call is created from the
 * shared HttpUtils client, handed to trackCall under the activity that shows its result, and
 * enqueued, so replies reach the caller only through the callback.
 */
package com.norvino.calligraphyroom.api.remote;

import android.text.TextUtils;

import com.norvino.calligraphyroom.api.MediaApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.data.model.HomeWorkTeamList;
import com.norvino.calligraphyroom.data.model.HkSubItemList;
import com.norvino.calligraphyroom.net.gson.GsonConverterFactory;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.HkPreviewActivity;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkDetailActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class HomeWorkApi extends RequestBodyBuilder implements MediaApi {
    @Override
    public void updateWork(String photoUrl, File image, ErrorHandlingCallback<BaseResponse> callback) {
        // Returns without invoking the callback when the image is null or photoUrl is null or empty.
        // Callers get no reply for these inputs.
        if (image == null || TextUtils.isEmpty(photoUrl)) return;
        Map<String, RequestBody> map = new HashMap<>();
        // photoUrl goes out under its own key, tagged "text/html"; the file is tagged
        // "multipart/form-data".
        map.put("photoUrl", RequestBody.create(MediaType.parse("text/html"), photoUrl));
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        // The image goes out under the form field "file" with its own name as the filename. Its
        // bytes are read when the request is written, so the file must still exist at that point.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(), file);
        // Unlike every other request here, this service is made through newBuilder() with its own
        // converter factory instead of createService. Keep both paths in mind when changing how
        // services are created.
        Call<BaseResponse> call = HttpUtils.getHttpClient()
                .newBuilder()
                .setConverterFactory(GsonConverterFactory.create())
                .createService(ApiService.class)
                .updateWork(map, part);
        // Tracking still goes through getHttpClient() itself, not through the builder the service
        // was created from.
        HttpUtils.getHttpClient().trackCall(HkPreviewActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchStudentInfo(Map<String, String> data, ErrorHandlingCallback<StudentInfoResponse> callback) {
        // fetchStudentInfo and fetchTeams both register under HomeWorkDetailActivity but reach
        // different endpoints. fetchStudentInfo calls getStudentWorkList and reads
        // StudentInfoResponse; fetchTeams calls getStudents and reads HomeWorkTeamList.
        Call<StudentInfoResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getStudentWorkList(
                buildMapBody(data)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkDetailActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void deleteHkSubResource(Map<String, String> content, ErrorHandlingCallback<BaseResponse> callback) {
        // deleteHkSubResource reaches deleteWork and deleteHomeWork reaches deleteHomework. They register
        // under different activities, HkSubListActivity and HomeWorkListActivity.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).deleteWork(
                buildMapBody(content)
        );
        HttpUtils.getHttpClient().trackCall(HkSubListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void deleteHomeWork(Map<String, String> record, ErrorHandlingCallback<BaseResponse> callback) {
        // The record map is passed through unchanged and no keys are added here, so whatever
        // identifies the homework must already be in it.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).deleteHomework(
                buildMapBody(record)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchHomeWorks(Map<String, String> data, ErrorHandlingCallback<JobList> callback) {
        // fetchHomeWorks, deleteHomeWork and submitHomeWork all register under
        // HomeWorkListActivity. The list reply here is read as JobList.
        Call<JobList> call = HttpUtils.getHttpClient().createService(ApiService.class).getHomeWorkList(
                buildMapBody(data)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchSubList(Map<String, String> content, ErrorHandlingCallback<HkSubItemList> callback) {
        // fetchSubList shares HkSubListActivity with deleteHkSubResource; it calls getWorkList and
        // reads the reply as HkSubItemList.
        Call<HkSubItemList> call = HttpUtils.getHttpClient().createService(ApiService.class).getWorkList(
                buildMapBody(content)
        );
        HttpUtils.getHttpClient().trackCall(HkSubListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void submitHomeWork(Map<String, Object> object, ErrorHandlingCallback<BaseResponse> callback) {
        // buildObjectBody is the only builder in this class that accepts values of any type. This
        // lets the map carry entries that the Map<String, String> taken by buildMapBody could not
        // hold.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).addHomework(
                buildObjectBody(object)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchTeams(Map<String, String> filters, ErrorHandlingCallback<HomeWorkTeamList> callback) {
        Call<HomeWorkTeamList> call = HttpUtils.getHttpClient().createService(ApiService.class).getStudents(
                buildMapBody(filters)
        );
        HttpUtils.getHttpClient().trackCall(HomeWorkDetailActivity.class, call);
        call.enqueue(callback);
    }
}
