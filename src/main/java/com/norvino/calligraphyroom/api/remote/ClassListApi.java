package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.ContentApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.GradeList;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import l.e0;
import l.x;
import l.y;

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
        // passed to uploadTeam.
        Map<String, e0> map = new HashMap<>();
        map.put("teacherId", e0.a(x.c("text/html"), teacherId));
        map.put("teamName", e0.a(x.c("text/html"), teamName));
        map.put("gradeId", e0.a(x.c("text/html"), gradeId));
        // file must be non-null, because file.getName() is read for the part below. It is tagged
        // "multipart/form-data", unlike the text fields.
        e0 file2 = e0.a(x.c("multipart/form-data"), file);
        y.c part = y.c.a("file", file.getName(), file2);
        o.d<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).uploadTeam(map, part);
        HttpUtils.getHttpClient().registerCall(ClassListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchConfigWithParams(Map<String, String> queryParams, ErrorHandlingCallback<GradeList> callback) {
        // fetchConfigWithParams and fetchConfig both return GradeList. This one uses getTeamGrade
        // with filters; fetchConfig uses getGrades with none.
        o.d<GradeList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamGrade(
                buildMapBody(queryParams)
        );
        HttpUtils.getHttpClient().registerCall(ClassListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchPage(Map<String, String> requestData, ErrorHandlingCallback<TeamClassList> callback) {
        // fetchPage and queryPage share the TeamClassList reply type but reach getTeamList and
        // getTeamName respectively.
        o.d<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamList(
                buildMapBody(requestData)
        );
        HttpUtils.getHttpClient().registerCall(ClassListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void queryPage(Map<String, String> searchParams, ErrorHandlingCallback<TeamClassList> callback) {
        o.d<TeamClassList> call = HttpUtils.getHttpClient().createService(ApiService.class).getTeamName(
                buildMapBody(searchParams)
        );
        HttpUtils.getHttpClient().registerCall(ClassListActivity.class, call);
        call.a(callback);
    }

    @Override
    public void fetchConfig(ErrorHandlingCallback<GradeList> callback) {
        o.d<GradeList> call = HttpUtils.getHttpClient().createService(ApiService.class).getGrades();
        HttpUtils.getHttpClient().registerCall(ClassListActivity.class, call);
        call.a(callback);
    }

}
