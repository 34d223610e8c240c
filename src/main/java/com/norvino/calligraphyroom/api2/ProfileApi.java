package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;

import java.util.Map;

/**
 * Mixes map-based calls with calls keyed by a single user id.
 */
public interface ProfileApi extends BaseApi {
    void fetchProfile(Map<String,String> params, ErrorHandlingCallback<UpdateInfo> callback);
    void fetchAddress(String userId, ErrorHandlingCallback<TeacherPad> callback);
    void fetchAddressList(String userId, ErrorHandlingCallback<TeacherPad> callback);
    void fetchStatistics(Map<String,String> params, ErrorHandlingCallback<UserInfo> callback);
    /**
     * Takes three positional strings; the sum result comes back through the callback.
     */
    void fetchAccountInfo(String p1, String p2, String p3, ErrorHandlingCallback<SumResult> callback);
    void deleteAccount(String userId, ErrorHandlingCallback<BaseResponse> callback);
    void saveSettings(Map<String,String> params, ErrorHandlingCallback<BaseResponse> callback);
}
