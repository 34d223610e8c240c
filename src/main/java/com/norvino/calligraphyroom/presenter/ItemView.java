package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.BaseResponse;

/**
 * Presenter contract for a stele: loads its stickers, sends it to a team and shows the result.
 */
public interface ItemView extends BaseView {
    void loadStickers(String beitieId);

    void sendToTeam(String teamId, String beitieId);

    void showSendResult(BaseResponse item);
}
