/*
 * Serves the stele detail screen by sending a stele to a class and by loading its stickers for
 * display. sendToTeam calls the school module and routes the response to showSendResult, which
 * picks the toast. loadStickers shows the returned list in reverse order.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.ItemView;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieDetailActivity;
import com.norvino.calligraphyroom.view.BeitieDetailView;

import java.util.Collections;
import java.util.List;

public class BeitieDetailPresenter implements ItemView {
    private BeitieDetailView view;

    public BeitieDetailPresenter(BeitieDetailView view) {
        this.view = view;
        view.attachPresenter(this);
    }

    @Override
    public void showSendResult(BaseResponse response) {
        // Result "1" (the only one the converter lets through) or "0" shows the success toast, any
        // other result shows the server tip, and a null response shows nothing.
        if (response != null && (response.getResult().equals("1") || response.getResult().equals("0"))) {
            view.showToastMessage("下发成功");
        } else if (response != null) {
            view.showToastMessage(response.getTip());
        }
    }

    @Override
    public void sendToTeam(String teamId, String beitieId) {
        // The stele id goes first, then the team id.
        ActivityModuleCache.getInstance().getSchoolModule(BeitieDetailActivity.class)
                .sendToClass(beitieId, teamId, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showSendResult(response);
                    }
                });
    }

    @Override
    public void loadStickers(String beitieId) {
        ActivityModuleCache.getInstance().getSchoolModule(BeitieDetailActivity.class)
                .getStickers(beitieId,
                new ErrorHandlingCallback<PagedResponse<Sticker>>() {
                    @Override
                    public void onSuccess(PagedResponse<Sticker> response) {
                        // getList must not return null here, because Collections.reverse would
                        // throw on it.
                        List<Sticker> stickers = response.getList();
                        // The list is reversed in place before it reaches the view, so the last
                        // sticker received is shown first; an empty list stays empty.
                        Collections.reverse(stickers);
                        view.showItems(stickers);
                    }
                });
    }
}
