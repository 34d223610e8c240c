/*
 * Sends account and device requests to ApiService: password change, quitting and logging in a
 * teacher pad, activating a pad by card number, update checks, login and paged online records.
 * Each method wraps its parameters with buildMapBody, creates the call on the shared client,
 * registers it under an activity class with trackCall, and enqueues it for an asynchronous
 * callback.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.api.SettingsApi;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.ActiviteActivity;
import com.norvino.calligraphyroom.ui.activity.HomeActivity;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.ui.activity.RecordOnlineActivity;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UserApi extends RequestBodyBuilder implements SettingsApi {
    /* updatePwd */
    @Override
    public void updatePassword(Map<String, String> data, ErrorHandlingCallback<BaseResponse> callback) {
        // The caller's map is sent as the whole body; no keys are added here.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).updatePassword(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(SettingActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void checkStatus(String teacherPadId, ErrorHandlingCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("teacherPadId", teacherPadId);

        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).quitPad(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(SettingActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void login(Map<String, String> data, ErrorHandlingCallback<UserInfo> callback) {
        // login carries the login request; the caller supplies every field.
        Call<UserInfo> call = HttpUtils.getHttpClient().createService(ApiService.class).login(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(LoginActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCourse(String criteria, ErrorHandlingCallback<TeacherPad> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("teacherPadId", criteria);
        Call<TeacherPad> call = HttpUtils.getHttpClient().createService(ApiService.class).loginPad(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(LoginActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCourseDetail(String card, ErrorHandlingCallback<TeacherPad> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("cardNo", card);

        Call<TeacherPad> call = HttpUtils.getHttpClient().createService(ApiService.class).activatePad(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(ActiviteActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void checkUpdate(Map<String, String> data, ErrorHandlingCallback<UpdateInfo> callback) {
        Call<UpdateInfo> call = HttpUtils.getHttpClient().createService(ApiService.class).getAppMessage(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(HomeActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryRecords(String pageNo, String pageSize, String teacherPadId, ErrorHandlingCallback<SumResult> callback) {
        // Paging values stay as the given strings; nothing here checks that they are numeric or
        // positive.
        HashMap<String, String> data = new HashMap<>();
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);
        // teacherPadId is sent alongside the same "PageNo"/"PageSize" keys the
        // list requests use.
        data.put("teacherPadId", teacherPadId);

        // The response type is SumResult, not the PagedResponse used by the paged requests in the
        // other classes.
        Call<SumResult> call = HttpUtils.getHttpClient().createService(ApiService.class).getStudentStatus(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(RecordOnlineActivity.class, call);
        call.enqueue(callback);
    }
}
