/*
 * Fetches paged hard-pen lists and pages of lesson images from the remote service. Both methods
 * pack their string arguments into a HashMap under fixed keys and turn it into a body with
 * buildMapBody. Each then registers the call with trackCall under the matching list activity and
 * enqueues it. getPenList also shows the map in a toast before sending.
 */
package com.norvino.calligraphyroom.api.remote;

import com.norvino.calligraphyroom.api.RequestBodyBuilder;
import com.norvino.calligraphyroom.api.ResourceApi;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.network.ApiService;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenListActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenNumListActivity;

import java.util.HashMap;

import retrofit2.Call;

public class HardPenApi extends RequestBodyBuilder implements ResourceApi {
    @Override
    public void getPenList(String grade, String search,
                               String pageNo, String pageSize,
                               String lessonNo, ErrorHandlingCallback<PagedList> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("grade", grade);
        map.put("search", search);
        // Keys are case-sensitive: the page values go out as "PageNo" and "PageSize" with capital
        // letters, while the other keys start in lower case.
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        map.put("lessonNo", lessonNo);
        // HashMap.toString lists entries in no set order, so the text in the toast need not follow
        // the order of the put calls above.
        ToastUtils.show(map.toString());
        Call<PagedList> call = HttpUtils.getHttpClient().createService(ApiService.class).getHardPenList(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(HardPenListActivity.class, call);
        call.enqueue(callback);
    }

    @Override
    public void getLessonImages(String grade, String search,
                                String pageNo, String pageSize,
                                ErrorHandlingCallback<PagedResponse<LessonImage>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("grade", grade);
        map.put("search", search);
        map.put("PageNo", pageNo);
        map.put("PageSize", pageSize);
        // getLessonImages sends the same keys as getPenList except lessonNo, and registers under
        // HardPenNumListActivity instead of HardPenListActivity.
        Call<PagedResponse<LessonImage>> call = HttpUtils.getHttpClient().createService(ApiService.class).getHardPenLessonNo(
                buildMapBody(map)
        );
        HttpUtils.getHttpClient().trackCall(HardPenNumListActivity.class, call);
        call.enqueue(callback);
    }


}
