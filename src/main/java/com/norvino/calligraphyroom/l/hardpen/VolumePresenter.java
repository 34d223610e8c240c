/*
 * Drives a hard-pen exercise screen that first offers a menu of grade volumes and then loads pages
 * of lesson images for the picked volume. The constructor fills volumeNames with two fixed maps:
 * names ending in 上 under LAST_VOLUME, names ending in 下 under NEXT_VOLUME. volumeType chooses
 * which map loadMenu turns into menu items. A pick stores that item's key in imgSuffix, and
 * refresh passes it to loadPages as the volume, together with the keyword, page and page size.
 * Each loaded image is stamped with the current suffix before it reaches the view.
 */
package com.norvino.calligraphyroom.l.hardpen;

import android.content.Context;
import android.util.SparseArray;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenNumListActivity;
import com.norvino.calligraphyroom.contract.hardpen.ExerciseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolumePresenter implements VolumeView {
    private String volumeType = LAST_VOLUME;
    public HashMap<String,SparseArray<String>> volumeNames = new HashMap<>();  //阿拉伯数字对应的上下册数据
    /**
     * Empty until a menu item is picked, so a refresh before any pick requests with an empty
     * volume.
     */
    public String imgSuffix = "";
    public String keyword = "";
    public String pageNo = "1";
    public String pageSize = "8";
    private List<SelectableItem> volumes;
    ExerciseView view; //实现了数字选择对话框和选择条目列表的view

    /**
     * volumeType must be LAST_VOLUME or NEXT_VOLUME. Any other value leaves loadMenu with no
     * array to read, and it fails on volume.size().
     */
    public VolumePresenter(ExerciseView view, String volumeType) {
       this.volumeType = volumeType;
        this.view = view;
        view.attachPresenter(this);

        //初始化上下册数据
        SparseArray<String> array = new SparseArray<>();
        // Odd keys 101 to 111 hold the 上 volumes, one for each grade from one to six. Each key
        // becomes a menu item key and later the volume sent to the server.
        array.put(101, "一年级上");
        array.put(103, "二年级上");
        array.put(105, "三年级上");
        array.put(107, "四年级上");
        array.put(109, "五年级上");
        array.put(111, "六年级上");
        volumeNames.put(LAST_VOLUME,array);

        // Even keys 102 to 112 hold the matching 下 volumes.
        SparseArray<String> array1 = new SparseArray<>();
        array1.put(102, "一年级下");
        array1.put(104, "二年级下");
        array1.put(106, "三年级下");
        array1.put(108, "四年级下");
        array1.put(110, "五年级下");
        array1.put(112, "六年级下");
        volumeNames.put(NEXT_VOLUME,array1);
    }


    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.pageNo = "1";
        refresh();
    }

    @Override
    public List<SelectableItem> createPageNumbers(int totalPageNum) {
        List<SelectableItem> items = new ArrayList<>();
        for (int i = 1; i <= totalPageNum; i++) {
            SelectableItem item = new SelectableItem();
            item.setText(String.valueOf(i));
            items.add(item);
        }
        return items;
    }

    @Override
    public void loadPages(String curVolume, String keyword, String pageNo, String pageSize) {
        ActivityModuleCache.getInstance().getCommentModule(HardPenNumListActivity.class)
                .getLessonImages(curVolume, keyword, pageNo, pageSize,
                new ErrorHandlingCallback<PagedResponse<LessonImage>>((Context) view) {
                    @Override
                    public void onSuccess(PagedResponse<LessonImage> photoList) {
                        // pageTotal is parsed from a string; a total of 4 gives page items "1" to
                        // "4".
                        view.showPages(createPageNumbers(Integer.parseInt(photoList.getPage().getPageTotal())));
                        // applyImgSuffix changes the items in place and returns that same list.
                        view.showExerciseItems(applyImgSuffix(photoList.getList()));
                    }
                });
    }

    @Override
    public void loadMenu() {
        // This list is rebuilt on every call, and onMenuItemClicked indexes it, so it must run before a
        // volume can be picked.
        volumes = new ArrayList<>();
        SparseArray<String> volume = volumeNames.get(volumeType);
        // SparseArray iterates in ascending key order, so the menu lists grades one to six
        // whatever order the puts ran in.
        for (int i = 0; i < volume.size(); i++) {
            SelectableItem item = new SelectableItem();
            item.setKey(String.valueOf(volume.keyAt(i)));
            item.setText(volume.valueAt(i));
            volumes.add(item);
        }
        view.setMenuItems(volumes);
    }

    @Override
    public List<LessonImage> applyImgSuffix(List<LessonImage> items) {
        // An empty list comes back unchanged; otherwise each item gets the suffix held at the
        // moment the response arrives.
        for (LessonImage item : items) {
            item.setImgSuffix(imgSuffix);
        }
        return items;
    }

    @Override
    public void onMenuItemClicked(int position) {
        // The picked position indexes the list built in loadMenu. Its key is used both as the
        // image suffix and as the volume passed to loadPages.
        imgSuffix = volumes.get(position).getKey();
        // Picking a new volume restarts at page 1.
        pageNo = "1";
        refresh();
    }

    @Override
    public String getImgSuffix() {
        return imgSuffix;
    }

    @Override
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
        refresh();
    }

    @Override
    public void refresh() {
        loadPages(imgSuffix, keyword, pageNo, pageSize);
    }
}
