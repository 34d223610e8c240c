package com.norvino.calligraphyroom.network;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Teacher-side content endpoints, all sent as POST. The list calls take an RequestBody body and wrap their
 * results in PagedResponse. getLogiciansName and getDynasty send no body at all, yet getDynasty
 * still returns a PagedResponse, so read its items the same way. The three send calls report only
 * a BaseResponse status.
 */
public interface TeacherApi {

    /**
     * 发送贴拓本
     */
    @POST("class/send/stele")
    Call<BaseResponse> sendStele(@Body RequestBody body);

    /**
     * 发送临习字
     */
    @POST("class/sendFont")
    Call<BaseResponse> sendFont(@Body RequestBody body);

    /**
     * 发送故事
     */
    @POST("class/send/story")
    Call<BaseResponse> sendStory(@Body RequestBody body);

    /**
     * 初始化微课
     */
    @POST("class/getMicrolectureList")
    Call<PagedResponse<MicroItem>> getMicrolectureList(@Body RequestBody body);

    /**
     * 身份查询
     */
    @POST("class/getLogiciansName")
    Call<LogiciansListResponse> getLogiciansName();

    /**
     * 分页获取名家视频
     */
    @POST("class/getLogiciansList")
    Call<PagedResponse<LogicianVideo>> getLogiciansList(@Body RequestBody body);

    /**
     * 初始化朝代
     */
    @POST("class/getDynasty")
    Call<PagedResponse<Dynasty>> getDynasty();

    /**
     * 分页获取碑帖列表
     */
    @POST("class/stele/list")
    Call<PagedResponse<BeitieItem>> getSteleList(@Body RequestBody body);

    /**
     * 分页获取字体列表
     */
    @POST("class/nous/list")
    Call<PagedResponse<TypeFaceItem>> getNousList(@Body RequestBody body);

    /**
     * 分页获取名家故事列表
     */
    @POST("class/story/list")
    Call<PagedResponse<Story>> getStoryList(@Body RequestBody body);

    /**
     * 分页获取课程列表
     */
    @POST("class/getCourseList")
    Call<PagedResponse<CourseInfo>> getCourseList(@Body RequestBody body);

    /**
     * 分页获取碑帖详情列表
     */
    @POST("class/stele/details")
    Call<PagedResponse<Sticker>> getSteleDetails(@Body RequestBody body);
}
