/*
 * Fills a fixed number of writing slots with collected character images. For each slot index it
 * keeps the full image URL and, when one is given, the word id behind it. Each add looks up the
 * lowest empty slot, tells the view to show the image there and records it. The view reports
 * deletions back through onItemRemoved, which frees that index for the next add. The constructor
 * registers this presenter as the view's callback, so the view can ask isEditing while it shows
 * images.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.text.TextUtils;
import android.util.SparseArray;

import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.WordItem;

import java.util.ArrayList;
import java.util.List;

public class CollectWordPresenter implements CollectWordView.CollectWordViewCb {
    private CollectWordView view;

    // 每个位置对应的图片地址
    private SparseArray<String> imageUrls = new SparseArray<>();
    // 收藏的每个图片对应的id信息
    private SparseArray<String> wordIds = new SparseArray<>();
    /**
     * Read by the view through isEditing to decide whether a newly shown image gets its delete
     * icon; set by startEditing and stopEditing.
     */
    private boolean editing;

    // 书写框的数量
    public int capacity;

    public CollectWordPresenter(CollectWordView view, int capacity) {
        this.view = view;
        view.setOnCollectWordViewCb(this);
        this.capacity = capacity;
    }

    // 返回第一个空位，没有空位时返回capacity
    private int findEmptySlot() {
        int emptySlot = capacity;
        for (int i = 0; i < capacity; i++) {
            if (TextUtils.isEmpty(imageUrls.get(i))) {
                emptySlot = i;
                break;
            }
        }
        return emptySlot;
    }

    /**
     * Records only a URL and adds no word id for this slot, so getWordIds can return fewer ids
     * than there are images.
     */
    public void addImageUrl(String imageUrl) {
        int emptySlot = findEmptySlot();
        // 空位在容量范围内才填充
        if (emptySlot < capacity) {
            view.showImage(emptySlot, "http://manager.example/fileuploads/" + imageUrl);
            imageUrls.put(emptySlot, "http://manager.example/fileuploads/" + imageUrl);
        }
    }

    public void addImageItem(CharacterItem imageItem) {
        addImageWithId(imageItem.getImgUrl(), imageItem.getId());
    }

    public void addImageWithId(String uri, String wordId) {
        int emptySlot = findEmptySlot();
        // 空位在容量范围内才填充
        if (emptySlot < capacity) {
            view.showImage(emptySlot, uri);
            view.showImage(emptySlot, "http://manager.example/fileuploads/" + uri);
            imageUrls.put(emptySlot, "http://manager.example/fileuploads/" + uri);
            // 图片对应的wordId
            wordIds.put(emptySlot, wordId);
        }
    }

    public void addWordItem(WordItem wordItem) {
        addImageWithId(wordItem.getImg(), wordItem.getId());
    }

    @Override
    public void onItemRemoved(int slotIndex) {
        imageUrls.remove(slotIndex);
        wordIds.remove(slotIndex);
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    public void startEditing() {
        editing = true;
        view.showDeleteIcons();
    }

    public void stopEditing() {
        editing = false;
        view.hideDeleteIcons();
    }

    /**
     * Counts stored URLs, so it turns true once every index from 0 to capacity-1 holds one.
     */
    public boolean isFull() {
        return imageUrls.size() == capacity;
    }

    public String getUrlsText() {
        return imageUrls.toString();
    }

    /**
     * Ids come out in ascending slot order, since SparseArray keeps its keys sorted; slots removed
     * earlier are skipped.
     */
    public List<String> getWordIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < wordIds.size(); i++)
            ids.add(wordIds.valueAt(i));
        return ids;
    }


}
