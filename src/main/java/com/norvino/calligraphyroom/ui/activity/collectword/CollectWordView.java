package com.norvino.calligraphyroom.ui.activity.collectword;

public interface CollectWordView {

    void setOnCollectWordViewCb(CollectWordViewCb cb);

    void showImage(int slotIndex, String uri);

    void showDeleteIcons();

    void hideDeleteIcons();

    void onWordSelected(String wordId);


    void onItemRemoved(int slotIndex);

    /**
     * Implemented by the presenter; the view reports deletions here and asks whether editing mode
     * is on.
     */
    interface CollectWordViewCb {

        void onItemRemoved(int slotIndex);

        boolean isEditing();
    }
}
