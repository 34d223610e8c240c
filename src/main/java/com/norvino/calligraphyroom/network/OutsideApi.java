package com.norvino.calligraphyroom.network;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.LessonBrief;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The lesson list and its covers come from different path prefixes, outside/teacher and
 * class/cultivate. Each call posts one RequestBody body.
 */
public interface OutsideApi {
    /**
     * 获取外部放映资源包列表
     */
    @POST("outside/teacher/getLessonPage")
    Call<PagedResponse<LessonBrief>> getOutsideLessonPage(@Body RequestBody body);

    /**
     * 获取外部放映资源包列表封面
     */
    @POST("class/cultivate/context")
    Call<CoverResources> getCultivateContext(@Body RequestBody body);
}
