/*
 * Sends the five account requests (password reset, login, registration and the two
 * verification-code sends) to the remote service without blocking. Each method follows one
 * pattern: it creates the ApiService proxy from the shared HttpUtils client, turns the caller's
 * string map into a request body with the inherited buildMapBody, passes the call to trackCall
 * keyed by AccountRelatedActivity, and then enqueues it. The caller gets the result only through
 * the given callback. The class holds no state of its own.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.CommonApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.AccountRelatedActivity;

import java.util.Map;

import retrofit2.Call;

public class AccountApi extends RequestBodyBuilder implements CommonApi {
    @Override
    public void resetPassword(Map<String, String> formData, ErrorHandlingCallback<BaseResponse> callback) {
        // resetPassword is sent through the service method updateClass, and its reply is read as
        // BaseResponse.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).updateClass(
                buildMapBody(formData)
        );
        // trackCall runs before enqueue, so the call is registered before it starts and before any
        // reply can reach the callback.
        HttpUtils.getHttpClient().trackCall(AccountRelatedActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void login(Map<String, String> filters, ErrorHandlingCallback<UserInfo> callback) {
        // login is the only method here whose reply is typed as UserInfo.
        Call<UserInfo> call = HttpUtils.getHttpClient().createService(ApiService.class).toLogin(
                buildMapBody(filters)
        );
        HttpUtils.getHttpClient().trackCall(AccountRelatedActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void register(Map<String, String> filters, ErrorHandlingCallback<ApiResponse> callback) {
        // register reads its reply as ApiResponse rather than BaseResponse.
        Call<ApiResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).register(
                buildMapBody(filters)
        );
        HttpUtils.getHttpClient().trackCall(AccountRelatedActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void sendResetPasswordCode(Map<String, String> settings, ErrorHandlingCallback<BaseResponse> callback) {
        // sendResetPasswordCode and sendRegisterCode reach two different endpoints: sendValidateMessage and
        // sendValidateCode.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).sendValidateMessage(
                buildMapBody(settings)
        );
        HttpUtils.getHttpClient().trackCall(AccountRelatedActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void sendRegisterCode(Map<String, String> data, ErrorHandlingCallback<BaseResponse> callback) {
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(ApiService.class).sendValidateCode(
                buildMapBody(data)
        );
        HttpUtils.getHttpClient().trackCall(AccountRelatedActivity.class, call);
        call.enqueue(callback);
    }
}
