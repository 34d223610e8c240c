/*
 * Builds and sends the resource-browsing requests: dynasties, logician videos and names, live
 * courses, stories, micro-lectures, lesson words, typeface items, steles and their stickers, plus
 * the actions that send steles, stories and fonts to a team. Most methods follow the same order:
 * fill a parameter map, turn it into a body with buildMapBody or buildObjectBody from
 * RequestBodyBuilder, create the call on TeacherApi or ApiService from the shared client, register
 * it under an activity class with trackCall, then enqueue it. Results reach the caller only
 * through the ErrorHandlingCallback passed in.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.ExtendedApi;
import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.network.TeacherApi;
import com.norvino.calligraphyroom.network.converter.ResponseConverterFactory;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.LogiciansListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.MicroListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.RealTimeListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordListActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements ExtendedApi and holds no fields, so one instance can serve any number of calls, each
 * independent of the others.
 */
public class ResourceApi extends RequestBodyBuilder implements ExtendedApi {
    @Override
    public void fetchDynasties(ErrorHandlingCallback<PagedResponse<Dynasty>> callback) {
        // This request takes no parameters. It is registered under BeitieListActivity, the same
        // key getBeitieList uses.
        Call<PagedResponse<Dynasty>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getDynasty();
        HttpUtils.getHttpClient().trackCall(BeitieListActivity.class, call);
        // enqueue is asynchronous: the method returns at once and the callback runs when the
        // response or failure arrives; a Retrofit Call can be enqueued only once, which is why
        // each method builds a new one.
        call.enqueue(callback);
    }


    @Override
    public void fetchVideos(String name, String key, String pageNo, String pageSize, ErrorHandlingCallback<PagedResponse<LogicianVideo>> callback) {
        // Paged list requests in this class all send "PageNo" and "PageSize" with this
        // capitalisation next to their filters; here the logician name and the free-text search go
        // in under separate keys.
        HashMap<String, String> data = new HashMap<>();
        data.put("logiciansName", name);
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);

        Call<PagedResponse<LogicianVideo>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getLogiciansList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(LogiciansListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void fetchLogicians(ErrorHandlingCallback<LogiciansListResponse> callback) {
        // Creates the service on a derived client from newBuilder() with ResponseConverterFactory,
        // unlike the other methods that call createService on the shared client directly; the
        // response type is LogiciansListResponse, not a PagedResponse.
        Call<LogiciansListResponse> call = HttpUtils
                .getHttpClient()
                .newBuilder()
                .setConverterFactory(ResponseConverterFactory.create())
                .createService(TeacherApi.class)
                .getLogiciansName();
        // Tracking still goes through getHttpClient(), not the derived builder, under the same
        // LogiciansListActivity key as fetchVideos.
        HttpUtils.getHttpClient().trackCall(LogiciansListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void sendToClass(String id, String teamId, ErrorHandlingCallback<BaseResponse> callback) {
        // The stele id and target team go out as "id" and "teamId"; the call is tracked under
        // BeitieDetailActivity, the key getStickers also uses.
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("teamId", teamId);

        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(TeacherApi.class).sendStele(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(BeitieDetailActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getRealTimeList(String key, String pageNo, String pageSize, ErrorHandlingCallback<PagedResponse<CourseInfo>> callback) {
        // Same paging keys as fetchVideos but with only a search filter; results come from
        // getCourseList and are tracked under RealTimeListActivity.
        HashMap<String, String> data = new HashMap<>();
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);

        Call<PagedResponse<CourseInfo>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getCourseList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(RealTimeListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryStories(String dynasty, String key, String pageNo, String pageSize, ErrorHandlingCallback<PagedResponse<Story>> callback) {
        HashMap<String, String> data = new HashMap<>();
        // The key is spelled "dynastic", the same as in getBeitieList; both must keep that
        // spelling.
        data.put("dynastic", dynasty);
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);

        // Tracked under StoryListActivity, while distribute, which sends a story to a team, uses
        // StoryDetailActivity.
        Call<PagedResponse<Story>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getStoryList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(StoryListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void distribute(String teamId, String storyId, ErrorHandlingCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        // storyId is sent through sendStory, registered under StoryDetailActivity.
        data.put("teamId", teamId);
        data.put("storyId", storyId);

        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(TeacherApi.class).sendStory(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(StoryDetailActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getMicroList(String title, String key, String pageNo, String pageSize, ErrorHandlingCallback<PagedResponse<MicroItem>> callback) {
        HashMap<String, String> data = new HashMap<>();
        // Both a title filter and a free-text searchKey are sent; either may be null, which
        // HashMap keeps as a null value for buildMapBody to handle.
        data.put("title", title);
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);

        Call<PagedResponse<MicroItem>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getMicrolectureList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(MicroListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryWords(Map<String, String> data, ErrorHandlingCallback<SelectableLessonList> callback) {
        // The caller's map is passed straight to buildMapBody, so the caller decides every key,
        // including any paging; this goes through ApiService, not TeacherApi.
        Call<SelectableLessonList> call = HttpUtils.getHttpClient().createService(ApiService.class).getLessonPage(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(WordListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getWordDetail(Map<String, String> data, ErrorHandlingCallback<LessonResource> callback) {
        // As with queryWords, the caller owns every key in the body.
        Call<LessonResource> call = HttpUtils.getHttpClient().createService(ApiService.class).previewLesson(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(WordDetailActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void dispatchWords(String teamId, String[] fontIds, ErrorHandlingCallback<BaseResponse> callback) {
        // fontIds is a String array, so the map is typed with Object values and built with
        // buildObjectBody rather than the string-only maps the other methods pass to buildMapBody.
        HashMap<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("fontId", fontIds);

        Call<BaseResponse> call = HttpUtils.getHttpClient().createService(TeacherApi.class).sendFont(buildObjectBody(map));
        // Tracked under WordListActivity, the same key as queryWords.
        HttpUtils.getHttpClient().trackCall(WordListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void queryShufaCs(String key, String pageNo, String pageSize, String type, ErrorHandlingCallback<PagedResponse<TypeFaceItem>> callback) {
        // The extra type argument is sent as "category"; the other keys match the rest of the
        // paged lists.
        HashMap<String, String> data = new HashMap<>();
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);
        data.put("category", type);

        Call<PagedResponse<TypeFaceItem>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getNousList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(ShufaCsActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getBeitieList(String key, String pageNo, String pageSize, String dynasty, ErrorHandlingCallback<PagedResponse<BeitieItem>> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("searchKey", key);
        data.put("PageNo", pageNo);
        data.put("PageSize", pageSize);
        // dynasty goes out under the same "dynastic" key used by queryStories.
        data.put("dynastic", dynasty);

        // Shares the BeitieListActivity key with fetchDynasties.
        Call<PagedResponse<BeitieItem>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getSteleList(buildMapBody(data));
        HttpUtils.getHttpClient().trackCall(BeitieListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getStickers(String id, ErrorHandlingCallback<PagedResponse<Sticker>> callback) {
        // Only the stele id is sent; getSteleDetails returns the stickers as a PagedResponse even
        // though no paging keys are given.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        Call<PagedResponse<Sticker>> call = HttpUtils.getHttpClient().createService(TeacherApi.class).getSteleDetails(buildMapBody(map));
        HttpUtils.getHttpClient().trackCall(BeitieDetailActivity.class, call);
        call.enqueue(callback);
    }
}
