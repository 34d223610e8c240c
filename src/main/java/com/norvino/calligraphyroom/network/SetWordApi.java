/*
 * Retrofit endpoints for practice characters: one form-encoded save call and two paged list calls
 * that post a RequestBody body.
 */
package com.norvino.calligraphyroom.network;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In saveOrUpdateSetWord each list element becomes its own resourceId form field. So ["a","b"]
 * sends resourceId=a&resourceId=b, and an empty list sends none.
 */
public interface SetWordApi {

    /**
     * 收藏保存临习字
     */
    @FormUrlEncoded
    @POST("class/setWord/saveOrUpdate")
    Call<BaseResponse> saveOrUpdateSetWord(@Field("resourceId")List<String> saveOrderWordStr,
                                                 @Field("teacherId")String teacherId,
                                                 @Field("setType")String setType);

    /**
     * 分页获取临习字收藏列表
     */
    @POST("class/setWord/getSaveList")
    Call<PagedResponse<WordItem>> getSaveList(@Body RequestBody body);

    /**
     * Returns pages of CharacterItem, unlike getSaveList, which pages WordItem.
     */
    @POST("class/setWord/list")
    Call<PagedResponse<CharacterItem>> getSetWordList(@Body RequestBody body);


}
