/*
 * Declares what the volume exercise screen asks of its presenter. Also defines the constants
 * naming the two volume groups; LAST_VOLUME and NEXT_VOLUME are the keys under which
 * VolumePresenter stores its two volume maps.
 */
package com.norvino.calligraphyroom.l.hardpen;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.presenter.ProgressView;

import java.util.List;

/**
 * 硬笔分册练习列表的presenter接口
 */

public interface VolumeView extends ProgressView {
    String VOLUME_KEY = "volume_key";
    String LAST_VOLUME = "last_volume";
    String NEXT_VOLUME = "next_volume";
    void setKeyword(String keyword);
     List<SelectableItem> createPageNumbers(int totalPageNum);
     void loadPages(String curVolume, String keyword, String pageNo, String pageSize);
      List<LessonImage> applyImgSuffix(List<LessonImage> items);
     String getImgSuffix() ;
      void setPageNo(String pageNo);
      void refresh();

}
