package com.norvino.calligraphyroom.api.remote;

import android.text.TextUtils;

import com.norvino.calligraphyroom.api.MediaApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.data.model.StudentList;
import com.norvino.calligraphyroom.data.model.WorkList;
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

import l.e0;
import l.x;
import l.y;

public class HomeWorkApi extends RequestBodyBuilder implements MediaApi {
    @Override
    public void uploadVideo(String uri, File responseSize, ErrorHandlingCallback<BaseResponse> callback) {
        // Returns without invoking the callback when the file is null or the uri is null or empty.
        // Callers get no reply for these inputs.
        if (responseSize == null || TextUtils.isEmpty(uri)) return;
        Map<String, e0> map = new HashMap<>();
        // The uri goes out under the key photoUrl, tagged "text/html"; the file is tagged
        // "multipart/form-data".
        map.put("photoUrl", e0.a(x.c("text/html"), uri));
        e0 file = e0.a(x.c("multipart/form-data"), responseSize);
        y.c part = y.c.a("file", responseSize.getName(), file);
        // Unlike every other request here, this service is made through builder() with an extra
        // converter factory instead of createService. Keep both paths in mind when changing how
        // services are created.
        o.d<BaseResponse> call = HttpUtils.getHttpClient()
                .builder()
                .addConverterFactory(o.z.a.a.a())
                .create(ApiService.class)
                .uploadHomeworkPhoto(map, part);
        HttpUtils.getHttpClient().registerCall(HkPreviewActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchProgress(Map<String, String> data, ErrorHandlingCallback<StudentInfoResponse> callback) {
        o.d<StudentInfoResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).getStudentWorkList(
                buildMapBody(data)
        );
        HttpUtils.getHttpClient().registerCall(HomeWorkDetailActivity.class, call);
        call.a(callback);
    }

    @Override
    public void submitFeedback(Map<String, String> content, ErrorHandlingCallback<BaseResponse> callback) {
        // submitFeedback reaches deleteWork and submitRecord reaches deleteHomework. They register
        // under different activities, HkSubListActivity and HomeWorkListActivity.
        o.d<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).deleteWork(
                buildMapBody(content)
        );
        HttpUtils.getHttpClient().registerCall(HkSubListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void submitRecord(Map<String, String> record, ErrorHandlingCallback<BaseResponse> callback) {
        o.d<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).deleteHomework(
                buildMapBody(record)
        );
        HttpUtils.getHttpClient().registerCall(HomeWorkListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchVersion(Map<String, String> data, ErrorHandlingCallback<JobList> callback) {
        // Returns a JobList and registers under HomeWorkListActivity, like the add and
        // delete-homework calls.
        o.d<JobList> call = HttpUtils.getHttpClient().createService(ApiService.class).getHomeWorkList(
                buildMapBody(data)
        );
        HttpUtils.getHttpClient().registerCall(HomeWorkListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchBanner(Map<String, String> content, ErrorHandlingCallback<WorkList> callback) {
        o.d<WorkList> call = HttpUtils.getHttpClient().createService(ApiService.class).getWorkList(
                buildMapBody(content)
        );
        HttpUtils.getHttpClient().registerCall(HkSubListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void submitObject(Map<String, Object> object, ErrorHandlingCallback<BaseResponse> callback) {
        // The only request here whose map holds Object values, so it goes through buildObjectBody
        // rather than buildMapBody.
        o.d<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).addHomework(
                buildObjectBody(object)
        );
        HttpUtils.getHttpClient().registerCall(HomeWorkListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchSettings(Map<String, String> filters, ErrorHandlingCallback<StudentList> callback) {
        o.d<StudentList> call = HttpUtils.getHttpClient().createService(ApiService.class).getStudents(
                buildMapBody(filters)
        );
        HttpUtils.getHttpClient().registerCall(HomeWorkDetailActivity.class, call);
        call.a(callback);
    }
}
