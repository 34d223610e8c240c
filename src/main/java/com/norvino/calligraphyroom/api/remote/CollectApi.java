/*
 * Sends the set-word requests to SetWordApi: saving a word set for a team, paging through
 * character items by search key, and listing saved sets for a user and set type. Each method
 * builds its parameters, creates the Retrofit call from the shared client, registers it under
 * CollectWordActivity's class with trackCall, and enqueues it, so results arrive asynchronously
 * through the caller's ErrorHandlingCallback.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.ListApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.network.SetWordApi;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordActivity;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CollectApi extends RequestBodyBuilder implements ListApi {
    @Override
    public void saveCollection(String data, String teamId, List<String> wordIds, ErrorHandlingCallback<BaseResponse> callback) {
        // Unlike the other two methods, the id list and strings go straight to saveOrUpdateSetWord
        // as separate arguments rather than through buildMapBody.
        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(SetWordApi.class).saveOrUpdateSetWord(wordIds, data, teamId);
        HttpUtils.getHttpClient().trackCall(CollectWordActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCollectionItems(String key, String pageNo, String pageSize, ErrorHandlingCallback<PagedResponse<CharacterItem>> callback) {
        // Paging values pass through as the caller's strings, unchecked; HashMap accepts nulls, so
        // a null key reaches buildMapBody as a null "search" value.
        HashMap<String, String> data = new HashMap<>();
        data.put("search", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);

        Call<PagedResponse<CharacterItem>> call = HttpUtils.getHttpClient().createService(SetWordApi.class).getSetWordList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(CollectWordActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchCollection(String userId, String setType, ErrorHandlingCallback<PagedResponse<WordItem>> callback) {
        HashMap<String, String> data = new HashMap<>();
        // userId goes out as "teacherId".
        data.put("teacherId", userId);
        data.put("setType", setType);

        Call<PagedResponse<WordItem>> call = HttpUtils.getHttpClient().createService(SetWordApi.class).getSaveList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(CollectWordActivity.class, call);
        call.enqueue(callback);
    }
}
